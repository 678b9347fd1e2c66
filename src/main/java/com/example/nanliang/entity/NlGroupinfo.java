/*
 * Holds one product entry with its sales and review counts, built empty or from a JSON object. The
 * JSON constructor copies ten values with getString in a fixed order. A missing key raises a
 * JSONException that is printed and caught, which leaves that field and all later ones null while
 * earlier fields keep their values. Numbers such as sales, review count and price stay strings;
 * nothing here parses them.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买信息
 */
public class NlGroupinfo {

    private String id; // 商品id
    private String cinvmnem_code; // 助记码
    private String cinv_code; // 产品编码
    private String cinv_name; // 产品名称
    private String face_pic1; // 图片1
    private String invs_cost; // 参考成本
    /**
     * Kept as the raw text from the JSON object, with no conversion to a boolean.
     */
    private String is_pinkage; // 是否包邮
    private String comment_total_number; // 评论总数
    private String sales; // 销售数量
    private String pro_price; // 产品单价

    public NlGroupinfo() {
    }

    public NlGroupinfo(JSONObject jsonObject) {
        try {
            id = jsonObject.getString("ID");
            cinvmnem_code = jsonObject.getString("CINVMNEM_CODE");
            cinv_code = jsonObject.getString("CINV_CODE");
            cinv_name = jsonObject.getString("CINV_NAME");
            face_pic1 = jsonObject.getString("FACE_PIC1");
            invs_cost = jsonObject.getString("INVS_COST");
            // SALES, COMMENT_TOTAL_NUMBER and IS_PINKAGE are read in a different order from their
            // declarations. So if SALES is missing, the review count, the postage flag and the
            // price also stay null.
            sales = jsonObject.getString("SALES");
            comment_total_number = jsonObject.getString("COMMENT_TOTAL_NUMBER");
            is_pinkage = jsonObject.getString("IS_PINKAGE");
            // Read in lowercase, unlike the other nine keys, and read last. If only this key is
            // missing, the other nine fields are already filled and only pro_price stays null.
            pro_price = jsonObject.getString("pro_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCinvmnem_code() {
        return cinvmnem_code;
    }

    public void setCinvmnem_code(String cinvmnem_code) {
        this.cinvmnem_code = cinvmnem_code;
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

    public String getFace_pic1() {
        return face_pic1;
    }

    public void setFace_pic1(String face_pic1) {
        this.face_pic1 = face_pic1;
    }

    public String getInvs_cost() {
        return invs_cost;
    }

    public void setInvs_cost(String invs_cost) {
        this.invs_cost = invs_cost;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getComment_total_number() {
        return comment_total_number;
    }

    public void setComment_total_number(String comment_total_number) {
        this.comment_total_number = comment_total_number;
    }

    public String getIs_pinkage() {
        return is_pinkage;
    }

    public void setIs_pinkage(String is_pinkage) {
        this.is_pinkage = is_pinkage;
    }

    public String getPro_price() {
        return pro_price;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }
}
