/*
 * Holds a product's comment totals as four strings read from the mixed-case keys haoTotal,
 * zhongTotal, chaTotal and total.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品评论
 */
public class ProductComment {
    private String haototal;
    private String zhongtotal;
    private String chatotal;
    private String total;

    public ProductComment() {
    }

    /**
     * Reads the keys in order with getString. The first missing key throws JSONException, which is
     * printed, and that field and all later ones stay null. A missing haoTotal therefore leaves
     * all four fields null.
     */
    public ProductComment(JSONObject obj) {
        try {
            haototal = obj.getString("haoTotal");
            zhongtotal = obj.getString("zhongTotal");
            chatotal = obj.getString("chaTotal");
            total = obj.getString("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getHaototal() {
        return haototal;
    }

    public void setHaototal(String haototal) {
        this.haototal = haototal;
    }

    public String getZhongtotal() {
        return zhongtotal;
    }

    public void setZhongtotal(String zhongtotal) {
        this.zhongtotal = zhongtotal;
    }

    public String getChatotal() {
        return chatotal;
    }

    public void setChatotal(String chatotal) {
        this.chatotal = chatotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
