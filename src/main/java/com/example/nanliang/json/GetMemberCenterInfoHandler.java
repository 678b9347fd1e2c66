/*
 * Builds a MemberUserInfo from the reply's "user" object; when that object is missing or is not an
 * object, memberuserInfo stays null and no exception is raised.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.MemberUserInfo;

import org.json.JSONObject;

/**
 * 获取会员中心详细信息
 */
public class GetMemberCenterInfoHandler extends JsonHandler {
	private MemberUserInfo memberuserInfo;

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		if (jsonObject.optJSONObject("user") != null) {
			memberuserInfo = new MemberUserInfo(jsonObject.optJSONObject("user"));
		}
	}

	public MemberUserInfo getMemberuserInfo() {
		return memberuserInfo;
	}

}
