// Stand-in for bertsir zbar QR scanner: the callback that receives a scanned code.
package cn.bertsir.zbar;

import cn.bertsir.zbar.Qr.ScanResult;

public interface ScanCallback {
    void onScanResult(ScanResult result);
}
