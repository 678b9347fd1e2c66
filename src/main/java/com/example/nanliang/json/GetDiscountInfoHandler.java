/*
 * Parses a discount reply into price texts (totalprice, canuserpoint, consume_points, ttfreight),
 * optional fullRedInfo and UsInfo objects, a list of UserCardInfo, and the float userCardMoney.
 * Reads run in a fixed order, and a getString or get on a missing key throws. So a reply without
 * "kyjf", for example, leaves every later field at its default.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.UsInfo;
import com.example.nanliang.entity.UserCardInfo;
import com.example.nanliang.entity.fullRedInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDiscountInfoHandler extends JsonHandler {

    private String totalprice;
    private String ttfreight;
    private String consume_points;
    private String canuserpoint;
    /**
     * Stays 0 when the reply has no "userCardMoney" key, since the field is then never assigned.
     */
    private float userCardMoney;
    private fullRedInfo redinfo;
    private UsInfo usinfo;
    private List<UserCardInfo> userCardInfoList = new ArrayList<UserCardInfo>();

    public UsInfo getUsinfo() {
        return usinfo;
    }

    @Override
    protected void parseJson(JSONObject jsonObject) throws Exception {
        // getString throws when "zdsum" is absent, so this test only ever sees a present value.
        if (jsonObject.getString("zdsum") != null) {
            totalprice = jsonObject.getString("zdsum");
        }
        if (jsonObject.getString("kyjf") != null) {
            canuserpoint = jsonObject.getString("kyjf");
        }
        if (jsonObject.getString("consume_points") != null) {
            consume_points = jsonObject.getString("consume_points");
        }
        // The "fullRed" object is optional; without it redinfo stays null.
        if (jsonObject.optJSONObject("fullRed") != null) {
            redinfo = new fullRedInfo(jsonObject.optJSONObject("fullRed"));
        }

        if (jsonObject.getString("ttfreight") != null) {
            ttfreight = jsonObject.getString("ttfreight");
        }
        // A missing "userCardList" throws here, which skips userCardMoney and "us".
        String userCardJsonList = jsonObject.get("userCardList").toString();
        JSONArray userCardJsonArray = new JSONArray(userCardJsonList);
        for (int i = 0; i < userCardJsonArray.length(); i++) {
            UserCardInfo mUserCardInfo = new UserCardInfo(
                    userCardJsonArray.getJSONObject(i));
            userCardInfoList.add(mUserCardInfo);
        }
        if (jsonObject.has("userCardMoney")) {
            String userCardMoneyStr = jsonObject.optString("userCardMoney",
                    "0");
            // Empty or literal "null" text maps to 0 instead of reaching parseFloat. Any other
            // non-numeric text makes parseFloat throw NumberFormatException out of parseJson. For
            // example, "12.5" gives 12.5f and "null" gives 0.
            if (!userCardMoneyStr.equals("")
                    && !userCardMoneyStr.equals("null")) {
                userCardMoney = Float.parseFloat(userCardMoneyStr);
            } else {
                userCardMoney = 0;
            }
        }
        // usinfo stays null when there is no "us" object.
        if (jsonObject.optJSONObject("us") != null) {
            usinfo = new UsInfo(jsonObject.optJSONObject("us"));
        }

    }

    public float getUserCardMoney() {
        return userCardMoney;
    }

    public String getCanuserpoint() {
        return canuserpoint;
    }

    public String getConsume_points() {
        return consume_points;
    }

    public fullRedInfo getRedinfo() {
        return redinfo;
    }

    public String getTtfreight() {
        return ttfreight;
    }

    public void setTtfreight(String ttfreight) {
        this.ttfreight = ttfreight;
    }

    public List<UserCardInfo> getUserCardInfoList() {
        return userCardInfoList;
    }

    public String getTotalprice() {
        return totalprice;
    }

}
