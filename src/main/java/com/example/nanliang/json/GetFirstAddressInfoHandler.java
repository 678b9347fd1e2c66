/*
 * Reads the reply's "list" array into first_address, one LevelAddressInfo per element, in array
 * order.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.LevelAddressInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *获取一级地址无关系
 */
public class GetFirstAddressInfoHandler extends JsonHandler {
	private List<LevelAddressInfo> first_address = new ArrayList<LevelAddressInfo>();

	public List<LevelAddressInfo> getFirst_address() {
		return first_address;
	}

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// get throws if "list" is absent. Each element must be an object or getJSONObject throws,
		// and repeated parses append to the same list.
		String addressJsonList = jsonObject.get("list").toString();
		JSONArray addressJsonArray = new JSONArray(addressJsonList);
		for (int i = 0; i < addressJsonArray.length(); i++) {
			LevelAddressInfo mLevelAddressInfo = new LevelAddressInfo(addressJsonArray.getJSONObject(i));
			first_address.add(mLevelAddressInfo);
		}
	}
	

}
