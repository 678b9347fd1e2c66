/*
 * Holds one order summary read from a JSONObject: ids, creation time, counts, totals, status flags
 * and the order's goods. All values are kept as strings, and goodList is stored as raw JSON text
 * rather than as parsed items.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAllOrderInfo {
	private String id;//编号
	private String csocode;//订单号
	private String dcreatesystem;//创建时间
	private String goodsNumber;//数量
	private String frefree;
	private String zdsum;//总价
	private String pay_status;
	private String istatus;
	private String comment_flag;
	/**
	 * Filled from the JSON text of goodList, so readers must parse it again to get the individual
	 * goods.
	 */
	private String myOrderInfo;
	
	
	public String getMyOrderInfo() {
		return myOrderInfo;
	}

	public void setMyOrderInfo(String myOrderInfo) {
		this.myOrderInfo = myOrderInfo;
	}

	public MyAllOrderInfo() {
		super();
	}

	/**
	 * Keys are mostly upper-case, but goodsNumber and goodList are not, and dcreatesystem is read
	 * from DCREATESYSTIME. getString throws on a missing key; the catch only prints the trace, so
	 * fields from the failing key onward stay null.
	 */
	public MyAllOrderInfo(JSONObject jsonObject) {
		super();
		try {
			this.id = jsonObject.getString("ID");
			this.csocode = jsonObject.getString("CSOCODE");
			this.dcreatesystem = jsonObject.getString("DCREATESYSTIME");
			this.goodsNumber = jsonObject.getString("goodsNumber");
			this.frefree = jsonObject.getString("FREFREE");
			this.zdsum = jsonObject.getString("ZDSUM");
			this.pay_status = jsonObject.getString("PAY_STATUS");
			this.istatus = jsonObject.getString("ISTATUS");
			this.comment_flag = jsonObject.getString("COMMENT_FLAG");
			// get accepts any value type, and toString turns an array or object into its JSON
			// text. Because this read comes last, a missing goodList leaves all other fields set.
			this.myOrderInfo = jsonObject.get("goodList").toString();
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



	public String getGoodsNumber() {
		return goodsNumber;
	}



	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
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
