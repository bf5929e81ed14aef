// Stand-in server (see StandInServer): a user account.
package standin.server;

public class User {
    public final int id;
    public String phone;
    public String password;
    public String openId;
    public String nickName = "";
    public String headUrl = "";
    /** 0 女 1 男 2 未完善资料 */
    public int sex = 2;
    public String birthday = "";
    public String province = "";
    public String city = "";
    /** 1 主播 */
    public int role;
    public int vip;
    public int level;
    /** 已封号 */
    public boolean closed;
    /** 封禁截止时间（毫秒） */
    public long bannedUntil;
    public boolean online;
    public long lastLoginTime;

    User(int id) {
        this.id = id;
    }
}
