/*
 * Encrypts and decrypts strings with AES in CFB mode under one key fixed when the class loads, and
 * hashes strings with SHA-256. protect turns UTF-8 text into Base64 cipher text and unprotect
 * reverses it; both return null when anything throws. hashString writes the digest as lowercase
 * hex.
 */
package com.lorvaro.eschool.utility;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    private static final String CipherMode = "AES/CFB/NoPadding";
    /**
     * The SHA-256 digest is 32 bytes, so the cipher runs as AES-256.
     */
    private static final byte[] key = hash("KEY_PLACEHOLDER");

    public static String protect(String data) {

        try {
            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            // Both directions build the same IV, a zero-filled block of the cipher's block size,
            // which is what lets unprotect reverse protect.
            IvParameterSpec ivParametersSpec = new IvParameterSpec(
                    new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParametersSpec);

            // CFB with no padding keeps the length, so 3 input bytes give 3 cipher bytes; a null
            // input makes doFinal throw, which gives null.
            byte[] bytes = cipher.doFinal(Encoder.getBytes(data));

            return Encoder.toBase64String(bytes);

        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String unprotect(String protectedData) {
        try {
            // Malformed Base64 throws here and also ends in null.
            byte[] encrypted =  Encoder.fromBase64String(protectedData);

            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParametersSpec = new IvParameterSpec(
                    new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParametersSpec);

            byte[] bytes = cipher.doFinal(encrypted);
            return Encoder.toString(bytes);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static byte[] hash(String data) {

        MessageDigest digest;

        try {
            digest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException e) {
            return null;
        }

        digest.update(Encoder.getBytes(data));

        return digest.digest();
    }

    public static String hashString(String data) {
        byte[] result = hash(data);

        if (result == null) {
            return null;
        }

        // A signum of 1 reads the digest as positive, and the width 64 for 32 bytes keeps leading
        // zeros, so the result is always 64 hex characters.
        return String.format("%0" + (result.length*2) + "x", new BigInteger(1, result));
    }


}
