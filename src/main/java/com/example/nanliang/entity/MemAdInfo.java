/*
 * Carries one ad record as seven String fields, filled either from a JSONObject by the first
 * constructor or field by field through the setters after the empty constructor.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MemAdInfo {
    private String id;
    private String mem_user_id;
    private String ad_url;
    private String ad_mem_count;
    private String ad_url_source;
    private String ad_url_person;
    private String pro_flag;

    /**
     * Reads the keys in the order written with getString, which throws when a key is absent. The
     * first missing key jumps to the catch, so that field and every later one stay null while
     * earlier ones keep their values. The exception is printed, not rethrown, so a partly filled
     * object is still returned.
     */
    public MemAdInfo(JSONObject jsonObject) {
        try {
            id = jsonObject.getString("id");
            mem_user_id = jsonObject.getString("mem_user_id");
            ad_url = jsonObject.getString("ad_url");
            ad_mem_count = jsonObject.getString("ad_mem_count");
            ad_url_source = jsonObject.getString("ad_url_source");
            ad_url_person = jsonObject.getString("ad_url_person");
            pro_flag = jsonObject.getString("pro_flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field null for callers that fill it through setters.
     */
    public MemAdInfo() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMem_user_id() {
        return mem_user_id;
    }

    public void setMem_user_id(String mem_user_id) {
        this.mem_user_id = mem_user_id;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getAd_mem_count() {
        return ad_mem_count;
    }

    public void setAd_mem_count(String ad_mem_count) {
        this.ad_mem_count = ad_mem_count;
    }

    public String getAd_url_source() {
        return ad_url_source;
    }

    public void setAd_url_source(String ad_url_source) {
        this.ad_url_source = ad_url_source;
    }

    public String getAd_url_person() {
        return ad_url_person;
    }

    public void setAd_url_person(String ad_url_person) {
        this.ad_url_person = ad_url_person;
    }

    public String getPro_flag() {
        return pro_flag;
    }

    public void setPro_flag(String pro_flag) {
        this.pro_flag = pro_flag;
    }
}
