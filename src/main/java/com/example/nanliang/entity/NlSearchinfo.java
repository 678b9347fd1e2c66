/*
 * Holds one search-result row as nine strings copied from a JSON object whose keys are the
 * upper-case forms of the field names. The JSON constructor fills the fields once, and the getters
 * and setters read and replace them afterwards. Nothing is parsed, so cost, sales and comment
 * count stay text.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class NlSearchinfo {
	private String id;	
    private String cinvmnem_code ;
    private String cinv_code;	
    private String cinv_name ;	
    private String face_pic1 ;			  
    private String invs_cost ;			
    private String sales;
    private String comment_total_number;
    private String is_pinkage;
    /**
     * Leaves every field null until setters fill it.
     */
    public NlSearchinfo(){}
  /**
   * Reads the keys in the order declared, using getString. The first missing key throws
   * JSONException, which is printed, and that field and every field after it stay null. For
   * example, a missing SALES key leaves sales, comment_total_number and is_pinkage null, while the
   * first six fields are set.
   */
  public NlSearchinfo(JSONObject json){
	try {
		 id=json.getString("ID");
		 cinvmnem_code=json.getString("CINVMNEM_CODE");
		 cinv_code=json.getString("CINV_CODE");
		 cinv_name=json.getString("CINV_NAME");
		 face_pic1=json.getString("FACE_PIC1");
		 invs_cost=json.getString("INVS_COST");
		 sales=json.getString("SALES");
		 comment_total_number=json.getString("COMMENT_TOTAL_NUMBER");
		 is_pinkage=json.getString("IS_PINKAGE");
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
	public String getCinvmnem_code() {
		return cinvmnem_code;
	}
	public void setCinvmnem_code(String cinvmnem_code) {
		this.cinvmnem_code = cinvmnem_code;
	}
	public String getCinv_code() {
		return cinv_code;
	}
	public void setCinv_code(String cinv_code) {
		this.cinv_code = cinv_code;
	}
	public String getCinv_name() {
		return cinv_name;
	}
	public void setCinv_name(String cinv_name) {
		this.cinv_name = cinv_name;
	}
	public String getFace_pic1() {
		return face_pic1;
	}
	public void setFace_pic1(String face_pic1) {
		this.face_pic1 = face_pic1;
	}
	public String getInvs_cost() {
		return invs_cost;
	}
	public void setInvs_cost(String invs_cost) {
		this.invs_cost = invs_cost;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getComment_total_number() {
		return comment_total_number;
	}
	public void setComment_total_number(String comment_total_number) {
		this.comment_total_number = comment_total_number;
	}
	public String getIs_pinkage() {
		return is_pinkage;
	}
	public void setIs_pinkage(String is_pinkage) {
		this.is_pinkage = is_pinkage;
	}
}
