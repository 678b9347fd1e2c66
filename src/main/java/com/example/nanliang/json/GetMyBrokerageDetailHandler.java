/*
 * Parses a paged commission reply: each "brokerage" element becomes a BrokerageInfo, and the
 * paging fields "totalCount" and "currentnum" are kept as text.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.BrokerageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取对应用户佣金记录
 */
public class GetMyBrokerageDetailHandler extends JsonHandler {
	private List<BrokerageInfo> brokerageInfoList=new ArrayList<BrokerageInfo>();
	private String totalnum;
	private String curpage;

	public String getTotalnum() {
		return totalnum;
	}

	public String getCurpage() {
		return curpage;
	}

	public List<BrokerageInfo> getBrokerageInfoList() {
		return brokerageInfoList;
	}

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// A missing "brokerage" key throws before the paging fields are read, which leaves them
		// null.
		String brokerageJsonList = jsonObject.get("brokerage").toString();
		JSONArray brokerageJsonArray = new JSONArray(brokerageJsonList);
		for (int i = 0; i < brokerageJsonArray.length(); i++) {
			BrokerageInfo mBrokerageInfo = new BrokerageInfo(brokerageJsonArray.getJSONObject(i));
			brokerageInfoList.add(mBrokerageInfo);
		}
		// optString returns an empty string, not null, for an absent paging key.
		this.totalnum = jsonObject.optString("totalCount");
		this.curpage = jsonObject.optString("currentnum");

	}

}
