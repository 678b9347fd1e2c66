/*
 * Collects each element of the reply's "userCouponList" array as a CouponCardInfo in
 * coupontcardList, in array order.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.CouponCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取可以使用的优惠券
 */
public class GetCanCouponInfoHandler extends JsonHandler {
	private List<CouponCardInfo> coupontcardList =new ArrayList<CouponCardInfo>();


	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// get throws when the key is missing. The list is never cleared, so repeated parses append
		// to the same list.
		String couponJsonList = jsonObject.get("userCouponList").toString();
		JSONArray couponJsonArray = new JSONArray(couponJsonList);
		for (int i = 0; i < couponJsonArray.length(); i++) {
			CouponCardInfo mCouponCardInfo= new CouponCardInfo(couponJsonArray.getJSONObject(i));
			coupontcardList.add(mCouponCardInfo);
		}
	}

	public List<CouponCardInfo> getCoupontcardList() {
		return coupontcardList;
	}

	

	
}
