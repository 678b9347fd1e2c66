/*
 * Holds one item of an order: id, picture, name, unit price and quantity, all kept as the strings
 * the JSON sends, with no numeric parsing.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderInfo {
	private String cinv_id;//商品编号
	private String face_pic1;//商品图片地址
	private String cinv_name;//商品名称
	private String cinv_price;//商品单价
	private String cinv_num;//商品购买数量

	/**
	 * getString throws on the first absent key. The trace is printed and the object is still
	 * returned with that field and later ones null, while the no-arg constructor leaves all fields
	 * null for the setters.
	 */
	public MyOrderInfo(JSONObject jsonObject) {
		super();
		try {
			this.cinv_id = jsonObject.getString("CINV_ID");
			this.face_pic1 = jsonObject.getString("FACE_PIC1");
			this.cinv_name = jsonObject.getString("CINV_NAME");
			this.cinv_price = jsonObject.getString("CINV_PRICE");
			this.cinv_num = jsonObject.getString("CINV_NUM");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public MyOrderInfo() {
		super();
	}
	public String getCinv_id() {
		return cinv_id;
	}
	public void setCinv_id(String cinv_id) {
		this.cinv_id = cinv_id;
	}
	public String getFace_pic1() {
		return face_pic1;
	}
	public void setFace_pic1(String face_pic1) {
		this.face_pic1 = face_pic1;
	}
	public String getCinv_name() {
		return cinv_name;
	}
	public void setCinv_name(String cinv_name) {
		this.cinv_name = cinv_name;
	}
	public String getCinv_price() {
		return cinv_price;
	}
	public void setCinv_price(String cinv_price) {
		this.cinv_price = cinv_price;
	}
	public String getCinv_num() {
		return cinv_num;
	}
	public void setCinv_num(String cinv_num) {
		this.cinv_num = cinv_num;
	}

}
