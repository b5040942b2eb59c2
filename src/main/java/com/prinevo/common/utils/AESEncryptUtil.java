/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, then Base64-encodes it on one line;
 * decrypt undoes these steps in reverse order. Both go through run, which builds a new Cipher per
 * call. run wraps any failure, such as a bad key length or bad padding, in IllegalStateException.
 */
package com.prinevo.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptUtil {

    public static String encrypt(String content, String key) {
        // PKCS5 always adds 1 to 16 bytes. For example, 20 UTF-8 bytes become 32, which Base64
        // writes as 44 characters.
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, content.getBytes(StandardCharsets.UTF_8), key),
                Base64.NO_WRAP);
    }

    public static String decrypt(String content, String key) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(content, Base64.NO_WRAP), key),
                StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must number 16, 24 or 32, which selects AES-128, AES-192 or
            // AES-256.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
