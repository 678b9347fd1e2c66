/*
 * Keeps the isOk text of a collect response, which is empty when the key is absent.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * 收藏
 * */
public class MarkShopHandler extends JsonHandler {
	private String isOk;
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		isOk = json_obj.optString("isOk");
		
	}
	public String getIsOk(){
		return isOk;
	}

}
