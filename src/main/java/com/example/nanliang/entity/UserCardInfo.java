package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼金卡：面值、余额；use 和 selected 记录确认订单时这张卡抵扣了多少。
 */
public class UserCardInfo {
    private String id;
    private String amount;
    private String balance;
    /** The money this card pays on the order being confirmed. */
    public double use;
    public boolean selected;

    public UserCardInfo() {
    }

    /** Keys in read order; a missing key leaves it and the later ones null. */
    public UserCardInfo(JSONObject jsonObject) {
        try {
            id = jsonObject.getString("ID");
            amount = jsonObject.getString("AMOUNT");
            balance = jsonObject.getString("BALANCE");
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

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }
}
