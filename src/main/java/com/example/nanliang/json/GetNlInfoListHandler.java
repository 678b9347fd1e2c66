/*
 * Parses the home page response into three NlZqinfo lists and an ad list. The NlZqinfo lists are
 * mapped by fastjson from each array's text, while ads are built one at a time through the NlZad
 * constructor.
 */
package com.example.nanliang.json;

import com.alibaba.fastjson.JSON;
import com.example.nanliang.entity.NlZad;
import com.example.nanliang.entity.NlZqinfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 * */
public class GetNlInfoListHandler extends JsonHandler {
	private List<NlZqinfo> nlzqInfoList = new ArrayList<NlZqinfo>();
	private List<NlZqinfo> pbigInfoList = new ArrayList<NlZqinfo>();
	private List<NlZqinfo> pnewInfoList = new ArrayList<NlZqinfo>();
	private List<NlZad> nlzAdList = new ArrayList<NlZad>();

	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		// nlList is required, and its parse replaces the list on each call, unlike the ad list,
		// which is appended to.
		nlzqInfoList = JSON.parseArray(json_obj.get("nlList")
				.toString(), NlZqinfo.class);
		// pbig and pnew are optional; when absent, their lists keep the empty list from
		// construction or the result of the previous parse.
		if (json_obj.has("pbig")) {
			pbigInfoList = JSON.parseArray(json_obj.get("pbig")
                         .toString(), NlZqinfo.class);
        }

		if (json_obj.has("pnew")) {
			pnewInfoList = JSON.parseArray(json_obj.get("pnew")
                    .toString(), NlZqinfo.class);

		}

		// ad is required: if it is missing, the throw comes after the other lists were already
		// replaced, and the base class then sets -1.
		String adJsonList = json_obj.get("ad").toString();
		JSONArray jsonArray = new JSONArray(adJsonList);
		NlZad nlZad;
		for (int i = 0; i < jsonArray.length(); i++) {
			nlZad = new NlZad(jsonArray.getJSONObject(i));
			nlzAdList.add(nlZad);
		}
	}

	public List<NlZqinfo> getPbigInfoList() {
		return pbigInfoList;
	}

	public List<NlZqinfo> getPnewInfoList() {
		return pnewInfoList;
	}

	public List<NlZad> getNlzAdList() {
		return nlzAdList;
	}
	
	public List<NlZqinfo> getNlzqInfoList() {
		return nlzqInfoList;
	}

}
