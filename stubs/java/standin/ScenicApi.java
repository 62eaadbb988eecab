// Stand-in for the scenic-area server's REST calls (the app's Constant.URL, under /api/): picture
// library, scenic spots, flowers, 720° panoramas, weather, visitor count, monitors, the scenic message
// and traffic, answered from spots.json, flowers.json, pictures.json, pano720.json and live.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ScenicApi {
    private final StandInServer server;
    private final JsonArray spots = StandInServer.load("spots.json").getAsJsonArray();
    private final JsonArray flowers = StandInServer.load("flowers.json").getAsJsonArray();
    private final JsonArray pictures = StandInServer.load("pictures.json").getAsJsonArray();
    private final JsonArray pano720 = StandInServer.load("pano720.json").getAsJsonArray();
    private final JsonObject live = StandInServer.load("live.json").getAsJsonObject();

    ScenicApi(StandInServer server) {
        this.server = server;
    }

    /** seg: the path after /api/, e.g. {"scenicspots", "scenicSpotList", "all", "1", "20", "shixlake"}. */
    JsonElement answer(String[] seg) {
        String call = seg[0] + "/" + seg[1];
        switch (call) {
            case "infoPictureLibrary/pictureInfo":
                return StandInServer.paged(pictures(seg[4]), Integer.parseInt(seg[2]), Integer.parseInt(seg[3]));
            case "scenicspots/scenicSpotList":
                return StandInServer.paged(spots(seg[2]), Integer.parseInt(seg[3]), Integer.parseInt(seg[4]));
            case "scenicspots/scenicSpot":
                return one(spots, seg[2]);
            case "scenicspots/scenicMessage":
                return scenicMessage();
            case "flower/flowerList":
                return StandInServer.paged(flowers, Integer.parseInt(seg[2]), Integer.parseInt(seg[3]));
            case "flower/flowerInfoId":
                return one(flowers, seg[2]);
            case "info720FullSight/official720FullSight":
                return StandInServer.paged(panoramas(), Integer.parseInt(seg[2]), Integer.parseInt(seg[3]));
            case "weather/webWeather":
                return weather(seg[2]);
            case "bd_realpeople/realPeopleCount":
                return realPeople();
            case "monitor/monitorWgw":
                return StandInServer.paged(live.getAsJsonArray("monitors"), Integer.parseInt(seg[2]), Integer.parseInt(seg[3]));
            case "traffic/trafficMessage":
                JsonArray traffic = new JsonArray();
                traffic.add(live.get("traffic"));
                return traffic;
        }
        return null;
    }

    /** season "0" = every season's pictures; otherwise the pictures of that type ("spring"…, "1" tour maps, "2" splash). */
    private List<JsonElement> pictures(String season) {
        List<JsonElement> result = new ArrayList<>();
        for (JsonElement e : pictures) {
            String type = StandInServer.str(e.getAsJsonObject(), "type");
            boolean seasonal = type.equals("spring") || type.equals("summer") || type.equals("autumn") || type.equals("winter");
            if (season.equals("0") ? seasonal : type.equals(season)) {
                result.add(e);
            }
        }
        return result;
    }

    /** "all" = every spot; "map" = the spots that have coordinates. */
    private List<JsonElement> spots(String kind) {
        List<JsonElement> result = new ArrayList<>();
        for (JsonElement e : spots) {
            JsonObject spot = e.getAsJsonObject();
            if (kind.equals("all") || (kind.equals("map") && !StandInServer.str(spot, "latitude").isEmpty()
                    && !StandInServer.str(spot, "longitude").isEmpty())) {
                result.add(e);
            }
        }
        return result;
    }

    /** Published ("statu" 1) panoramas in their "sort" order. */
    private List<JsonElement> panoramas() {
        List<JsonElement> result = new ArrayList<>();
        for (JsonElement e : pano720) {
            if (StandInServer.str(e.getAsJsonObject(), "statu").equals("1")) {
                result.add(e);
            }
        }
        result.sort((a, b) -> a.getAsJsonObject().get("sort").getAsInt() - b.getAsJsonObject().get("sort").getAsInt());
        return result;
    }

    private static JsonArray one(JsonArray list, String id) {
        JsonArray result = new JsonArray();
        JsonObject item = StandInServer.byId(list, id);
        if (item != null) {
            result.add(item);
        }
        return result;
    }

    JsonObject spot(String id) {
        return StandInServer.byId(spots, id);
    }

    JsonArray spots() {
        return spots;
    }

    /** The scenic area's message: its spot (id, name, position) with the address, level, images, text and 720 link. */
    private JsonArray scenicMessage() {
        JsonObject message = live.getAsJsonObject("message");
        JsonObject spot = spot(message.get("spotId").getAsString());
        StringBuilder images = new StringBuilder();
        for (JsonElement image : message.getAsJsonArray("images")) {
            images.append(images.length() > 0 ? "," : "").append(image.getAsString());
        }
        JsonArray result = new JsonArray();
        result.add(StandInServer.obj("id", spot.get("id").getAsInt(), "name", spot.get("name"),
                "latitude", spot.get("latitude"), "longitude", spot.get("longitude"),
                "address", message.get("address"), "level", message.get("level"), "image", images.toString(),
                "introduce", message.get("introduce"), "sign_720", message.get("sign_720")));
        return result;
    }

    /** Weather of a region; the condition codes become icon URLs on this server. */
    private JsonObject weather(String region) {
        JsonObject w = live.getAsJsonObject("weather").getAsJsonObject(region);
        if (w == null) {
            return StandInServer.obj("status", "unknown location");
        }
        JsonObject cond = w.getAsJsonObject("cond");
        return StandInServer.obj("tmp", w.get("tmp"), "cond", StandInServer.obj(
                "pic_d", server.base + "/static/weather/" + StandInServer.str(cond, "code_d") + ".png",
                "txt_d", cond.get("txt_d"),
                "pic_n", server.base + "/static/weather/" + StandInServer.str(cond, "code_n") + ".png",
                "txt_n", cond.get("txt_n")));
    }

    /** Visitors now and the day's capacity; the comfort rating follows from how full the area is. */
    private JsonObject realPeople() {
        JsonObject people = live.getAsJsonObject("people");
        int real = people.get("realPeople").getAsInt();
        int max = people.get("maxCountPeople").getAsInt();
        String rating = "";
        for (JsonElement level : people.getAsJsonArray("comfort")) {
            if ((double) real / max <= level.getAsJsonObject().get("upTo").getAsDouble()) {
                rating = StandInServer.str(level.getAsJsonObject(), "rating");
                break;
            }
        }
        JsonArray comfort = new JsonArray();
        comfort.add(StandInServer.obj("rating", rating));
        return StandInServer.obj("realPeople", real, "maxCountPeople", max, "comfort", comfort);
    }
}
