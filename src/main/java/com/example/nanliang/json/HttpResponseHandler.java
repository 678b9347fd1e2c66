package com.example.nanliang.json;

import org.json.JSONObject;

public abstract class HttpResponseHandler {
	
	/**
	 * Receives the parsed response body together with its raw text and an Error.
	 */
	public abstract void onResponse(JSONObject data, String responseString, Error error);
}
