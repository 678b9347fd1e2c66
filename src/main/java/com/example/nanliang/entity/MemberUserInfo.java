/*
 * Holds a member's name, ISFX flag, picture and ISBIGCUSTOMERS value, read from a JSONObject or
 * left empty by the no-arg constructor.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberUserInfo {
    private String user_name;
    private String isfx;
    private String member_picture;
    private int ISBIGCUSTOMERS;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIsfx() {
        return isfx;
    }

    public void setIsfx(String isfx) {
        this.isfx = isfx;
    }

    public String getMember_picture() {
        return member_picture;
    }

    public void setMember_picture(String member_picture) {
        this.member_picture = member_picture;
    }

    /**
     * Reads the keys in order; getInt throws unless ISBIGCUSTOMERS converts to an int. Any
     * JSONException is swallowed silently, leaving the failing field and later ones at null or 0.
     */
    public MemberUserInfo(JSONObject jsonObject){
        try {
            user_name = jsonObject.getString("USER_NAME");
            isfx = jsonObject.getString("ISFX");
            member_picture = jsonObject.getString("member_picture");
            ISBIGCUSTOMERS= jsonObject.getInt("ISBIGCUSTOMERS");
        } catch (JSONException e) {

        }
    }
    public MemberUserInfo(){}
}
