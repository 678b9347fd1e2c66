/*
 * Reads the "msg" text of a cancel-order reply into ResultMsg, which the overridden getter and
 * setter expose.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * 取消订单返回的json信息
 */
public class CancelHandler extends JsonHandler {
	private String ResultMsg;

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// getString throws when "msg" is absent, so parsing fails instead of leaving ResultMsg
		// null.
		ResultMsg = jsonObject.getString("msg");
	}

	@Override
	public String getResultMsg() {
		return ResultMsg;
	}

	@Override
	public void setResultMsg(String resultMsg) {
		ResultMsg = resultMsg;
	}

}
