/*
 * Holds a short bill entry of id, bill_head and bill_type, each read from the JSON key of the same
 * name.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BillMapInfo {

    private String id;
    private String bill_head;
    private String bill_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBill_head() {
        return bill_head;
    }

    public void setBill_head(String bill_head) {
        this.bill_head = bill_head;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public BillMapInfo() {

    }

    /**
     * A missing key stops parsing at that key: the exception is printed, and that field and any
     * after it stay null.
     */
    public BillMapInfo(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getString("id");
            this.bill_head = jsonObject.getString("bill_head");
            this.bill_type = jsonObject.getString("bill_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
