/*
 * Holds one shopping-cart entry, built either empty or from a JSON object. The JSON constructor
 * copies six string values with getString and then reads an optional bulk-item flag. A
 * JSONException from a missing key is discarded without any output, and fields from that key
 * onward stay null. Prices and counts remain strings.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车列表信息
 */
public class NlCarinfo {

    private String id; // 购物车id
    private String cinv_id; // 产品id
    private String cinv_name; // 产品名称
    private String cinv_price; // 产品单价
    private String cinv_number; // 产品成交件数
    private String face_pic1; // 商品图片
    /**
     * The only numeric field, and the only one read with a default instead of getString.
     */
    private int isbigpro; // 判断是否为大宗
    public int getIsbigpro() {
        return isbigpro;
    }

    public void setIsbigpro(int isbigpro) {
        this.isbigpro = isbigpro;
    }

    public NlCarinfo(JSONObject jsonObject) {
        try {
            id = jsonObject.getString("ID");
            cinv_id = jsonObject.getString("CINV_ID");
            cinv_name = jsonObject.getString("CINV_NAME");
            cinv_price = jsonObject.getString("CINV_PRICE");
            cinv_number = jsonObject.getString("CINV_NUMBER");
            face_pic1 = jsonObject.getString("FACE_PIC1");
            // optInt never throws: it yields 0 when ISBIGPRO is absent or not a number, so 0 also
            // covers an entry sent without the flag. If an earlier key is missing, this line is
            // skipped and isbigpro still holds its default 0.
            isbigpro = jsonObject.optInt("ISBIGPRO",0);
        } catch (JSONException e) {
        }
    }

    public NlCarinfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCinv_id() {
        return cinv_id;
    }

    public void setCinv_id(String cinv_id) {
        this.cinv_id = cinv_id;
    }

    public String getCinv_name() {
        return cinv_name;
    }

    public void setCinv_name(String cinv_name) {
        this.cinv_name = cinv_name;
    }

    public String getCinv_price() {
        return cinv_price;
    }

    public void setCinv_price(String cinv_price) {
        this.cinv_price = cinv_price;
    }

    public String getFace_pic1() {
        return face_pic1;
    }

    public void setFace_pic1(String face_pic1) {
        this.face_pic1 = face_pic1;
    }

    public String getCinv_number() {
        return cinv_number;
    }

    public void setCinv_number(String cinv_number) {
        this.cinv_number = cinv_number;
    }
}
