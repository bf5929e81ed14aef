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
    /** 最近上报的位置（uploadCoordinate），0 为未上报；locationFlag 1 公开位置 */
    public double lat, lng;
    public int locationFlag = 1;
    /** 1 主播 */
    public int role;
    public int vip;
    /** 余额（对点），从 0 开始，只按服务器规则或测试自己的调用变化 */
    public int gold;
    /** 实名认证（do-real 的字段与 auditFlag ING/SUC/FAIL），未申请为 null */
    public com.alibaba.fastjson.JSONObject realName;
    /** 平台合伙人：0 未申请 2 审核中 1 已是合伙人；shareUserId 邀请人 id（0 无） */
    public int partner, shareUserId;
    public int level;
    /** 已封号 */
    public boolean closed;
    /** 封禁截止时间（毫秒） */
    public long bannedUntil;
    public boolean online;
    public long lastLoginTime;
    /** 资料（修改资料） */
    public String autograph = "", height = "", weight = "", edu = "", vocation = "", incomeStart = "", incomeEnd = "";
    /** 封面图（CoverUrlBean 字段：t_id、t_img_url、t_first，0 为主图） */
    public final java.util.List<com.alibaba.fastjson.JSONObject> covers = new java.util.ArrayList<>();
    /** 关注的人、粉丝、访客、申请做情侣的人：对方 id → 时间（毫秒） */
    public final java.util.Map<Integer, Long> follows = new java.util.LinkedHashMap<>(), fans = new java.util.LinkedHashMap<>(),
            visitors = new java.util.LinkedHashMap<>(), loverApplies = new java.util.LinkedHashMap<>();
    /** 拉黑的人 */
    public final java.util.Set<Integer> blacklist = new java.util.LinkedHashSet<>();
    /** 资产认证（do-add-assets 的字段，type 1 房 2 车 3 技能 4 学历，auditFlag ING/SUC/FAIL） */
    public final java.util.List<com.alibaba.fastjson.JSONObject> assets = new java.util.ArrayList<>();

    User(int id) {
        this.id = id;
    }
}
