/*
 * Part of the stand-in for the game's server (see GameServer): draws the tiny placeholder
 * pictures it serves (cards, backgrounds, flags, game boxes) and gives them as base64 PNG text.
 */
package app.net.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
    static final int SIZE = 48;

    /** One colour with a light figure: shape 0 square, 1 disc, 2 block on the left, 3 block on the right. */
    static String picture(int rgb, int shape) {
        int figure = (((rgb >> 16) & 255) * 3 + ((rgb >> 8) & 255) * 6 + (rgb & 255)) / 10 > 150 ? 0x333333 : 0xffffff;
        int[] px = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                boolean in;
                if (shape == 1) {
                    int dx = 2 * x + 1 - SIZE, dy = 2 * y + 1 - SIZE;
                    in = dx * dx + dy * dy < 28 * 28;
                } else if (shape == 2) {
                    in = x >= 6 && x < 22 && y >= 10 && y < 38;
                } else if (shape == 3) {
                    in = x >= 26 && x < 42 && y >= 10 && y < 38;
                } else {
                    in = x >= 14 && x < 34 && y >= 14 && y < 34;
                }
                px[y * SIZE + x] = in ? figure : rgb;
            }
        }
        return encode(SIZE, SIZE, px);
    }

    /** Horizontal bands, one per colour. */
    static String stripes(int[] colors) {
        int[] px = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                px[y * SIZE + x] = colors[y * colors.length / SIZE];
            }
        }
        return encode(SIZE, SIZE, px);
    }

    static String encode(int w, int h, int[] px) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        try {
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                z.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
            putInt(header, 0, w);
            putInt(header, 4, h);
            chunk(out, "IHDR", header);
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] four = new byte[4];
        putInt(four, 0, data.length);
        out.write(four);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        putInt(four, 0, (int) crc.getValue());
        out.write(four);
    }

    static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    static int color(String hex) {
        return Integer.parseInt(hex.substring(1), 16);
    }
}
