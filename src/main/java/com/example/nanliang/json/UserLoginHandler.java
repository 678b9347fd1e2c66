/*
 * The lookups below discard their results, so this handler carries only the base result code and
 * message.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

public class UserLoginHandler extends JsonHandler {

	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		json_obj.optJSONObject("result");
		json_obj.optJSONObject("msg");
		json_obj.optJSONObject("USER_ID");
	}
}
