package com.example.nanliang.json;

import com.example.nanliang.entity.LevelAddressInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取地区
 * */
public class GetSecondAddressInfoHandler extends JsonHandler {
	private List<LevelAddressInfo> second_address = new ArrayList<LevelAddressInfo>();
	public List<LevelAddressInfo> getSecond_address() {
		return second_address;
	}
	/**
	 * Reads the required list array into second_address in server order. Entries accumulate if the
	 * handler is reused.
	 */
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		String JsonList = json_obj.get("list").toString();
	    JSONArray listJsonArray = new JSONArray(JsonList);
	    LevelAddressInfo levelAddressInfo;
	    for (int i = 0; i < listJsonArray.length(); i++) {
	    	levelAddressInfo = new LevelAddressInfo(listJsonArray.getJSONObject(i));
	    	second_address.add(levelAddressInfo);
		}
		
	}

}
