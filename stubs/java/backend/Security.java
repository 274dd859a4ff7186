// Backend replacement (see Main): the checks a server makes on the app's credentials, the same rules as utils/GetToken.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Security {
    private static final String SALT = "slzd-code-salt";

    /** The ApiToken is the auth key issued at login. */
    static String apiToken(String identify) {
        return identify;
    }

    /** signature = md5(device + timestamp + salt), with a timestamp at most ten minutes old. */
    static boolean codeSignatureValid(String device, String timestamp, String signature) {
        if (device == null || timestamp == null || signature == null) return false;
        try {
            if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(timestamp)) > 600) return false;
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((device + timestamp + SALT).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equals(signature);
        } catch (NumberFormatException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
