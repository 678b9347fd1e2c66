/*
 * Saves the response's result value as a string, which is empty when result is missing.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

public class PropertyInfoHandler extends JsonHandler {
	private String propertyresult;
	public String getPropertyresult() {
		return propertyresult;
	}
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		propertyresult = json_obj.optString("result");
	}
	

}
