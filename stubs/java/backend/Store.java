// Backend replacement (see Main): the in-memory state, seeded from a JSON file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {
    final JsonObject seed;
    final JsonArray drivers;
    /** Issued SMS codes by phone + ":" + type. */
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded and served files by path. */
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();

    Store(File seedFile) throws IOException {
        seed = read(seedFile);
        drivers = seed.getAsJsonArray("drivers");
        File[] parts = seedFile.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.matches("seed-.+\\.json"));
        java.util.Arrays.sort(parts);
        for (File part : parts) merge(read(part));
        for (JsonElement name : seed.getAsJsonArray("images")) {
            files.put("/img/" + name.getAsString(), placeholder(name.getAsString()));
        }
        for (JsonElement page : seed.getAsJsonArray("pages")) {
            JsonObject p = page.getAsJsonObject();
            files.put(p.get("path").getAsString(), html(p.get("title").getAsString(), p.get("content").getAsString()));
        }
    }

    /** A plain H5 page: the title as its heading, then the content. */
    static byte[] html(String title, String content) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + content + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject read(File file) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /**
     * Adds one seed-*.json part (one per area of jobs): its arrays are appended to the arrays of the same name, a driver
     * whose driverId is already seeded gets the part's fields, and other keys are added.
     */
    private void merge(JsonObject part) {
        for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
            JsonElement mine = seed.get(entry.getKey());
            if (entry.getKey().equals("drivers")) {
                for (JsonElement d : entry.getValue().getAsJsonArray()) {
                    JsonObject known = driverById(d.getAsJsonObject().get("driverId").getAsString());
                    if (known == null) drivers.add(d);
                    else for (Map.Entry<String, JsonElement> field : d.getAsJsonObject().entrySet()) known.add(field.getKey(), field.getValue());
                }
            } else if (mine != null && mine.isJsonArray()) {
                mine.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
            } else {
                seed.add(entry.getKey(), entry.getValue());
            }
        }
    }

    byte[] file(String path) {
        return files.get(path);
    }

    /** Stores an upload and answers its file name and URL. */
    JsonObject upload(String base, byte[] content) {
        String name = UUID.randomUUID().toString().replace("-", "") + ".png";
        files.put("/img/upload/" + name, content);
        JsonObject data = new JsonObject();
        data.addProperty("filename", name);
        data.addProperty("path", base + "/img/upload/" + name);
        return data;
    }

    JsonObject driverByPhone(String phone) {
        for (JsonElement d : drivers) {
            if (d.getAsJsonObject().get("username").getAsString().equals(phone)) return d.getAsJsonObject();
        }
        return null;
    }

    JsonObject driverById(String id) {
        for (JsonElement d : drivers) {
            if (d.getAsJsonObject().get("driverId").getAsString().equals(id)) return d.getAsJsonObject();
        }
        return null;
    }

    String issueCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + ":" + type, code);
        System.out.println("[backend] SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** True once: the code that was issued for this phone and type. */
    boolean useCode(String phone, String type, String code) {
        return code != null && code.equals(codes.get(phone + ":" + type)) && codes.remove(phone + ":" + type) != null;
    }

    /** A plain placeholder: one solid colour per name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 360, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
