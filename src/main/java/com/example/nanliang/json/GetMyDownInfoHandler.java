/*
 * Builds a list of lowUserInfo entries, one per element of the response's lowUsers array, in
 * server order.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.lowUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**我的下级**/
public class GetMyDownInfoHandler extends JsonHandler {
	private List<lowUserInfo> lowUserInfoList = new ArrayList<lowUserInfo>();
	/**
	 * A missing lowUsers key throws and the base class marks the result -1; the list is never
	 * cleared, so a second parse appends.
	 */
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		String lowUsersJsonList = json_obj.get("lowUsers").toString();
		JSONArray listJsonArray = new JSONArray(lowUsersJsonList);
		lowUserInfo lowUserInfo;
		for (int i = 0; i < listJsonArray.length(); i++) {
			lowUserInfo = new lowUserInfo(listJsonArray.getJSONObject(i));
			lowUserInfoList.add(lowUserInfo);
		}		
	}
	public List<lowUserInfo> getLowUserInfoList() {
		return lowUserInfoList;
	}

}
