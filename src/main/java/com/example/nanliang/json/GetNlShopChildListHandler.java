/*
 * Holds a product detail page: parseJson fills the product, the promotion, comment and attribute
 * lists, plus the rating, cart count and collect flag from a response. The Parcelable methods let
 * the filled handler pass between Android components. writeToParcel and the Parcel constructor
 * must keep the same field order. Only the fields declared here travel in the parcel, so the base
 * result code and message are null in a recreated copy.
 */
package com.example.nanliang.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.example.nanliang.entity.AttrvalInfo;
import com.example.nanliang.entity.CommentInfo;
import com.example.nanliang.entity.Product;
import com.example.nanliang.entity.fullRedInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNlShopChildListHandler extends JsonHandler implements Parcelable {
	private List<fullRedInfo> fullRedinfoList = new ArrayList<fullRedInfo>();
	private List<CommentInfo> commentinfoList = new ArrayList<CommentInfo>();
	private List<AttrvalInfo>attrvalinfoList = new ArrayList<AttrvalInfo>();
	private Product productinfo;
	private String goodRate;//好评
	private String cartProNum;
	private int is_collect;
	public GetNlShopChildListHandler(){

	}
	/**
	 * Reads fields in exactly the order writeToParcel writes them: cartProNum, is_collect,
	 * goodRate, product, then the three lists. Each list is created fresh before readList fills
	 * it, using the element class's loader.
	 */
	protected GetNlShopChildListHandler(Parcel in) {
		cartProNum = in.readString();
		is_collect = in.readInt();
		goodRate = in.readString();
		productinfo=in.readParcelable(Product.class.getClassLoader());
		fullRedinfoList = new ArrayList<fullRedInfo>();
		in.readList(fullRedinfoList,fullRedInfo.class.getClassLoader());
		commentinfoList = new ArrayList<CommentInfo>();
		in.readList(commentinfoList,CommentInfo.class.getClassLoader());
		attrvalinfoList = new ArrayList<AttrvalInfo>();
		in.readList(attrvalinfoList,AttrvalInfo.class.getClassLoader());
	}

	/**
	 * Android uses this to recreate handlers from a Parcel; newArray only allocates the array.
	 */
	public static final Creator<GetNlShopChildListHandler> CREATOR = new Creator<GetNlShopChildListHandler>() {
		@Override
		public GetNlShopChildListHandler createFromParcel(Parcel in) {
			return new GetNlShopChildListHandler(in);
		}

		@Override
		public GetNlShopChildListHandler[] newArray(int size) {
			return new GetNlShopChildListHandler[size];
		}
	};

	public int getIs_collect() {
		return is_collect;
	}
	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public String getCartProNum() {
		return cartProNum;
	}
	public List<CommentInfo> getCommentinfoList() {
		return commentinfoList;
	}
	public List<AttrvalInfo> getAttrvalinfoList() {
		return attrvalinfoList;
	}

	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		// optJSONObject returns null when product is absent or not an object, which leaves
		// productinfo unchanged; otherwise fastjson maps the object text onto a Product.
		if(json_obj.optJSONObject("product")!=null){
			productinfo = JSON.parseObject( json_obj.optJSONObject("product").toString(), Product.class);
		}
		
		// fullRedList, comments and attrvalList are required and read in this order; a missing one
		// throws, leaving the earlier lists filled while the base class sets -1.
		String fullJsonList = json_obj.get("fullRedList").toString();
        JSONArray fulljsonArray = new JSONArray(fullJsonList);
        fullRedInfo fullredInfo ;
        for (int i = 0; i < fulljsonArray.length(); i++) {
        	fullredInfo = new fullRedInfo(fulljsonArray.getJSONObject(i));
        	fullRedinfoList.add(fullredInfo);
		}
        //评论
        String commentJsonList = json_obj.get("comments").toString();
        JSONArray commentJsonArray = new JSONArray(commentJsonList);
        CommentInfo commentinfo;
        for (int i = 0; i < commentJsonArray.length(); i++) {
        	commentinfo = new CommentInfo(commentJsonArray.getJSONObject(i));
        	commentinfoList.add(commentinfo);
		}
        // opt returns null only for an absent key, so any present value, including a number, is
        // stored as its string form.
        if(json_obj.opt("goodRate")!=null){
        	goodRate = json_obj.get("goodRate").toString();
        }
        String attrvalJsonList = json_obj.get("attrvalList").toString();
        JSONArray attrvalJsonArray = new JSONArray(attrvalJsonList);
        AttrvalInfo attrvalInfo;
        for (int i = 0; i < attrvalJsonArray.length(); i++) {
        	attrvalInfo = new AttrvalInfo(attrvalJsonArray.getJSONObject(i));
        	attrvalinfoList.add(attrvalInfo);
		}
        if(json_obj.opt("cartProNum")!=null){
        	cartProNum = json_obj.get("cartProNum").toString();
        }
        // optInt yields 0 when is_collect is missing or not numeric.
        is_collect=json_obj.optInt("is_collect");
		
	}
	public String getGoodRate() {
		return goodRate;
	}

	public List<fullRedInfo> getFullRedinfoList() {
		return fullRedinfoList;
	}
	
	public Product getProductinfo() {
		return productinfo;
	}

	/**
	 * The write order here defines the parcel layout that the Parcel constructor reads; changing
	 * one side requires the same change on the other.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cartProNum);
		dest.writeInt(is_collect);
		dest.writeString(goodRate);
		dest.writeParcelable(productinfo,flags);
		dest.writeList(fullRedinfoList);
		dest.writeList(commentinfoList);
		dest.writeList(attrvalinfoList);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
}
