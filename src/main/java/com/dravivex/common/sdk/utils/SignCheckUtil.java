package com.dravivex.common.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks that the installed app is signed with the certificate whose SHA-1 is expected. The
 * expected value may be written with or without colons, in either case; a missing expected value
 * or an unreadable signature fails the check.
 */
public class SignCheckUtil {
    private final Context context;
    private final String expectedSha1;

    public SignCheckUtil(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    public boolean check() {
        if (expectedSha1 == null || expectedSha1.trim().isEmpty()) {
            return false;
        }
        String actual = getCertificateSha1();
        return actual != null && actual.equalsIgnoreCase(expectedSha1.replace(":", "").trim());
    }

    private String getCertificateSha1() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
