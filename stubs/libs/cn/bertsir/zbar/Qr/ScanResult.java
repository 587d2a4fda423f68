// Stand-in for bertsir zbar QR scanner: one scanned code (its text).
package cn.bertsir.zbar.Qr;

public class ScanResult {

    private String content;

    public ScanResult() {
    }

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
