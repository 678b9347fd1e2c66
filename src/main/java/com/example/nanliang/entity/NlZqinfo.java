/*
 * Plain holder for a product row whose field names mirror upper-case column keys. It has no JSON
 * constructor, so each value with an accessor arrives through its setter. Prices are text, except
 * INVS_COST, which is a float.
 */
package com.example.nanliang.entity;

public class NlZqinfo {
	private String ID;
	private String CINVMNEM_CODE;
	private String CINV_CODE;
	private String FACE_PIC1;
	/**
	 * This is a primitive float, so until setINVS_COST runs the getter returns 0.0, which looks
	 * the same as a real cost of zero.
	 */
	private float INVS_COST;
	private String CINV_NAME;
	private String INVLS_COST;
	private String BREVIARY_PICTURE;
	private String pro_price;
	
	public String getPro_price() {
		return pro_price;
	}

	public void setPro_price(String pro_price) {
		this.pro_price = pro_price;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCINVMNEM_CODE() {
		return CINVMNEM_CODE;
	}

	public void setCINVMNEM_CODE(String cINVMNEM_CODE) {
		CINVMNEM_CODE = cINVMNEM_CODE;
	}

	public String getCINV_CODE() {
		return CINV_CODE;
	}

	public void setCINV_CODE(String cINV_CODE) {
		CINV_CODE = cINV_CODE;
	}

	public String getFACE_PIC1() {
		return FACE_PIC1;
	}

	public void setFACE_PIC1(String fACE_PIC1) {
		FACE_PIC1 = fACE_PIC1;
	}

	public float getINVS_COST() {
		return INVS_COST;
	}

	public void setINVS_COST(float iNVS_COST) {
		INVS_COST = iNVS_COST;
	}

	public String getCINV_NAME() {
		return CINV_NAME;
	}

	public void setCINV_NAME(String cINV_NAME) {
		CINV_NAME = cINV_NAME;
	}
	
}
