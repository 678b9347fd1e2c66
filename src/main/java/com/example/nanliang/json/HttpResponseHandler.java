package com.example.nanliang.json;

import org.json.JSONObject;

public abstract class HttpResponseHandler {
	
	/**
	 * Receives the response body together with its return code and an Error.
	 */
	public abstract void onResponse(JSONObject data, String rtnCode, Error rtnMsg);
}
