/*
 * Keeps the "msg" text of a phone-number check reply; optString yields an empty string when the
 * key is missing.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * 检测手机号码是否存在json信息
 */
public class CheckPhoneHandler extends JsonHandler {
    private String msg;

    @Override
    protected void parseJson(JSONObject jsonObject) throws Exception {
        msg = jsonObject.optString("msg");
    }

    public String getMsg() {
        return msg;
    }

}
