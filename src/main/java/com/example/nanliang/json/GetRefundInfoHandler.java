/*
 * Parses a refund detail response into a RefundInfo from orderMap, a list of MyOrderInfo goods
 * from goodsList and an optional list of ExpressInfo shipments from expressList.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.ExpressInfo;
import com.example.nanliang.entity.MyOrderInfo;
import com.example.nanliang.entity.RefundInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRefundInfoHandler extends JsonHandler {
	private RefundInfo mRefundInfo;
	private List<MyOrderInfo> myOrderInfoList = new ArrayList<MyOrderInfo>();
	private List<ExpressInfo> mExpressInfoList = new ArrayList<ExpressInfo>();
	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		// Both lists are cleared first, so each parse reflects only the latest response;
		// mRefundInfo is not reset and keeps its previous value when orderMap is absent.
		myOrderInfoList.clear();
		mExpressInfoList.clear();
		if(json_obj.optJSONObject("orderMap")!=null){
			mRefundInfo = new RefundInfo(json_obj.optJSONObject("orderMap"));
		}
		//goodsList 
		String goodsJsonList= json_obj.get("goodsList").toString();
        // goodsList is required; a missing key throws and the base class sets -1, leaving the
        // express list empty for this parse.
        JSONArray goodsJsonArray = new JSONArray(goodsJsonList);
        MyOrderInfo myOrderInfo;
        for (int i = 0; i < goodsJsonArray.length(); i++) {
        	myOrderInfo = new MyOrderInfo(goodsJsonArray.getJSONObject(i));
        	myOrderInfoList.add(myOrderInfo);
       }
        //物流快递运单
        String expressJsonList = json_obj.optString("expressList",null);
        // optString with a null fallback returns null only when expressList is absent, and then
        // the express list stays empty; a present value is parsed again as an array.
        if(expressJsonList!=null){
        	 JSONArray expressJsonArray = new JSONArray(expressJsonList);
             ExpressInfo expressInfo;
             for (int i = 0; i < expressJsonArray.length(); i++) {
            	 expressInfo = new ExpressInfo(expressJsonArray.getJSONObject(i));
            	 mExpressInfoList.add(expressInfo);
            }
        }
	   
		
	}
	public RefundInfo getmRefundInfo() {
		return mRefundInfo;
	}
	public List<MyOrderInfo> getMyOrderInfoList() {
		return myOrderInfoList;
	}
	public List<ExpressInfo> getmExpressInfoList() {
		return mExpressInfoList;
	}

	

}
