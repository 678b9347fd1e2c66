package com.example.nanliang.entity;

import org.json.JSONObject;

/**
 * The member's profile from the user-detail request. Missing keys read as "".
 */
public class UserDetailInfo {
    private String id;
    private String userName;
    private String sex;
    private String email;
    private String mobilephone;

    public UserDetailInfo(JSONObject jsonObject) {
        id = jsonObject.optString("ID");
        userName = jsonObject.optString("USER_NAME");
        sex = jsonObject.optString("SEX");
        email = jsonObject.optString("EMAIL");
        mobilephone = jsonObject.optString("MOBILE_PHONE");
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilephone() {
        return mobilephone;
    }
}
