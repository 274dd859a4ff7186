package com.valtetor.slzd.utils;

import com.valtetor.slzd.application.SlzdApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Request credentials. getToken() is the ApiToken value: the auth key ("identify") the server
 * issued at login, as SlzdApplication keeps it ("" when logged out). getCodeSignature() gives the
 * headers of the SMS-code requests: device ("android"), timestamp (Unix seconds) and signature =
 * lower-case hex md5(device + timestamp + SALT).
 */
public class GetToken {
    private static final String DEVICE = "android";
    private static final String SALT = "slzd-code-salt";

    public static String getToken() {
        String key = SlzdApplication.getKey();
        return key == null ? "" : key;
    }

    public static List<String> getCodeSignature() {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        List<String> list = new ArrayList<>();
        list.add(DEVICE);
        list.add(timestamp);
        list.add(md5(DEVICE + timestamp + SALT));
        return list;
    }

    private static String md5(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
