/*
 * Extracts the uploaded image's filename from data.result_content in the response.
 */
package com.example.nanliang.json;

import org.json.JSONObject;

/**
 * 图片上传返回图片名称
 * */
public class UpLoadResultHandler extends JsonHandler {
	private String filename;

	public String getFilename() {
		return filename;
	}

	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
        JSONObject jsonObject = json_obj.optJSONObject("data");
        if(jsonObject!=null){
        	// When data exists, a missing result_content or filename throws and the base class
        	// sets -1; without data, filename stays null.
        	filename = jsonObject.optJSONObject("result_content").getString("filename");
        	
        }
	}

}
