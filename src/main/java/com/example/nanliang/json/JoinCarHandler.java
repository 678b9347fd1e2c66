/*
 * Stores the response's count value as shopnum, or an empty string when count is absent.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/*
 * 加入购物车
 */
public class JoinCarHandler extends JsonHandler {
	private String shopnum;

	public String getShopnum() {
		return shopnum;
	}

	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		shopnum = json_obj.optString("count");
	}
}
