package com.example.nanliang.entity;

import org.json.JSONObject;

/**
 * A second-level category of the classify menu (listCate of category/category.htm), read like a
 * first-level one; its code opens the category search.
 */
public class listCateInfo extends CatnameInfo {

    public listCateInfo(JSONObject jsonObject) {
        super(jsonObject);
    }
}
