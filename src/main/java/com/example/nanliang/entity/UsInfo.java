/*
 * Holds a user's points and balance as two strings read from the PAY_POINTS and CHARGES keys.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UsInfo {
    private String pay_points;//当前积分
    private String charges;//南粮币

    public String getPay_points() {
        return pay_points;
    }

    public void setPay_points(String pay_points) {
        this.pay_points = pay_points;
    }

    public String getCharges() {
        return charges;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }
    /**
     * A missing key throws JSONException, which is caught and dropped without any logging. A
     * missing PAY_POINTS therefore leaves both fields null with nothing printed.
     */
    public UsInfo(JSONObject json){
        try {
            pay_points=json.getString("PAY_POINTS");
            charges=json.getString("CHARGES");
        } catch (JSONException e) {
        }
    }

    public UsInfo(){}
}
