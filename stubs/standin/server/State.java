// Stand-in server (see StandInServer): the in-memory state; endpoints run while holding its lock.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {
    public final Random random = new Random();
    /** 服务器地址（http://127.0.0.1:端口），启动时填入 */
    public String baseUrl = "";
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** 手机号 → 图片验证码 */
    public final Map<String, String> captchaCodes = new HashMap<>();
    /** 手机号 → 短信验证码 */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** 一键登录 token → 手机号 */
    public final Map<String, String> carrierTokens = new HashMap<>();
    /** 上传的文件：路径 → 内容 */
    public final Map<String, byte[]> files = new HashMap<>();
    /** 广告（AdBean 字段） */
    public final List<JSONObject> ads = new ArrayList<>();

    public User addUser() {
        User user = new User(users.size() + 1);
        users.put(user.id, user);
        return user;
    }

    public User user(int id) {
        return users.get(id);
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User userByOpenId(String openId) {
        for (User user : users.values()) {
            if (openId.equals(user.openId)) {
                return user;
            }
        }
        return null;
    }
}
