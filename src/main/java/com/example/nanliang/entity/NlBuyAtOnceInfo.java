/*
 * Holds one product for an immediate purchase, filled either through setters or in one step from a
 * JSON object. The JSON constructor reads seven keys in a fixed order with getString. At the first
 * missing key the JSONException is printed and caught, so that field and every later one stay null
 * while earlier ones keep their values. Every value, prices included, is kept as text without
 * numeric conversion.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立即购买 code
 */
public class NlBuyAtOnceInfo {

    private String id; // 商品id
    private String cinvmnem_code; // 助记码
    private String cinv_code; // 产品编码
    private String cinv_name; // 产品名称
    private String face_pic1; // 图片1
    private String invs_cost; // 参考成本
    private String pro_price; // 产品单价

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

    public String getPro_price() {
        return pro_price;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    /**
     * Leaves every field null for filling through the setters.
     */
    public NlBuyAtOnceInfo() {
    }

    public NlBuyAtOnceInfo(JSONObject jsonObject) {
        try {
            id = jsonObject.getString("ID");
            cinvmnem_code = jsonObject.getString("CINVMNEM_CODE");
            cinv_code = jsonObject.getString("CINV_CODE");
            cinv_name = jsonObject.getString("CINV_NAME");
            face_pic1 = jsonObject.getString("FACE_PIC1");
            invs_cost = jsonObject.getString("INVS_COST");
            // This key is read in lowercase, unlike the other six, so the JSON must spell it
            // exactly pro_price. Because it is read last, its absence leaves the other six fields
            // filled.
            pro_price = jsonObject.getString("pro_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCinvmnem_code() {
        return cinvmnem_code;
    }

    public void setCinvmnem_code(String cinvmnem_code) {
        this.cinvmnem_code = cinvmnem_code;
    }

    public String getInvs_cost() {
        return invs_cost;
    }

    public void setInvs_cost(String invs_cost) {
        this.invs_cost = invs_cost;
    }
}
