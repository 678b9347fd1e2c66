/*
 * Holds four string fields of one user record and fills them from a JSON object whose upper-case
 * keys match the field names.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class lowUserInfo {
    private String user_id;
    private String user_name;
    private String tp;
    private String reg_time;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public lowUserInfo() {
    }

    /**
     * Reads USER_ID, USER_NAME, TP and REG_TIME in that order. getString throws on the first key
     * that is missing or null, so the fields after it stay null; the stack trace is printed and
     * nothing is rethrown.
     */
    public lowUserInfo(JSONObject lowuser) {
        try {
            this.user_id = lowuser.getString("USER_ID");
            this.user_name = lowuser.getString("USER_NAME");
            this.tp = lowuser.getString("TP");
            this.reg_time = lowuser.getString("REG_TIME");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
