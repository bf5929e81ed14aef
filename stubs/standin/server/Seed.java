// Stand-in server (see StandInServer): the catalogs it starts with (VIP plans and levels, gifts, pay options,
// recharge amounts, help texts), read from the plain data file seed.json beside this class.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

final class Seed {
    private static final JSONObject DATA = read();

    private Seed() {
    }

    private static JSONObject read() {
        try (InputStream in = Seed.class.getResourceAsStream("seed.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static int[] ints(String key) {
        return DATA.getObject(key, int[].class);
    }

    static int[][] rows(String key) {
        return DATA.getObject(key, int[][].class);
    }

    static String[] texts(String key) {
        return DATA.getObject(key, String[].class);
    }

    static String[][] textRows(String key) {
        return DATA.getObject(key, String[][].class);
    }
}
