/*
 * Read-only record of five strings parsed from a JSON object with upper-case keys. There are no
 * setters, so the JSON constructor is the only way to give the fields values.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerageInfo {

    private String ccuspersoncode;
    private String type;
    private String csocode;
    private String order_money;
    private String money;

    public String getCcuspersoncode() {
        return ccuspersoncode;
    }

    public String getType() {
        return type;
    }

    public String getCsocode() {
        return csocode;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getMoney() {
        return money;
    }

    public BrokerageInfo() {

    }

    public BrokerageInfo(JSONObject jsonObject) {
        try {
            this.ccuspersoncode = jsonObject.getString("CCUSPERSONCODE");
            this.type = jsonObject.getString("TYPE");
            this.csocode = jsonObject.getString("CSOCODE");
            // order_money is filled from the key OEDER_MONEY, so the JSON object must use that
            // spelling. Otherwise parsing stops here, and order_money and money stay null.
            this.order_money = jsonObject.getString("OEDER_MONEY");
            this.money = jsonObject.getString("MONEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
