/*
 * Holds six string fields parsed from a JSON object whose keys are the upper-case forms of the
 * field names, with a getter and setter for each field.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassIfyShopInfo {

    private String id;
    private String cinvmnem_code;
    private String cinv_code;
    private String cinv_name;
    private String face_pic1;
    /**
     * Kept as the raw string from JSON; any arithmetic on it needs the caller to parse it first.
     */
    private String invs_cost;

    public ClassIfyShopInfo() {

    }

    /**
     * Each key is required. If FACE_PIC1 is missing, for example, id through cinv_name are set,
     * the exception is printed, and face_pic1 and invs_cost stay null.
     */
    public ClassIfyShopInfo(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getString("ID");
            this.cinvmnem_code = jsonObject.getString("CINVMNEM_CODE");
            this.cinv_code = jsonObject.getString("CINV_CODE");
            this.cinv_name = jsonObject.getString("CINV_NAME");
            this.face_pic1 = jsonObject.getString("FACE_PIC1");
            this.invs_cost = jsonObject.getString("INVS_COST");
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

}
