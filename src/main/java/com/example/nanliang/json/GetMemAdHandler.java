/*
 * Wraps the reply's "per" object in a MemAdInfo; without that object, mMemAdInfo stays null and
 * the getter returns null.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.MemAdInfo;

import org.json.JSONObject;

/**
 *获取会员的头部信息
 */
public class GetMemAdHandler extends JsonHandler {
	private MemAdInfo mMemAdInfo;
	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		if (jsonObject.optJSONObject("per") != null) {
			mMemAdInfo = new MemAdInfo(jsonObject.optJSONObject("per"));
		}
	}
	public MemAdInfo getmMemAdInfo() {
		return mMemAdInfo;
	}

}
