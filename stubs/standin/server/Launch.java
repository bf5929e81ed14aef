// Stand-in server (see StandInServer): start screen — ads, and the IP lookup (pv.sohu.com/cityjson).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Launch {

    static void register(StandInServer server) {
        State state = server.state();
        server.on("getAdTable.html", req -> {
            int type = req.num("type");
            int size = req.num("size");
            int from = (req.num("page") - 1) * size;
            List<JSONObject> ads = new ArrayList<>();
            for (JSONObject ad : state.ads) {
                if (ad.getIntValue("t_ad_table_type") == type) {
                    ads.add(ad);
                }
            }
            return Reply.ok(ads.subList(Math.min(from, ads.size()), Math.min(from + size, ads.size())));
        });
        // 与 IP 查询服务相同的格式：var returnCitySN = {...};
        server.on("cityjson", req -> Reply.text("var returnCitySN = {\"cip\": \"" + req.remote + "\"};"));
    }
}
