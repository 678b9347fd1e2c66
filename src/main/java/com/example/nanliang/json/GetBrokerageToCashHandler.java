/*
 * Parses a paged withdrawal-record reply: each "brokerage" element becomes a BrokerageToCash. The
 * paging values "totalCount" and "currentnum" are kept as text in totalnum and curpage.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.BrokerageToCash;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取提现记录
 */
public class GetBrokerageToCashHandler extends JsonHandler {
	private List<BrokerageToCash> brokerageToCashList=new ArrayList<BrokerageToCash>();
	private String totalnum;
	private String curpage;

	public List<BrokerageToCash> getBrokerageToCashList() {
		return brokerageToCashList;
	}

	public String getTotalnum() {
		return totalnum;
	}

	public String getCurpage() {
		return curpage;
	}

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		
		// A missing "brokerage" key throws before the paging fields are read, so both stay null.
		String brokerageJsonList = jsonObject.get("brokerage").toString();
		JSONArray brokerageJsonArray = new JSONArray(brokerageJsonList);
		for (int i = 0; i < brokerageJsonArray.length(); i++) {
			BrokerageToCash mBrokerageToCash = new BrokerageToCash(brokerageJsonArray.getJSONObject(i));
			brokerageToCashList.add(mBrokerageToCash);
		}
		// optString yields an empty string, not null, when a paging key is absent.
		this.totalnum = jsonObject.optString("totalCount");
		this.curpage = jsonObject.optString("currentnum");
	}

}
