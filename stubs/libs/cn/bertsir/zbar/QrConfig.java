// Stand-in for bertsir zbar QR scanner: the scan screen options, built with QrConfig.Builder and read back by getters.
package cn.bertsir.zbar;

public class QrConfig {

    private static int ding_path;

    private String des_text;
    private boolean show_des;
    private boolean show_light;
    private boolean show_title;
    private boolean show_album;
    private int corner_color;
    private int line_color;
    private int line_speed;
    private int scan_type;
    private int scan_view_type;
    private int custombarcodeformat;
    private boolean play_sound;
    private boolean need_crop;
    private boolean only_center;
    private String title_text;
    private int title_background_color;
    private int title_text_color;
    private boolean show_zoom;
    private boolean auto_zoom;
    private boolean finger_zoom;
    private int screen_orientation;
    private boolean double_engine;
    private String open_album_text;
    private boolean loop_scan;
    private int loop_wait_time;
    private int line_style;
    private boolean auto_light;
    private boolean show_vibrator;

    /** Raw resource id of the "scanned" sound. */
    public static int getDing_path() {
        return ding_path;
    }

    public int getCORNER_COLOR() {
        return corner_color;
    }

    public int getLINE_COLOR() {
        return line_color;
    }

    public int getLine_speed() {
        return line_speed;
    }

    public int getLine_style() {
        return line_style;
    }

    public int getLoop_wait_time() {
        return loop_wait_time;
    }

    public int getSCREEN_ORIENTATION() {
        return screen_orientation;
    }

    public int getScan_type() {
        return scan_type;
    }

    public int getScan_view_type() {
        return scan_view_type;
    }

    public int getCustombarcodeformat() {
        return custombarcodeformat;
    }

    public boolean isAuto_light() {
        return auto_light;
    }

    public boolean isAuto_zoom() {
        return auto_zoom;
    }

    public boolean isDouble_engine() {
        return double_engine;
    }

    public boolean isFinger_zoom() {
        return finger_zoom;
    }

    public boolean isLoop_scan() {
        return loop_scan;
    }

    public boolean isOnly_center() {
        return only_center;
    }

    public boolean isPlay_sound() {
        return play_sound;
    }

    public boolean isShow_vibrator() {
        return show_vibrator;
    }

    public static class Builder {

        private final QrConfig config = new QrConfig();

        public Builder setDesText(String text) {
            config.des_text = text;
            return this;
        }

        public Builder setShowDes(boolean show) {
            config.show_des = show;
            return this;
        }

        public Builder setShowLight(boolean show) {
            config.show_light = show;
            return this;
        }

        public Builder setShowTitle(boolean show) {
            config.show_title = show;
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            config.show_album = show;
            return this;
        }

        public Builder setCornerColor(int color) {
            config.corner_color = color;
            return this;
        }

        public Builder setLineColor(int color) {
            config.line_color = color;
            return this;
        }

        public Builder setLineSpeed(int speed) {
            config.line_speed = speed;
            return this;
        }

        public Builder setScanType(int type) {
            config.scan_type = type;
            return this;
        }

        public Builder setScanViewType(int type) {
            config.scan_view_type = type;
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            config.custombarcodeformat = format;
            return this;
        }

        public Builder setPlaySound(boolean play) {
            config.play_sound = play;
            return this;
        }

        public Builder setNeedCrop(boolean crop) {
            config.need_crop = crop;
            return this;
        }

        public Builder setDingPath(int rawRes) {
            ding_path = rawRes;
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            config.only_center = onlyCenter;
            return this;
        }

        public Builder setTitleText(String text) {
            config.title_text = text;
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            config.title_background_color = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            config.title_text_color = color;
            return this;
        }

        public Builder setShowZoom(boolean show) {
            config.show_zoom = show;
            return this;
        }

        public Builder setAutoZoom(boolean auto) {
            config.auto_zoom = auto;
            return this;
        }

        public Builder setFingerZoom(boolean finger) {
            config.finger_zoom = finger;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.screen_orientation = orientation;
            return this;
        }

        public Builder setDoubleEngine(boolean doubleEngine) {
            config.double_engine = doubleEngine;
            return this;
        }

        public Builder setOpenAlbumText(String text) {
            config.open_album_text = text;
            return this;
        }

        public Builder setLooperScan(boolean looper) {
            config.loop_scan = looper;
            return this;
        }

        public Builder setLooperWaitTime(int millis) {
            config.loop_wait_time = millis;
            return this;
        }

        public Builder setScanLineStyle(int style) {
            config.line_style = style;
            return this;
        }

        public Builder setAutoLight(boolean auto) {
            config.auto_light = auto;
            return this;
        }

        public Builder setShowVibrator(boolean show) {
            config.show_vibrator = show;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
