/*
 * Parses a paged commission log reply: each "logs" element becomes a BrokerChangeLogInfo. The
 * paging values "totalCount" and "currentnum" are kept as text in totalnum and curpage.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.BrokerChangeLogInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取对应用户佣金记录
 */
public class GetBrokerChangeLogHandler extends JsonHandler {
	private List<BrokerChangeLogInfo> brokerChangeLogInfoList=new ArrayList<BrokerChangeLogInfo>();
	private String totalnum;
	private String curpage;
	

	public List<BrokerChangeLogInfo> getBrokerChangeLogInfoList() {
		return brokerChangeLogInfoList;
	}

	public String getTotalnum() {
		return totalnum;
	}

	public String getCurpage() {
		return curpage;
	}

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// A missing "logs" key throws before the paging fields are read, so both stay null.
		String logJsonList = jsonObject.get("logs").toString();
		JSONArray logJsonArray = new JSONArray(logJsonList);
		for (int i = 0; i < logJsonArray.length(); i++) {
			BrokerChangeLogInfo mBrokerChangeLogInfo = new BrokerChangeLogInfo(logJsonArray.getJSONObject(i));
			brokerChangeLogInfoList.add(mBrokerChangeLogInfo);
		}
		// optString yields an empty string, not null, when a paging key is absent.
		this.totalnum = jsonObject.optString("totalCount");
		this.curpage = jsonObject.optString("currentnum");
	}

}
