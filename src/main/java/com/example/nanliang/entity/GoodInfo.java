/*
 * Holds fourteen string fields, among them order_id, cinv_num and several prices, parsed from an
 * upper-case-keyed JSON object, with a getter and setter for each field. Nothing is converted or
 * checked, so quantities and prices stay as text.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodInfo {

    private String id;
    private String order_id;
    private String cinv_id;
    private String cinv_code;
    private String cinv_name;
    private String cinv_num;
    private String market_price;
    private String cinv_market;
    private String total_price;
    private String cinv_attr;
    private String face_pic1;
    private String is_comment;
    private String color;
    private String size_yf;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public String getCinv_num() {
        return cinv_num;
    }

    public void setCinv_num(String cinv_num) {
        this.cinv_num = cinv_num;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getCinv_market() {
        return cinv_market;
    }

    public void setCinv_market(String cinv_market) {
        this.cinv_market = cinv_market;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getCinv_attr() {
        return cinv_attr;
    }

    public void setCinv_attr(String cinv_attr) {
        this.cinv_attr = cinv_attr;
    }

    public String getFace_pic1() {
        return face_pic1;
    }

    public void setFace_pic1(String face_pic1) {
        this.face_pic1 = face_pic1;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize_yf() {
        return size_yf;
    }

    public void setSize_yf(String size_yf) {
        this.size_yf = size_yf;
    }

    /**
     * Leaves all fourteen fields null until setters fill them.
     */
    public GoodInfo() {

    }

    /**
     * Keys are read in field order, and each one must be present. The first missing key throws and
     * is printed, and that field and every later one stay null. So an object without COLOR still
     * fills id through is_comment, but not color or size_yf.
     */
    public GoodInfo(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getString("ID");
            this.order_id = jsonObject.getString("ORDER_ID");
            this.cinv_id = jsonObject.getString("CINV_ID");
            this.cinv_code = jsonObject.getString("CINV_CODE");
            this.cinv_name = jsonObject.getString("CINV_NAME");
            this.cinv_num = jsonObject.getString("CINV_NUM");
            this.market_price = jsonObject.getString("MARKET_PRICE");
            // cinv_market is filled from the key CINV_PRICE, not CINV_MARKET; code that wants this
            // value must call getCinv_market.
            this.cinv_market = jsonObject.getString("CINV_PRICE");
            // total_price is taken as sent; nothing here derives it from cinv_num or either price.
            this.total_price = jsonObject.getString("TOTAL_PRICE");
            this.cinv_attr = jsonObject.getString("CINV_ATTR");
            this.face_pic1 = jsonObject.getString("FACE_PIC1");
            // is_comment is kept as the raw string; reading it as true or false is left to
            // callers.
            this.is_comment = jsonObject.getString("IS_COMMENT");
            this.color = jsonObject.getString("COLOR");
            this.size_yf = jsonObject.getString("SIZE_YF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
