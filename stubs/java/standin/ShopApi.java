// Stand-in for the scenic-area shop server and the robot server (the app's Constant.ROOTURL, under
// /shop/): form posts to gethome.do, addlist.do, geteval.do, eval.do and service.csw, dispatched on the
// form's interfaceId and answered from shop.json, comments.json, robot.json and nearby.json.
// Posted comments and WeChat logins (131) are kept in memory.
package standin;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ShopApi {
    private final StandInServer server;
    private final JsonObject shop = StandInServer.load("shop.json").getAsJsonObject();
    private final JsonObject robot = StandInServer.load("robot.json").getAsJsonObject();
    private final JsonArray nearby = StandInServer.load("nearby.json").getAsJsonArray();
    /** Comments, oldest first, each with its "type" and "id" (the item commented on). */
    private final List<JsonObject> comments = new ArrayList<>();
    /** Users who logged in with WeChat (interfaceId 131), by openid: every posted field. */
    private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();

    ShopApi(StandInServer server) {
        this.server = server;
        for (JsonElement e : StandInServer.load("comments.json").getAsJsonArray()) {
            comments.add(e.getAsJsonObject());
        }
    }

    /** call: "gethome.do", "addlist.do", "geteval.do", "eval.do" or "service.csw". */
    JsonObject answer(String call, Map<String, String> form) {
        String id = call + "#" + form.get("interfaceId");
        switch (id) {
            case "gethome.do#119":
                return StandInServer.obj("success", true, "data", shop.get("home"));
            case "gethome.do#123":
                return offers(form.get("type"));
            case "addlist.do#161":
                return topicItems(form.get("type"));
            case "geteval.do#124":
                return comments(form.get("type"), form.get("id"), Integer.parseInt(form.get("page")), Integer.parseInt(form.get("rows")));
            case "eval.do#125":
                return comment(form);
            case "service.csw#129":
                JsonObject r = robot(form.get("appid"));
                return r == null ? StandInServer.obj("success", false, "message", "未知的机器人")
                        : StandInServer.obj("success", true, "data", r.get("config"));
            case "service.csw#130":
                JsonObject t = robot(form.get("appid"));
                return t == null ? StandInServer.obj("success", false, "message", "未知的机器人", "data", new JsonArray())
                        : StandInServer.obj("success", true, "data", t.get("tags"));
            case "service.csw#131":
                return login(form);
            case "service.csw#132":
                return audioQuery(form.get("QueryKey"));
            case "service.csw#134":
                return near(form.get("type"), Double.parseDouble(form.get("distance")),
                        Double.parseDouble(form.get("lat")), Double.parseDouble(form.get("lon")));
        }
        return StandInServer.obj("success", false, "message", "unknown call " + id);
    }

    /** 123: "play" → columns and play; "hot" → hot offers. */
    private JsonObject offers(String type) {
        JsonObject offers = shop.getAsJsonObject("offers");
        if ("play".equals(type)) {
            return StandInServer.obj("success", true, "data", StandInServer.obj("columns", offers.get("columns"), "play", offers.get("play")));
        } else if ("hot".equals(type)) {
            return StandInServer.obj("success", true, "data", StandInServer.obj("hot", offers.get("hot")));
        }
        return StandInServer.obj("success", false, "message", "unknown type", "data", new JsonObject());
    }

    /** 161: the items of the topic whose code is type. */
    private JsonObject topicItems(String code) {
        JsonArray items = new JsonArray();
        for (JsonElement topic : shop.getAsJsonObject("home").getAsJsonArray("topics")) {
            if (StandInServer.str(topic.getAsJsonObject(), "code").equals(code)) {
                items = topic.getAsJsonObject().getAsJsonArray("data");
            }
        }
        return StandInServer.obj("message", "success", "data", StandInServer.obj("total", items.size(), "data", items));
    }

    /** 124: comments on (type, id), newest first, one page of rows; snum = average star, rounded. */
    private JsonObject comments(String type, String id, int page, int rows) {
        List<JsonObject> found = new ArrayList<>();
        int stars = 0;
        synchronized (comments) {
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i);
                if (StandInServer.str(c, "type").equals(type) && StandInServer.str(c, "id").equals(id)) {
                    found.add(c);
                    stars += c.get("star").getAsInt();
                }
            }
        }
        // Stable sort: same time keeps the later-posted comment first.
        found.sort((a, b) -> StandInServer.str(b, "time").compareTo(StandInServer.str(a, "time")));
        JsonArray root = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            root.add(found.get(i));
        }
        int snum = found.isEmpty() ? 0 : (int) Math.round((double) stars / found.size());
        return StandInServer.obj("success", true, "total", found.size(), "snum", snum, "root", root);
    }

    /** 125: stores a comment by a user who logged in (131); nick and head image come from that login. */
    private JsonObject comment(Map<String, String> form) {
        Map<String, String> user = users.get(form.containsKey("openid") ? form.get("openid") : "");
        if (user == null) {
            return StandInServer.obj("success", false, "message", "请先登录");
        }
        JsonObject c = StandInServer.obj("type", form.get("type"), "id", form.get("dataid"),
                "nick", user.get("nickname"), "img", user.get("headimgurl"),
                "star", Integer.parseInt(form.get("star")), "info", form.get("info"),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "name", form.get("name"));
        synchronized (comments) {
            comments.add(c);
        }
        return StandInServer.obj("success", true, "message", "评论成功");
    }

    /** 131: records the WeChat user of this shop (shop.json "shopid") under its openid and answers the openid. */
    private JsonObject login(Map<String, String> form) {
        String openid = form.get("openid");
        if (openid == null || openid.isEmpty() || !StandInServer.str(shop, "shopid").equals(form.get("shopid"))) {
            return StandInServer.obj("success", false, "data", "");
        }
        users.put(openid, form);
        return StandInServer.obj("success", true, "data", openid);
    }

    private JsonObject robot(String appid) {
        for (JsonElement r : robot.getAsJsonArray("robots")) {
            if (StandInServer.str(r.getAsJsonObject(), "appid").equals(appid)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * 132: the question/answer entry whose longest keyword occurs in the question (or whose own
     * question contains what was asked); data = its reply, root = the place it recommends.
     */
    private JsonObject audioQuery(String question) {
        JsonObject best = null;
        int bestScore = 0;
        String q = question == null ? "" : question.trim();
        for (JsonElement e : robot.getAsJsonArray("qa")) {
            JsonObject entry = e.getAsJsonObject();
            int score = 0;
            for (JsonElement k : entry.getAsJsonArray("keywords")) {
                if (!q.isEmpty() && q.contains(k.getAsString())) {
                    score = Math.max(score, k.getAsString().length());
                }
            }
            if (!q.isEmpty() && StandInServer.str(entry, "question").contains(q)) {
                score = Math.max(score, q.length());
            }
            if (score > bestScore) {
                best = entry;
                bestScore = score;
            }
        }
        JsonArray data = new JsonArray();
        JsonArray rows = new JsonArray();
        if (best != null) {
            if (!StandInServer.str(best, "replyContent").isEmpty() || !StandInServer.str(best, "postUrl").isEmpty()) {
                data.add(StandInServer.obj("replyContent", best.get("replyContent"), "postUrl", best.get("postUrl")));
            }
            JsonObject spot = server.scenic().spot(StandInServer.str(best, "place"));
            if (spot != null) {
                rows.add(StandInServer.obj("dataid", spot.get("id").getAsString(), "type", "scenery", "name", spot.get("name"),
                        "address720", spot.get("address720"), "phone", spot.get("phone"),
                        "longitude", spot.get("longitude"), "latitude", spot.get("latitude")));
            }
        }
        JsonObject root = StandInServer.obj("state", rows.size() > 0 ? "success" : "error", "total", rows.size(), "rows", rows);
        return StandInServer.obj("success", best != null, "data", data, "root", root);
    }

    /** 134: resources of a type ("" = any; "scenery" = the scenic spots) within distance km of lat/lon, nearest first. */
    private JsonObject near(String type, double distanceKm, double lat, double lon) {
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonElement e : server.scenic().spots()) {
            JsonObject spot = e.getAsJsonObject();
            if (!StandInServer.str(spot, "latitude").isEmpty()) {
                candidates.add(StandInServer.obj("id", spot.get("id").getAsString(), "type", "scenery", "name", spot.get("name"),
                        "summary", spot.get("introduction"), "address", "石象湖景区", "phone", spot.get("phone"), "price", "",
                        "latitude", spot.get("latitude"), "longitude", spot.get("longitude"),
                        "logosmall", spot.get("pictureLibrary"), "views", "", "praise", "", "exponent", ""));
            }
        }
        for (JsonElement e : nearby) {
            candidates.add(e.getAsJsonObject().deepCopy());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : candidates) {
            if (type == null || type.isEmpty() || StandInServer.str(c, "type").equals(type)) {
                double km = AMapUtils.calculateLineDistance(new LatLng(lat, lon),
                        new LatLng(c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble())) / 1000;
                if (km <= distanceKm) {
                    c.addProperty("juli", String.valueOf(Math.round(km * 1000)));
                    rows.add(c);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(a.get("juli").getAsLong(), b.get("juli").getAsLong()));
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return StandInServer.obj("success", true, "state", "success", "total", array.size(), "rows", array);
    }
}
