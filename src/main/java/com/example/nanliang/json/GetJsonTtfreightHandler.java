/*
 * Keeps the "ttfreight" freight amount from the reply as text, or an empty string when the key is
 * absent.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * 用于计算商品与优惠券等不同条件下的物流费用
 */
public class GetJsonTtfreightHandler extends JsonHandler {
	private String ttfreight;

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		ttfreight = jsonObject.optString("ttfreight");
	}

	public String getTtfreight() {
		return ttfreight;
	}

}
