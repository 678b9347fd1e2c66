/*
 * Reads the "result_msg" text of a verification-code check reply into resuleMsg.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * Description 验证码校验返回的json信息
 */
public class CheckCodeHandler extends JsonHandler {
	private String resuleMsg;

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// getString throws when the key is absent, so a missing key ends parsing with an exception
		// before this test.
		if (jsonObject.getString("result_msg") != null) {
			resuleMsg = jsonObject.getString("result_msg");
		}
	}

	public String getResuleMsg() {
		return resuleMsg;
	}

	public void setResuleMsg(String resuleMsg) {
		this.resuleMsg = resuleMsg;
	}

}
