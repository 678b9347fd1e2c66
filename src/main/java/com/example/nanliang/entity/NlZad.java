/*
 * Wraps one image path read from the FACE_PIC1 key. If that key is absent, the JSONException is
 * printed and facepic stays null.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class NlZad {
	private String facepic;

	public String getFacepic() {
		return facepic;
	}

	public void setFacepic(String facepic) {
		this.facepic = facepic;
	}
	public NlZad(){}
	public NlZad(JSONObject json){
		try {
			facepic=json.getString("FACE_PIC1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
