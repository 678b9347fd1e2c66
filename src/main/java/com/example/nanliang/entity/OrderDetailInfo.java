package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情上部
 */
public class OrderDetailInfo {
	private String caddname;
	private String csocode;
	private String ccrmpersonname;
	private String ccushand;
	private String ccadname;
	private String zdsum;

	/**
	 * Leaves every field null for use with the setters.
	 */
	public OrderDetailInfo() {
	}
	/**
	 * Reads the header keys in order. A missing key throws JSONException, which is logged, and
	 * every field after it stays null; only CCADNAME may be missing (ccadname then stays null).
	 */
	public OrderDetailInfo(JSONObject obj){
		try {
			caddname = obj.getString("CADDNAME");
			csocode = obj.getString("CSOCODE");
			ccrmpersonname = obj.getString("CCRMPERSONNAME");
			ccushand = obj.getString("CCUSHAND");
			ccadname = obj.optString("CCADNAME", null);
			// getString returns numeric JSON values as text, so zdsum stays a string even when the
			// payload sends a number.
			zdsum = obj.getString("ZDSUM");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public String getCaddname() {
		return caddname;
	}

	public void setCaddname(String caddname) {
		this.caddname = caddname;
	}

	public String getCsocode() {
		return csocode;
	}

	public void setCsocode(String csocode) {
		this.csocode = csocode;
	}

	public String getCcrmpersonname() {
		return ccrmpersonname;
	}

	public void setCcrmpersonname(String ccrmpersonname) {
		this.ccrmpersonname = ccrmpersonname;
	}

	public String getCcushand() {
		return ccushand;
	}

	public void setCcushand(String ccushand) {
		this.ccushand = ccushand;
	}

	public String getCcadname() {
		return ccadname;
	}

	public void setCcadname(String ccadname) {
		this.ccadname = ccadname;
	}

	public String getZdsum() {
		return zdsum;
	}

	public void setZdsum(String zdsum) {
		this.zdsum = zdsum;
	}

}
