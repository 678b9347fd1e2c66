/*
 * Reads the group-buying results from the response's searchlist array into NlGroupinfo objects
 * collected for the getter.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.NlGroupinfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**团购**/
public class GetNlGroupListHandler extends JsonHandler {
	private List<NlGroupinfo> nlgroupinfoList = new ArrayList<NlGroupinfo>();
	
	public List<NlGroupinfo> getNlgroupinfoList() {
		return nlgroupinfoList;
	}
	/**
	 * The key is searchlist, the same key the search handler reads; a missing key throws and the
	 * base class sets -1, and entries append across parses.
	 */
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		String ListJsonList = json_obj.get("searchlist").toString();
			System.out.println(ListJsonList);
		    JSONArray ListjsonArray = new JSONArray(ListJsonList);
		    NlGroupinfo nlgroupinfo;
			for (int i = 0; i < ListjsonArray.length(); i++) {
				nlgroupinfo = new NlGroupinfo(ListjsonArray.getJSONObject(i));
				nlgroupinfoList.add(nlgroupinfo);
			}
	}
	

}
