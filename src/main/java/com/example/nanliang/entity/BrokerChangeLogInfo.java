/*
 * Read-only record of five change-log strings, filled only from a JSON object whose lower-case
 * keys match the field names. There are no setters, so values never change after construction.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerChangeLogInfo {

    private String csocode_id;
    private String change_type;
    private String change_brokerage_sum;
    private String ava_brokerage;
    private String operation_date;

    public BrokerChangeLogInfo() {

    }

    /**
     * Keys are read in field order, ending with operation_date. The first missing one is logged,
     * and it and the rest stay null.
     */
    public BrokerChangeLogInfo(JSONObject jsonObject) {
        try {
            this.csocode_id = jsonObject.getString("csocode_id");
            this.change_type = jsonObject.getString("change_type");
            this.change_brokerage_sum = jsonObject.getString("change_brokerage_sum");
            this.ava_brokerage = jsonObject.getString("ava_brokerage");
            this.operation_date = jsonObject.getString("operation_date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCsocode_id() {
        return csocode_id;
    }

    public String getChange_type() {
        return change_type;
    }

    public String getChange_brokerage_sum() {
        return change_brokerage_sum;
    }

    public String getAva_brokerage() {
        return ava_brokerage;
    }

    public String getOperation_date() {
        return operation_date;
    }
}
