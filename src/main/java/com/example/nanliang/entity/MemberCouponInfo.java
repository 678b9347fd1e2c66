package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A coupon of the member's list (couponLog/couponLogList.htm), read with the keys of
 * CouponCardInfo plus its validity dates.
 */
public class MemberCouponInfo {

    private String amount;
    private String xd_amount;
    private String order_amount;
    private String startdate;
    private String enddate;

    /**
     * A missing key stops parsing and leaves that field and the later ones null. The error is only
     * printed.
     */
    public MemberCouponInfo(JSONObject jsonObject) {
        try {
            this.amount = jsonObject.getString("AMOUNT");
            this.xd_amount = jsonObject.getString("XD_AMOUNT");
            this.order_amount = jsonObject.getString("ORDER_AMOUNT");
            this.startdate = jsonObject.getString("STARTDATE");
            this.enddate = jsonObject.getString("ENDDATE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getXd_amount() {
        return xd_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }
}
