// Stand-in for the scenic-area server's files: placeholder images (a small solid-colour PNG per path,
// colour taken from the path; weather icons are a solid disc on a transparent ground), a short silent WAV
// for every audio and live-stream path, and small HTML pages for every /static/page/<name>.html the data
// names (title and text from pages.json or from the data entry that links the page).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Pages are gathered once, at construction: first from pages.json, then from every string in the
 * other data files that contains /static/page/, so a name in pages.json keeps its own title and
 * text. Images and audio are built on each request from the path alone, and any other path gives
 * null, which the server turns into a 404.
 */
public class StaticFiles {
    static class File {
        final String type;
        final byte[] body;

        File(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final String PAGE = "/static/page/";
    /** Page name → {title, text}. */
    private final Map<String, String[]> pages = new HashMap<>();

    StaticFiles() {
        for (Map.Entry<String, JsonElement> e : StandInServer.load("pages.json").getAsJsonObject().entrySet()) {
            JsonObject page = e.getValue().getAsJsonObject();
            pages.put(e.getKey(), new String[]{StandInServer.str(page, "title"), StandInServer.str(page, "body")});
        }
        for (String data : new String[]{"pano720.json", "shop.json", "robot.json", "spots.json", "live.json", "version.json"}) {
            collectPages(StandInServer.load(data));
        }
    }

    /** Registers every page a data entry links to, titled after that entry. */
    private void collectPages(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collectPages(item);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsString().contains(PAGE)) {
                    String url = v.getAsString();
                    String name = url.substring(url.indexOf(PAGE) + PAGE.length(), url.indexOf(".html"));
                    if (!pages.containsKey(name)) {
                        pages.put(name, new String[]{first(o, "title", "name", "scenicName", "question"),
                                first(o, "info", "introduction", "replyContent", "introduce")});
                    }
                } else {
                    collectPages(v);
                }
            }
        }
    }

    private static String first(JsonObject o, String... keys) {
        for (String key : keys) {
            if (!StandInServer.str(o, key).isEmpty()) {
                return StandInServer.str(o, key);
            }
        }
        return "石象湖";
    }

    /** The file at a (decoded) path, or null. */
    File get(String path) {
        if (path.startsWith("/static/weather/") && path.endsWith(".png")) {
            return new File("image/png", png(path, 48, 48, true));
        } else if ((path.startsWith("/static/img/") || path.startsWith("/shop/")) && path.endsWith(".png")) {
            return new File("image/png", png(path, 96, 64, false));
        } else if ((path.startsWith("/static/audio/") || path.startsWith("/static/live/")) && path.endsWith(".wav")) {
            return new File("audio/x-wav", silentWav(1));
        } else if (path.startsWith(PAGE) && path.endsWith(".html")) {
            String[] page = pages.get(path.substring(PAGE.length(), path.length() - 5));
            if (page != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>"
                        + "<body><h1>" + page[0] + "</h1>" + page[1] + "</body></html>";
                return new File("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    /** A width × height RGBA PNG: one colour from the path's hash, as a full rectangle or a disc. */
    static byte[] png(String path, int width, int height, boolean disc) {
        float hue = (path.hashCode() & 0x7fffffff) % 360 / 60f;
        float x = 1 - Math.abs(hue % 2 - 1);
        float[][] sectors = {{1, x, 0}, {x, 1, 0}, {0, 1, x}, {0, x, 1}, {x, 0, 1}, {1, 0, x}};
        float[] rgb = sectors[(int) hue % 6];
        byte[] raw = new byte[height * (1 + width * 4)];
        int i = 0;
        for (int row = 0; row < height; row++) {
            raw[i++] = 0;
            for (int col = 0; col < width; col++) {
                double dx = col - width / 2.0 + 0.5, dy = row - height / 2.0 + 0.5;
                boolean inside = !disc || dx * dx + dy * dy <= (width / 2.0 - 2) * (width / 2.0 - 2);
                for (int c = 0; c < 3; c++) {
                    raw[i++] = (byte) (40 + rgb[c] * 180);
                }
                raw[i++] = (byte) (inside ? 255 : 0);
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
            deflater.write(raw);
            deflater.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 6, 0, 0, 0}).array());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** seconds of silence: 8 kHz, 16-bit, mono PCM WAV. */
    public static byte[] silentWav(int seconds) {
        int dataSize = 8000 * 2 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000 * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return b.array();
    }
}
