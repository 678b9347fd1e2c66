/*
 * Collects search results by turning each object of the searchlist array into an NlSearchinfo,
 * kept in server order.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.NlSearchinfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**检索**/
public class GetNlSearchListHandler extends JsonHandler {
	private List<NlSearchinfo> nlsearchinfoList = new ArrayList<NlSearchinfo>();
	
	
	public List<NlSearchinfo> getNlsearchinfoList() {
		return nlsearchinfoList;
	}


	/**
	 * The raw array text is printed before parsing; a missing searchlist throws, so the base class
	 * reports -1, and results accumulate across parses.
	 */
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		String ListJsonList = json_obj.get("searchlist").toString();
			System.out.println(ListJsonList);
		    JSONArray ListjsonArray = new JSONArray(ListJsonList);
			NlSearchinfo nlsearchinfo;
			for (int i = 0; i < ListjsonArray.length(); i++) {
				nlsearchinfo = new NlSearchinfo(ListjsonArray.getJSONObject(i));
				nlsearchinfoList.add(nlsearchinfo);
			}
	}
	

}
