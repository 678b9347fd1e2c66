/*
 * Holds one coupon entry parsed from JSON, plus a mutable selected flag that is not part of the
 * JSON and starts false on every new instance.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponCardInfo {

    private String id;
    private String couponname;
    private String amount;
    private String xd_amount;
    private String order_amount;
    /**
     * Public and set directly by callers rather than through an accessor; both constructors leave
     * it false.
     */
    public boolean selected = false;

    public CouponCardInfo() {

    }

    public CouponCardInfo(JSONObject jsonObject) {
        try {
            // id comes from the lower-case key log_id, while the other keys are upper-case. A
            // missing key leaves that field and every field after it null.
            this.id = jsonObject.getString("log_id");
            this.couponname = jsonObject.getString("COUPON_NAME");
            this.amount = jsonObject.getString("AMOUNT");
            this.xd_amount = jsonObject.getString("XD_AMOUNT");
            this.order_amount = jsonObject.getString("ORDER_AMOUNT");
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

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getXd_amount() {
        return xd_amount;
    }

    public void setXd_amount(String xd_amount) {
        this.xd_amount = xd_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

}
