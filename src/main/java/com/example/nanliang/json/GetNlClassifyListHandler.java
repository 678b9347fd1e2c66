/*
 * Parses a category page response in three passes: the catname array into CatnameInfo, listCate
 * into listCateInfo and list into ClassIfyShopInfo, each appended to its own list. The three keys
 * are read in that order and all are required; if one is missing, the earlier lists stay filled
 * while the base class sets the result code to -1.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.CatnameInfo;
import com.example.nanliang.entity.ClassIfyShopInfo;
import com.example.nanliang.entity.listCateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类
 * */
public class GetNlClassifyListHandler extends JsonHandler {
	private List<CatnameInfo> catnameInfoList = new ArrayList<CatnameInfo>();
	private List<listCateInfo> listcateInfoList = new ArrayList<listCateInfo>();
	private List<ClassIfyShopInfo> classifyInfoList = new ArrayList<ClassIfyShopInfo>();
	public List<CatnameInfo> getCatnameInfoList() {
		return catnameInfoList;
	}
	public List<listCateInfo> getListcateInfoList() {
		return listcateInfoList;
	}
	public List<ClassIfyShopInfo> getClassifyInfoList() {
		return classifyInfoList;
	}
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		String catnameJsonList = json_obj.get("catname").toString();
		JSONArray catnameJsonArray = new JSONArray(catnameJsonList);
		CatnameInfo catnameInfo;
		for (int i = 0; i < catnameJsonArray.length(); i++) {
			catnameInfo = new CatnameInfo(catnameJsonArray.getJSONObject(i));
			// 大客户专区不放入分类列表
			if(!catnameInfo.getCategory_name().equals("大客户专区")){
				catnameInfoList.add(catnameInfo);
			}
		}
		
		String listCateJsonList = json_obj.get("listCate").toString();
		JSONArray listCateJsonArray = new JSONArray(listCateJsonList);
		listCateInfo listcateInfo;
		for (int i = 0; i < listCateJsonArray.length(); i++) {
			listcateInfo = new listCateInfo(listCateJsonArray.getJSONObject(i));
			listcateInfoList.add(listcateInfo);
		}
		//ClassIfyShopInfo
		String shopJsonList = json_obj.get("list").toString();
		// The list key holds the shop entries; nothing is filtered in this pass.
		JSONArray shopJsonArray = new JSONArray(shopJsonList);
		ClassIfyShopInfo classifyinfo;
		for (int i = 0; i < shopJsonArray.length(); i++) {
			classifyinfo = new ClassIfyShopInfo(shopJsonArray.getJSONObject(i));
			classifyInfoList.add(classifyinfo);
		}
		
	}
}
