/*
 * Keeps the "available" field of the application status reply as text, or an empty string when the
 * key is absent.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * Description 查询申请成为经纪人的状态
 *
 */
public class GetCanUseApplyHandler extends JsonHandler {
	private String available;

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		available = jsonObject.optString("available");

	}

	public String getAvailable() {
		return available;
	}

}
