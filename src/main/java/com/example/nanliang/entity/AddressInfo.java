package com.example.nanliang.entity;

import org.json.JSONObject;

/**
 * 确认订单的收货地址（addressDefaultMap），与地址列表的地址同一形状。
 */
public class AddressInfo extends GainAddressInfo {
    public AddressInfo(JSONObject jsonObject) {
        super(jsonObject);
    }
}
