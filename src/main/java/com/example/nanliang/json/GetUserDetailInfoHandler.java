/*
 * Builds a UserDetailInfo from the response's user object when that key holds an object; otherwise
 * the getter keeps returning null or the value from an earlier parse.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.UserDetailInfo;

import org.json.JSONObject;

/**
 * 用户详情
 * */
public class GetUserDetailInfoHandler extends JsonHandler {
	private UserDetailInfo userDetailInfo;
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		if(json_obj.optJSONObject("user")!=null){
			userDetailInfo = new UserDetailInfo(json_obj.optJSONObject("user"));
		}
	}
	public UserDetailInfo getUserDetailInfo(){
		return userDetailInfo;
	}

}
