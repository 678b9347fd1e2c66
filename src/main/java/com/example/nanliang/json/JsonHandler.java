/*
 * Base for response parsers: the public parseJson(String) checks the text, records a result code
 * and message, then hands the parsed object to the subclass's parseJson(JSONObject).
 */
package com.example.nanliang.json;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonHandler {
	private String resultCode = null;
	private String resultMsg = null;
	
	/**
	 * Returns an empty string instead of null when the key is absent.
	 */
	protected String getNString(JSONObject json_obj, String key) {
        String value;
        try {
            value = json_obj.optString(key, "");
        }catch (Exception e){
            e.printStackTrace();
            value = "";
        }
        return value;
    }

	protected JSONObject getJSONObject(JSONObject json_obj, String key){
		JSONObject obj;
		try {
			obj = json_obj.optJSONObject(key);
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	protected JSONArray getJSONArray(JSONObject json_obj, String key){
		JSONArray array;
		try {
			// getJSONArray throws on a missing or non-array value; the catch turns that into null.
			array = json_obj.getJSONArray(key);
		} catch (Exception e) {
			e.printStackTrace();
			array = null;
		}
		return array;
	}


	protected abstract void parseJson(JSONObject json_obj) throws Exception;

	public void parseJson(String json_str) {
		try {
			// A null body sets -1 and leaves resultMsg at its previous value.
			if (json_str == null)
				this.setResultCode("-1");
			else {
				JSONObject json_obj = new JSONObject(json_str);
				// The code is set to 1 before subclass parsing, so any subclass exception is
				// caught below and replaces it with -1, while fields already filled remain.
				this.setResultCode("1");
				String errMsg = getNString(json_obj, "message");
				this.setResultMsg(errMsg);
				this.parseJson(json_obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.setResultCode("-1");
			this.setResultMsg("网络请求失败...");
		}
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

}
