/*
 * Reads an optional "typecount" object into a ProductComment, and every element of the "comments"
 * array into a CommentInfo list.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.CommentInfo;
import com.example.nanliang.entity.ProductComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取商品详情页下所有的商品的所有评论信息
 */
public class GetAllCommentListHandler extends JsonHandler {
	private List<CommentInfo> commentinfoList=new ArrayList<CommentInfo>();
	private ProductComment productcommentinfo;
	
	

	public List<CommentInfo> getCommentinfoList() {
		return commentinfoList;
	}

	@Override
	protected void parseJson(JSONObject jsonObject) throws Exception {
		// Without a "typecount" object, productcommentinfo stays null while the comments are still
		// parsed.
		if (jsonObject.optJSONObject("typecount") != null) {
			productcommentinfo = new ProductComment(jsonObject
					.optJSONObject("typecount"));
		}
		
		// A missing "comments" key throws here, after productcommentinfo may already have been
		// set.
		String commentJsonList = jsonObject.get("comments").toString();
		JSONArray commentJsonArray = new JSONArray(commentJsonList);
		for (int i = 0; i < commentJsonArray.length(); i++) {
			CommentInfo mCommentInfo = new CommentInfo(commentJsonArray.getJSONObject(i));
			commentinfoList.add(mCommentInfo);
		}
	}

	public ProductComment getProductcommentinfo() {
		return productcommentinfo;
	}

}
