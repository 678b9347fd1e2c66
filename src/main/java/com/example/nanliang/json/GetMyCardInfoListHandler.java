/*
 * Turns each element of the reply's "userCardList" array into a UserCardInfo and appends it to
 * userCardInfoList.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.UserCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取我的充值卡列表
 */
public class GetMyCardInfoListHandler extends JsonHandler {

	private List<UserCardInfo> userCardInfoList=new ArrayList<UserCardInfo>();
	

	public List<UserCardInfo> getUserCardInfoList() {
		return userCardInfoList;
	}


	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// get throws if the key is missing. The list is never cleared, so repeated parses
		// accumulate entries.
		String userCardJsonList = jsonObject.get("userCardList").toString();
		JSONArray userCardJsonArray = new JSONArray(userCardJsonList);
		for (int i = 0; i < userCardJsonArray.length(); i++) {
			UserCardInfo mUserCardInfo = new UserCardInfo(userCardJsonArray.getJSONObject(i));
			userCardInfoList.add(mUserCardInfo);
		}
	}



}
