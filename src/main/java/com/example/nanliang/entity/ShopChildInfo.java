/*
 * Holds the detail payload for one product page as ten strings taken from a JSON object. Any
 * nested array or object value is stored as its JSON text, so callers must parse members such as
 * attrdefList, comments or comMap again before use. Unlike the entities that use getString, its
 * constructor reads every key with optString and never throws.
 */
package com.example.nanliang.entity;

import org.json.JSONObject;

public class ShopChildInfo {
	private String attrdefList;
	private String attrvalList;
	private String comments;
	private String comMap;
	private String is_collect;
	private String fullRedList;
	private String disList;
	private String prodetail;
	private String goodRate;
	private String total;

	public String getAttrdefList() {
		return attrdefList;
	}

	public void setAttrdefList(String attrdefList) {
		this.attrdefList = attrdefList;
	}

	public String getAttrvalList() {
		return attrvalList;
	}

	public void setAttrvalList(String attrvalList) {
		this.attrvalList = attrvalList;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getComMap() {
		return comMap;
	}

	public void setComMap(String comMap) {
		this.comMap = comMap;
	}

	public String getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public String getFullRedList() {
		return fullRedList;
	}

	public void setFullRedList(String fullRedList) {
		this.fullRedList = fullRedList;
	}

	public String getDisList() {
		return disList;
	}

	public void setDisList(String disList) {
		this.disList = disList;
	}

	public String getProdetail() {
		return prodetail;
	}

	public void setProdetail(String prodetail) {
		this.prodetail = prodetail;
	}

	public String getGoodRate() {
		return goodRate;
	}

	public void setGoodRate(String goodRate) {
		this.goodRate = goodRate;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * The no-argument form leaves every field null, whereas the JSON form yields empty strings for
	 * absent keys.
	 */
	public ShopChildInfo() {
	}

	/**
	 * optString returns an empty string for a missing key, so absent members become empty strings
	 * rather than null. Each key is read on its own, and the constructor cannot stop part way
	 * through.
	 */
	public ShopChildInfo(JSONObject jsonObject) {
		attrdefList = jsonObject.optString("attrdefList");
		attrvalList = jsonObject.optString("attrvalList");
		comments = jsonObject.optString("comments");
		comMap = jsonObject.optString("comMap");
		is_collect = jsonObject.optString("is_collect");
		fullRedList = jsonObject.optString("fullRedList");
		disList = jsonObject.optString("disList");
		prodetail = jsonObject.optString("prodetail");
		goodRate = jsonObject.optString("goodRate");
		total = jsonObject.optString("total");
	}
}
