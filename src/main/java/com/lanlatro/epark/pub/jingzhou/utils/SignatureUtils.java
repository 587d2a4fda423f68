/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as colon-separated
 * uppercase hex pairs, returning null when there is no signature or any step throws.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 应用签名证书 SHA1（高德 key 调试用）
 */
public class SignatureUtils {

    public static String getSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only signatures[0] is hashed, so an app with several signers reports the first one
            // alone.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The separator goes before every pair except the first, so bytes 0x0A, 0xFF give
                // "0A:FF".
                if (sb.length() > 0) {
                    sb.append(":");
                }
                // %02X pads to two digits, so byte 0x05 gives "05" and every pair stays two
                // characters long.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
