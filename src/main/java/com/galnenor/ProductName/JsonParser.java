/*
 * Each entry of ws adds the w of its first cw candidate, so two words a and b give "ab". Malformed
 * JSON or a missing key is printed and the text gathered so far is returned, which may be an empty
 * string.
 */
package com.galnenor.ProductName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析讯飞听写结果：把 ws[].cw[0].w 拼成一句话
 */
public class JsonParser {

	public static String parseIatResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONObject joResult = new JSONObject(json);
			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 每个词取第一个候选
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				// An empty cw array throws here and ends the parse at that word.
				ret.append(items.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
