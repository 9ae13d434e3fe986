/*
 * Static string helpers. encrypt turns UTF-8 text into Base64 ciphertext, and desEncrypt reverses
 * it; both use cipher(), which builds the 16-byte key from the password. md5 returns a lowercase
 * hex digest. Each method returns null instead of throwing when anything fails.
 */
package selnovio.com.mylibrary.nativeinterface;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with key and IV = the password's UTF-8 bytes cut or padded with '0' to 16 bytes;
 * ciphertext travels as Base64 (formerly native code; the server stand-in uses this class too).
 */
public class AESEncryption {

    public static String encrypt(String data, String password) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, password).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            // A null data or password also ends here, as a NullPointerException, and yields null.
            return null;
        }
    }

    public static String desEncrypt(String data, String password) {
        try {
            // trim drops surrounding whitespace, such as a trailing newline, which the Base64
            // decoder would otherwise reject.
            byte[] in = Base64.getDecoder().decode(data.trim());
            return new String(cipher(Cipher.DECRYPT_MODE, password).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, so the result is always 32
                // characters long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String password) throws Exception {
        // copyOf cuts the password bytes to 16 or pads them with zero bytes, and the loop then
        // overwrites the padding with '0'. For example, "abc" becomes abc followed by thirteen '0'
        // characters. The same 16 bytes serve as both key and IV, so both ends must use the same
        // password.
        byte[] key = Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 16);
        for (int i = password.getBytes(StandardCharsets.UTF_8).length; i < 16; i++) {
            key[i] = '0';
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }
}
