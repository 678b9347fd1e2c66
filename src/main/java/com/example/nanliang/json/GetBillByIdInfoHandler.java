/*
 * Wraps the reply's "billmsg" object in a BillItemInfo; when that object is missing or is not an
 * object, nlbillitemInfo stays null and no exception is raised.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.BillItemInfo;

import org.json.JSONObject;

/**
 *根据id获取某一条开票纪录
 */
public class GetBillByIdInfoHandler extends JsonHandler {
	private BillItemInfo nlbillitemInfo;

	public BillItemInfo getNlbillitemInfo() {
		return nlbillitemInfo;
	}

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		if (jsonObject.optJSONObject("billmsg") != null) {
			nlbillitemInfo = new BillItemInfo(
					jsonObject.optJSONObject("billmsg"));
		}

	}

}
