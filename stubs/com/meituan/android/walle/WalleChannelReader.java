// Stand-in for the Walle channel reader (com.meituan.android.walle, not served): reads the channel that
// the packaging step wrote into the APK Signing Block (ID 0x71777777, JSON {"channel": ...}).
// Returns null when the APK has no such block.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long EOCD_SIGNATURE = 0x06054b50L;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readChannelBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile apk) throws IOException {
        // End of central directory: scan back over a zip comment of up to 65535 bytes
        long length = apk.length();
        long eocd = -1;
        for (long pos = length - 22; pos >= Math.max(0, length - 22 - 65535); pos--) {
            if (readInt(apk, pos) == EOCD_SIGNATURE) {
                eocd = pos;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long centralDir = readInt(apk, eocd + 16);
        // The signing block ends right before the central directory with its size and magic
        byte[] magic = new byte[16];
        apk.seek(centralDir - 16);
        apk.readFully(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = readLong(apk, centralDir - 24);
        long pos = centralDir - blockSize;
        long end = centralDir - 24;
        while (pos + 12 <= end) {
            long pairSize = readLong(apk, pos);
            int id = (int) readInt(apk, pos + 8);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) (pairSize - 4)];
                apk.seek(pos + 12);
                apk.readFully(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pos += 8 + pairSize;
        }
        return null;
    }

    private static long readInt(RandomAccessFile apk, long pos) throws IOException {
        byte[] b = new byte[4];
        apk.seek(pos);
        apk.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
    }

    private static long readLong(RandomAccessFile apk, long pos) throws IOException {
        byte[] b = new byte[8];
        apk.seek(pos);
        apk.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
