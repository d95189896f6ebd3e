/*
 * Encrypts bytes with DES under a key taken from the UTF-8 bytes of a text key.
 */
package app.util3;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption (ECB, PKCS5 padding) with the first 8 bytes of the key.
 */
public class DesUtils {

    public static byte[] encodeDes(byte[] data, String key) {
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure, including a key shorter than 8 bytes, is rethrown unchecked, so callers
            // never get null.
            throw new IllegalStateException("DES encryption failed", e);
        }
    }
}
