/*
 * Hashes a file by streaming it, so memory use does not grow with file size. Both ends of a
 * transfer can compare the result as text.
 */
package com.welnovel.filetransmission_file5.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a file as 32 lower-case hex digits; used by both ends of a transfer.
 */
public class Md5Util {

    public static String getMD5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        }
        // Signum 1 reads the digest bytes as unsigned, and %032x adds back the leading zeros that
        // BigInteger drops, so the result is always exactly 32 digits.
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
