/*
 * Turns the userCouponJsonList array of a response into MemberCouponInfo objects, kept in server
 * order in a list that the getter exposes.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.MemberCouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的优惠卷
 * */
public class GetMyCouponInfoListHandler extends JsonHandler {
	private List<MemberCouponInfo> memberCouponInfoList = new ArrayList<MemberCouponInfo>();
	public List<MemberCouponInfo> getMemberCouponInfoList() {
		return memberCouponInfoList;
	}
	/**
	 * The array is read as text and parsed again; a missing userCouponList key throws, so the base
	 * class reports -1. Entries are appended, so reusing the handler accumulates coupons.
	 */
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		String userCouponJsonList = json_obj.get("userCouponList").toString();
		JSONArray listJsonArray = new JSONArray(userCouponJsonList);
		MemberCouponInfo memberCouponInfo;
		for (int i = 0; i < listJsonArray.length(); i++) {
			memberCouponInfo = new MemberCouponInfo(listJsonArray.getJSONObject(i));
			memberCouponInfoList.add(memberCouponInfo);
		}	
	}
}
