package com.example.nanliang.entity;

import org.json.JSONObject;

/**
 * A delivery address. zipcode holds the street address (the new and the edit address screens both
 * put their address field under this key). Absent keys read as "", so the region names can always be compared.
 */
public class GainAddressInfo {
    private String id;
    private String user_name;
    private String mobile;
    private String province_text;
    private String city_text;
    private String district_text;
    private String zipcode;
    private String best_time;

    public GainAddressInfo(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        user_name = jsonObject.optString("user_name");
        mobile = jsonObject.optString("mobile");
        province_text = jsonObject.optString("province_text");
        city_text = jsonObject.optString("city_text");
        district_text = jsonObject.optString("district_text");
        zipcode = jsonObject.optString("zipcode");
        best_time = jsonObject.optString("best_time");
    }

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_text() {
        return province_text;
    }

    public String getCity_text() {
        return city_text;
    }

    public String getDistrict_text() {
        return district_text;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getBest_time() {
        return best_time;
    }

    /** Region names and street in one line, as the address rows show it. */
    public String getFullAddress() {
        return province_text + city_text + district_text + zipcode;
    }
}
