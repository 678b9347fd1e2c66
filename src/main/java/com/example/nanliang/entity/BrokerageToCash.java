/*
 * Read-only record of applyid, cash, enable_money, apply_time and status, each parsed from the
 * upper-case JSON key of the same name.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerageToCash {

    private String applyid;
    private String cash;
    private String enable_money;
    private String apply_time;
    private String status;

    public String getApplyid() {
        return applyid;
    }

    public String getCash() {
        return cash;
    }

    public String getEnable_money() {
        return enable_money;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getStatus() {
        return status;
    }

    public BrokerageToCash() {

    }

    /**
     * Parsing stops at the first missing key: the trace is printed, and that field and those after
     * it, down to status, stay null.
     */
    public BrokerageToCash(JSONObject jsonObject) {
        try {
            this.applyid = jsonObject.getString("APPLYID");
            this.cash = jsonObject.getString("CASH");
            this.enable_money = jsonObject.getString("ENABLE_MONEY");
            this.apply_time = jsonObject.getString("APPLY_TIME");
            this.status = jsonObject.getString("STATUS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
