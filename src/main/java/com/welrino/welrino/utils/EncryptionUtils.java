/*
 * Encrypts strings reversibly for storage as Base64 text, and produces salted SHA-1 hex digests.
 * encrypt and decrypt derive the same password-based key from the unique_device_id preference, or
 * from a built-in password when that preference is absent, with a fixed salt and 20 iterations. A
 * value therefore decrypts only while that preference is unchanged. Both methods catch every
 * exception, log it and return null.
 */
package com.welrino.welrino.utils;

import android.content.Context;
import android.util.Base64;

import com.welrino.welrino.WelriNoApp;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncryptionUtils {
   private static final char[] passwordChars = new char[]{'c', 'h', 'a', 'n', 'g', 'e', '_', 'm', 'e'};

   public static String decrypt(Context context, String value) {
      Exception e;
      String str = null;
      try {
         // Null input is treated as zero bytes, and DEFAULT decoding accepts the NO_WRAP output of
         // encrypt. Bad Base64 or a key mismatch lands in the catch, and because str is assigned
         // only after doFinal, the method then returns null.
         byte[] encryptedBytes = value != null ? Base64.decode(value, Base64.DEFAULT) : new byte[0];
         SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
         SecretKey key = keyFac.generateSecret(new PBEKeySpec(PrefsHelper.getStringPrefOrDefault(context, "unique_device_id", new String(passwordChars)).toCharArray()));
         Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
         pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec("android_id".getBytes("utf-8"), 20));
         str = new String(pbeCipher.doFinal(encryptedBytes), "utf-8");
         return str;
      } catch (Exception ex) {
         e = ex;
      }
      WelriNoApp.logError("Decryption exception:" + e.getMessage());
      return str;
   }

   public static String encrypt(Context context, String value) {
      Exception e;
      String str = null;
      try {
         // Null plaintext encrypts as an empty byte array, so the result is real ciphertext rather
         // than null.
         byte[] plainBytes = value != null ? value.getBytes("utf-8") : new byte[0];
         SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
         SecretKey key = keyFac.generateSecret(new PBEKeySpec(PrefsHelper.getStringPrefOrDefault(context, "unique_device_id", new String(passwordChars)).toCharArray()));
         Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
         pbeCipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec("android_id".getBytes("utf-8"), 20));
         // NO_WRAP keeps the result on one line with no trailing newline.
         str = new String(Base64.encode(pbeCipher.doFinal(plainBytes), Base64.NO_WRAP), "utf-8");
         return str;
      } catch (Exception ex) {
         e = ex;
      }
      WelriNoApp.logError("Encryption exception:" + e.getMessage());
      return str;
   }

   public static String sha1Hex(String value) throws IOException, NoSuchAlgorithmException {
      // A fixed suffix is appended before hashing, so the digest differs from plain SHA-1 of the
      // input.
      return sha1(value + "YOUR_HASH_SALT");
   }

   private static String sha1(String value) throws NoSuchAlgorithmException, IOException {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      md.reset();
      md.update(value.getBytes("UTF-8"));
      // SHA-1 yields 20 bytes, so the result is 40 hex characters; toHex builds them in uppercase
      // and they are lowercased here.
      return EncryptionUtils.toHex(md.digest()).toLowerCase();
   }

   private static String toHex(byte[] bytes) {
      if (bytes == null) {
         return "";
      }
      StringBuffer sb = new StringBuffer(bytes.length * 2);
      for (byte b : bytes) {
         appendHexByte(sb, b);
      }
      return sb.toString();
   }

   private static void appendHexByte(StringBuffer stringBuffer, byte b) {
      // The & 15 masks cancel sign extension. For byte 0xAF (-81), b >> 4 is -6, and -6 & 15 gives
      // 10 ('A'); b & 15 gives 15 ('F').
      stringBuffer.append("0123456789ABCDEF".charAt(b >> 4 & 15)).append("0123456789ABCDEF".charAt(b & 15));
   }
}
