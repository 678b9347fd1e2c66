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
	/**
	 * Parses three required arrays in order: catname, listCate, list. If a later key is missing,
	 * the earlier lists stay filled while the base parse reports -1.
	 */
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		String JsonList1 = json_obj.get("catname").toString();
		JSONArray jsonArray = new JSONArray(JsonList1);
		CatnameInfo catnameInfo;
		for (int i = 0; i < jsonArray.length(); i++) {
			catnameInfo = new CatnameInfo(jsonArray.getJSONObject(i));
			// 大客户专区不放入分类列表
			if(!catnameInfo.getCategory_name().equals("大客户专区")){
				catnameInfoList.add(catnameInfo);
			}
		}
		
		// Unlike catname, listCate entries are kept without filtering.
		String JsonList = json_obj.get("listCate").toString();
		JSONArray listJsonArray = new JSONArray(JsonList);
		listCateInfo listcateInfo;
		for (int i = 0; i < listJsonArray.length(); i++) {
			listcateInfo = new listCateInfo(listJsonArray.getJSONObject(i));
			listcateInfoList.add(listcateInfo);
		}
		//ClassIfyShopInfo
		String JsonList2 = json_obj.get("list").toString();
		// Products from the list array; appended, never cleared.
		JSONArray listJsonArray2 = new JSONArray(JsonList2);
		ClassIfyShopInfo classifyinfo;
		for (int i = 0; i < listJsonArray2.length(); i++) {
			classifyinfo = new ClassIfyShopInfo(listJsonArray2.getJSONObject(i));
			classifyInfoList.add(classifyinfo);
		}
		
	}
}
