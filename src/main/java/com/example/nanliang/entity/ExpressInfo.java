package com.example.nanliang.entity;

import org.json.JSONObject;

/**
 * A courier a returned order can go back by (expressList of the refund detail).
 */
public class ExpressInfo {
	private String id;
	private String express_name;

	public ExpressInfo(JSONObject obj) {
		id = obj.optString("ID");
		express_name = obj.optString("EXPRESS_NAME");
	}

	public String getId() {
		return id;
	}

	public String getExpress_name() {
		return express_name;
	}
}
