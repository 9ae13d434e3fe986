// Part of the stand-in for the app's server (see StandInServer): the H5 pages, images and files
// that replies link to (<base>h5/…, <base>img/…, <base>files/…: the project's own copy where it holds one).
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Pages {

    private static byte[] png;

    private Pages() {
    }

    static String html(String path) {
        String title = path.replaceAll("^/+(h5/)?", "").replaceAll("\\.html?$", "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StandInServer.escape(title) + "</title></head>"
                + "<body><h1>" + StandInServer.escape(title) + "</h1><p>" + StandInServer.escape(Ops.setting("pageText").getAsString())
                + "</p></body></html>";
    }

    /** A small generated PNG (16×16, one colour). */
    static synchronized byte[] png() {
        if (png == null) {
            int w = 16;
            byte[] raw = new byte[w * (1 + w * 3)];
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < w; x++) {
                    int p = y * (1 + w * 3) + 1 + x * 3;
                    raw[p] = (byte) 0xC8;
                    raw[p + 1] = (byte) 0x3C;
                    raw[p + 2] = (byte) 0x32;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            byte[] buf = new byte[1024];
            int n = d.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0)
                    .put((byte) 0).put((byte) 0).array());
            byte[] idat = new byte[n];
            System.arraycopy(buf, 0, idat, 0, n);
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * Bytes for a download: the file the project holds under that path among the app's assets (the
     * font files/Fonts/STXINGKA.TTF is assets/fonts/STXINGKA.TTF; names match without regard to case);
     * for what the project doesn't hold (audio, packages), the file name repeated.
     */
    static byte[] file(String path) throws java.io.IOException {
        java.io.File held = assets();
        for (String part : path.replaceFirst("^/*files/", "").split("/")) {
            java.io.File[] in = held == null ? null : held.listFiles((dir, name) -> name.equalsIgnoreCase(part));
            held = in == null || in.length == 0 ? null : in[0];
        }
        if (held != null && held.isFile()) {
            return java.nio.file.Files.readAllBytes(held.toPath());
        }
        return ("standin file " + path + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** The app's assets directory, as the host that runs the app (Robolectric's test_config.properties) names it. */
    private static java.io.File assets() throws java.io.IOException {
        java.util.Properties config = new java.util.Properties();
        try (java.io.InputStream in = Pages.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            if (in == null) {
                return null;
            }
            config.load(in);
        }
        String dir = config.getProperty("android_merged_assets");
        return dir == null ? null : new java.io.File(dir);
    }
}
