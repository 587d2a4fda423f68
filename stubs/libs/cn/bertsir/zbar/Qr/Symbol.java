// Stand-in for bertsir zbar QR scanner: the global scan settings the app writes before scanning.
package cn.bertsir.zbar.Qr;

public class Symbol {

    public static int scanType;
    public static int scanFormat;
    public static boolean is_only_scan_center;
    public static boolean is_auto_zoom;
    public static boolean doubleEngine;
    public static boolean looperScan;
    public static int looperWaitTime;
    public static int screenWidth;
    public static int screenHeight;

    private Symbol() {
    }
}
