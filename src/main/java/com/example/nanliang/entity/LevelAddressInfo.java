package com.example.nanliang.entity;

import org.json.JSONObject;

/**
 * 地区（省、市、县）：id 和名称。
 */
public class LevelAddressInfo {
    private String id;
    private String regionname;

    public LevelAddressInfo(JSONObject jsonObject) {
        id = jsonObject.optString("ID");
        regionname = jsonObject.optString("REGIONNAME");
    }

    public String getId() {
        return id;
    }

    public String getRegionname() {
        return regionname;
    }
}
