/*
 * Builds one MyAllOrderInfo per element of the reply's "list" array and keeps them in array order
 * in myallOrderInfoList.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.MyAllOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *全部订单列表信息
 */
public class GetAllOrderInfoListHandler extends JsonHandler {
	private List<MyAllOrderInfo> myallOrderInfoList=new ArrayList<MyAllOrderInfo>();

	public List<MyAllOrderInfo> getMyallOrderInfoList() {
		return myallOrderInfoList;
	}

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// get throws if "list" is absent; an empty array leaves the list empty rather than null.
		String orderJsonList = jsonObject.get("list").toString();
		JSONArray orderJsonArray = new JSONArray(orderJsonList);
		for (int i = 0; i < orderJsonArray.length(); i++) {
			MyAllOrderInfo mmyallOrderInfo = new MyAllOrderInfo(
					orderJsonArray.getJSONObject(i));
			myallOrderInfoList.add(mmyallOrderInfo);
		}
	}

}
