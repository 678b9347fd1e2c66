package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A first-level category of the classify menu (catname of category/category.htm).
 */
public class CatnameInfo {

    private String category_name;
    private String category_code;

    public CatnameInfo(JSONObject jsonObject) {
        try {
            this.category_name = jsonObject.getString("CATEGORY_NAME");
            this.category_code = jsonObject.getString("CATEGORY_CODE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_code() {
        return category_code;
    }
}
