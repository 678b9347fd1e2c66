/*
 * Converts each object of a response's list array into an NlCarinfo and collects them in order for
 * the getter; the base class's string entry point drives the parse and catches any failure here.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.NlCarinfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNlCarInfoHandler extends JsonHandler {
	private List<NlCarinfo> nlCarInfoList = new ArrayList<NlCarinfo>();
	

	public List<NlCarinfo> getNlCarInfoList() {
		return nlCarInfoList;
	}


	/**
	 * Reads the required list array. Each parse appends to nlCarInfoList, so a reused handler
	 * accumulates cars.
	 */
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		String ListJsonList = json_obj.get("list").toString();
		JSONArray ListjsonArray = new JSONArray(ListJsonList);
		NlCarinfo nlCarinfo;
	
		// getJSONObject throws if an element is not an object, which ends the loop with the
		// earlier cars already added.
		for (int i = 0; i < ListjsonArray.length(); i++) {
			nlCarinfo = new NlCarinfo(ListjsonArray.getJSONObject(i));
			nlCarInfoList.add(nlCarinfo);
		}
	}

}
