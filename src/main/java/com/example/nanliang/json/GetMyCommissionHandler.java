/*
 * Reads the four commission amounts from a response object into string fields that the getters
 * return; the base class calls parseJson only after the text has been parsed as JSON.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * 我的佣金
 * */
public class GetMyCommissionHandler extends JsonHandler {
	private String charges;
	private String approval;
	private String total;
	private String available;


	/**
	 * getString throws when a key is absent, so any missing amount aborts the parse and the base
	 * class sets the result code to -1.
	 */
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		if(json_obj.getString("charges")!=null){
			charges = json_obj.getString("charges");
		}
		if(json_obj.getString("approval")!=null){
			approval = json_obj.getString("approval");
		}
		if(json_obj.getString("total")!=null){
			total = json_obj.getString("total");
		}
		if(json_obj.getString("available")!=null){
			available = json_obj.getString("available");
		}
		
	}

	public String getCharges() {
		return charges;
	}

	public String getApproval() {
		return approval;
	}

	public String getTotal() {
		return total;
	}

	public String getAvailable() {
		return available;
	}   
}
