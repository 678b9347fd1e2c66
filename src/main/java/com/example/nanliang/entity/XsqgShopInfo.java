/*
 * Holds an item's ID and image path, read with optString, so absent keys give empty strings and
 * construction never throws.
 */
package com.example.nanliang.entity;

import org.json.JSONObject;

public class XsqgShopInfo {
	private String id;
	private String facepic1;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFacepic1() {
		return facepic1;
	}

	public void setFacepic1(String facepic1) {
		this.facepic1 = facepic1;
	}

	public XsqgShopInfo() {
	}

	public XsqgShopInfo(JSONObject json) {
		id = json.optString("ID");
		facepic1 =json.optString("FACE_PIC1");
	}
}
