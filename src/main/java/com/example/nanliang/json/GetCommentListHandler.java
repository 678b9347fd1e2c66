/*
 * Reads every element of the reply's "comments" array into a CommentInfo and appends it to
 * commentinfoList in array order.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.CommentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description  用于获取普通商品下的所有的评论信息
 */
public class GetCommentListHandler extends JsonHandler {
    private List<CommentInfo> commentinfoList = new ArrayList<CommentInfo>();


    public List<CommentInfo> getCommentinfoList() {
        return commentinfoList;
    }

    @Override
    protected void parseJson(JSONObject jsonObject) throws Exception {
        // get throws if "comments" is missing. Unlike GetAllCommentListHandler, this handler reads
        // no "typecount" summary.
        String commentJsonList = jsonObject.get("comments").toString();
        JSONArray commentJsonArray = new JSONArray(commentJsonList);
        for (int i = 0; i < commentJsonArray.length(); i++) {
            CommentInfo mCommentInfo = new CommentInfo(commentJsonArray.getJSONObject(i));
            commentinfoList.add(mCommentInfo);
        }
    }

}
