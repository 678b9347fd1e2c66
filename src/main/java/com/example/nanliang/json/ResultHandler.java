/*
 * Parses nothing itself; callers read only the base result code and message.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

public class ResultHandler extends JsonHandler {
	
	// 只检查resultCode: 解析出错的时候 -1, 正常返回1

	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {

	}
}
