// Stand-in for bertsir zbar QR scanner: the camera preview; there is no camera here, so it never scans by itself.
//
// Test hook: deliver(String text) hands a scanned text to the ScanCallback set with setScanCallback, as a real scan
// would (only while the preview is started). start()/stop()/setFlash()/handleZoom() only keep state.
package cn.bertsir.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.bertsir.zbar.Qr.ScanResult;

public class CameraPreview extends FrameLayout {

    private ScanCallback scanCallback;
    private boolean previewStart;
    private boolean flashOn;
    private int zoom;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanCallback(ScanCallback callback) {
        this.scanCallback = callback;
    }

    public boolean start() {
        previewStart = true;
        return true;
    }

    public void stop() {
        previewStart = false;
    }

    public boolean isPreviewStart() {
        return previewStart;
    }

    public void setFlash(boolean open) {
        flashOn = open;
    }

    /** Toggles the flash light. */
    public void setFlash() {
        flashOn = !flashOn;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void handleZoom(boolean zoomIn) {
        zoom = Math.max(0, zoom + (zoomIn ? 1 : -1));
    }

    /** Test hook: acts as if the camera had read {@code text}; returns false when the preview is not started. */
    public boolean deliver(String text) {
        if (!previewStart || scanCallback == null) {
            return false;
        }
        scanCallback.onScanResult(new ScanResult(text));
        return true;
    }
}
