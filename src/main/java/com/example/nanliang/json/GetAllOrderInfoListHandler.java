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

	/**
	 * Returns the live list, so changes made by callers are visible here.
	 */
	public List<MyAllOrderInfo> getMyallOrderInfoList() {
		return myallOrderInfoList;
	}

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// "list" must be present and hold an array; an empty array leaves the list empty, not
		// null.
		String userInfoMapin = jsonObject.get("list").toString();
		JSONArray jsonArrayue = new JSONArray(userInfoMapin);
		for (int i = 0; i < jsonArrayue.length(); i++) {
			MyAllOrderInfo mmyallOrderInfo = new MyAllOrderInfo(
					jsonArrayue.getJSONObject(i));
			myallOrderInfoList.add(mmyallOrderInfo);
		}
	}

}
