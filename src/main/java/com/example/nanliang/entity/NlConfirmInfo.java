/*
 * Holds one product line on the order-confirmation page, built empty or from a JSON object. The
 * JSON constructor reads eight string keys with getString in an order that differs from the field
 * declarations. The first missing key stops the copying: its JSONException is printed and caught,
 * so fields read after it stay null. All values, including price, quantity and the points flag,
 * are kept as text.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认页code
 */
public class NlConfirmInfo {

    private String id; // 商品id
    private String cinv_code; // 产品编码
    private String cinv_name; // 产品名称
    private String face_pic1; // 图片1
    private String cinv_price; // 产品单价
    /**
     * Stored as the text 1 or 0, so a check on it must compare strings, not numbers.
     */
    private String is_points; // 是否可用积分（1 可用  0 不可用）
    private String cinv_number; // 产品数量
    private String cinv_id; // 产品id

    public NlConfirmInfo() {
    }

    public NlConfirmInfo(JSONObject jsonObject) {
        try {
            // CINV_PRICE is read first, so if it is missing every field stays null. IS_POINTS is
            // read last and is the only key whose absence leaves all the others filled.
            cinv_price = jsonObject.getString("CINV_PRICE");
            cinv_number = jsonObject.getString("CINV_NUMBER");
            cinv_id = jsonObject.getString("CINV_ID");
            cinv_code = jsonObject.getString("CINV_CODE");
            cinv_name = jsonObject.getString("CINV_NAME");
            id = jsonObject.getString("ID");
            face_pic1 = jsonObject.getString("FACE_PIC1");
            is_points = jsonObject.getString("IS_POINTS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCinv_price() {
        return cinv_price;
    }

    public void setCinv_price(String cinv_price) {
        this.cinv_price = cinv_price;
    }

    public String getCinv_number() {
        return cinv_number;
    }

    public void setCinv_number(String cinv_number) {
        this.cinv_number = cinv_number;
    }

    public String getCinv_id() {
        return cinv_id;
    }

    public void setCinv_id(String cinv_id) {
        this.cinv_id = cinv_id;
    }

    public String getCinv_code() {
        return cinv_code;
    }

    public void setCinv_code(String cinv_code) {
        this.cinv_code = cinv_code;
    }

    public String getCinv_name() {
        return cinv_name;
    }

    public void setCinv_name(String cinv_name) {
        this.cinv_name = cinv_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFace_pic1() {
        return face_pic1;
    }

    public void setFace_pic1(String face_pic1) {
        this.face_pic1 = face_pic1;
    }

    public String getIs_points() {
        return is_points;
    }

    public void setIs_points(String is_points) {
        this.is_points = is_points;
    }
}
