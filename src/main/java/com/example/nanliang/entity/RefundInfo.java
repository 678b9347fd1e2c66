/*
 * Holds the header of one refund entry as eight strings read from a JSON object, which are then
 * read and changed through getters and setters. Payment status, status and comment flag stay raw
 * text and are not interpreted here.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款退货上部
 */
public class RefundInfo {
	private String id;
	private String csocode;
	/**
	 * Filled from the JSON key DCREATESYSTIME, which is spelled differently from this field and
	 * its accessors.
	 */
	private String dcreatesystem;
	private String frefree;
	private String zdsum;
	private String pay_status;
	private String istatus;
	private String comment_flag;

	public RefundInfo() {
	}

	/**
	 * Uses getString for every key, so a missing key throws at that point. The exception is
	 * printed, and that field and all later ones stay null. For example, a missing ZDSUM leaves
	 * zdsum, pay_status, istatus and comment_flag null, while id, csocode, dcreatesystem and
	 * frefree are set.
	 */
	public RefundInfo(JSONObject obj) {
		try {
			id = obj.getString("ID");
			csocode = obj.getString("CSOCODE");
			dcreatesystem = obj.getString("DCREATESYSTIME");
			frefree = obj.getString("FREFREE");
			zdsum = obj.getString("ZDSUM");
			pay_status = obj.getString("PAY_STATUS");
			istatus = obj.getString("ISTATUS");
			comment_flag = obj.getString("COMMENT_FLAG");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCsocode() {
		return csocode;
	}

	public void setCsocode(String csocode) {
		this.csocode = csocode;
	}

	public String getDcreatesystem() {
		return dcreatesystem;
	}

	public void setDcreatesystem(String dcreatesystem) {
		this.dcreatesystem = dcreatesystem;
	}

	public String getFrefree() {
		return frefree;
	}

	public void setFrefree(String frefree) {
		this.frefree = frefree;
	}

	public String getZdsum() {
		return zdsum;
	}

	public void setZdsum(String zdsum) {
		this.zdsum = zdsum;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public String getIstatus() {
		return istatus;
	}

	public void setIstatus(String istatus) {
		this.istatus = istatus;
	}

	public String getComment_flag() {
		return comment_flag;
	}

	public void setComment_flag(String comment_flag) {
		this.comment_flag = comment_flag;
	}

}
