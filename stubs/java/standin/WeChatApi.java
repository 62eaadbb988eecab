// Stand-in for WeChat's OAuth server (/sns/oauth2/access_token and /sns/userinfo). A code is good once
// when it starts with the posted appid + "_" (as the WeChat SDK stand-in makes them); it gives an access
// token for the openid of the WeChat user in wechat.json (one openid per appid); the token then gives
// that user's profile. Codes and tokens are kept in memory.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * answer routes by call name. accessToken issues a random token tied to the appid's openid for
 * 7200 seconds, and userInfo then checks that token against the openid it was issued for.
 */
class WeChatApi {
    private static final int EXPIRES_IN = 7200;
    private final JsonObject user = StandInServer.load("wechat.json").getAsJsonObject().getAsJsonObject("user");
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    /** access_token → {openid, expiry time in ms}. */
    private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();

    /** call: "oauth2/access_token" or "userinfo". */
    JsonObject answer(String call, Map<String, String> form) {
        if (call.equals("oauth2/access_token")) {
            return accessToken(form.get("appid"), form.get("code"));
        } else if (call.equals("userinfo")) {
            return userInfo(form.get("openid"), form.get("access_token"));
        }
        return null;
    }

    private JsonObject accessToken(String appid, String code) {
        // WeChat's server also requires the app secret and grant_type on this call; here only
        // appid and code are checked, and any secret is ignored.
        if (appid == null || appid.isEmpty() || code == null || !code.startsWith(appid + "_") || !usedCodes.add(code)) {
            return StandInServer.obj("errcode", 40029, "errmsg", "invalid code");
        }
        String openid = openid(appid);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Object[]{openid, System.currentTimeMillis() + EXPIRES_IN * 1000L});
        return StandInServer.obj("access_token", token, "expires_in", EXPIRES_IN,
                "refresh_token", UUID.randomUUID().toString().replace("-", ""), "openid", openid, "scope", "snsapi_userinfo");
    }

    private JsonObject userInfo(String openid, String token) {
        Object[] issued = token == null ? null : tokens.get(token);
        if (issued == null || !issued[0].equals(openid) || (Long) issued[1] < System.currentTimeMillis()) {
            return StandInServer.obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        JsonObject profile = StandInServer.obj("openid", openid);
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            profile.add(e.getKey(), e.getValue());
        }
        return profile;
    }

    /** The user's openid for an app: "o" + 27 hex digits of SHA-1(appid + "/" + unionid), the same every time. */
    static String openid(String appid, String unionid) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((appid + "/" + unionid).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder("o");
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String openid(String appid) {
        return openid(appid, StandInServer.str(user, "unionid"));
    }
}
