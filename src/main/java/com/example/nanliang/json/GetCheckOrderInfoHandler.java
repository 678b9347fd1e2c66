/*
 * Parses an order reply into a GoodInfo list from "goodList", an optional OrderDetailInfo from
 * "ckorder", and the text fields "orderid", "WIDseller_email" and "frefree". The goods array is
 * read first, so a missing "goodList" throws before any text field is set, and all of them stay
 * null.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.GoodInfo;
import com.example.nanliang.entity.OrderDetailInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据支付方式生成的订单详情
 */
public class GetCheckOrderInfoHandler extends JsonHandler {
    private String orderId;
    private String frefree;
    private List<GoodInfo> mGoodInfoList = new ArrayList<GoodInfo>();
    private OrderDetailInfo mOrderDetailInfo;
    private String seller_email;

    public String getOrderId() {
        return orderId;
    }

    public OrderDetailInfo getmOrderDetailInfo() {
        return mOrderDetailInfo;
    }

    public String getSeller_email() {
        return seller_email;
    }

    @Override
    protected void parseJson(JSONObject jsonObject) throws Exception {
        String goodJsonList = jsonObject.get("goodList").toString();
        JSONArray goodJsonArray = new JSONArray(goodJsonList);
        for (int i = 0; i < goodJsonArray.length(); i++) {
            GoodInfo mGoodInfo = new GoodInfo(goodJsonArray.getJSONObject(i));
            mGoodInfoList.add(mGoodInfo);
        }
        orderId = jsonObject.optString("orderid");
        // When "ckorder" is absent or is not an object, mOrderDetailInfo stays null.
        if (jsonObject.optJSONObject("ckorder") != null) {
            mOrderDetailInfo = new OrderDetailInfo(jsonObject.optJSONObject("ckorder"));
        }
        // Each optString here yields an empty string for a missing key.
        seller_email = jsonObject.optString("WIDseller_email");
        frefree = jsonObject.optString("frefree");
    }

    public List<GoodInfo> getmGoodInfoList() {
        return mGoodInfoList;
    }

    public String getFrefree() {
        return frefree;
    }
    
}
