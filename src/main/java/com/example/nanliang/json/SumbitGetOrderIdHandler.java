/*
 * Captures the orderId returned after placing an order; it is empty if the response lacks that
 * key.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * 下单
 * */
public class SumbitGetOrderIdHandler extends JsonHandler {
	private String orderId;
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		orderId = json_obj.optString("orderId");
		
	}

	public String getOrderId() {
		return orderId;
	}

}
