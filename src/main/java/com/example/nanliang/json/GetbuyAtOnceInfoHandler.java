/*
 * Parses the buy-now response into a default address, the product, billing details, a cinv_number
 * string and an order-type flag; each object key is optional and overwrites its field only when it
 * holds an object.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.AddressInfo;
import com.example.nanliang.entity.BillMapInfo;
import com.example.nanliang.entity.NlBuyAtOnceInfo;

import org.json.JSONObject;

/**
 * 立即购买
 * */
public class GetbuyAtOnceInfoHandler extends JsonHandler {
	private NlBuyAtOnceInfo nlBuyAtOnceInfo;
	private AddressInfo nladdressInfo;
	private BillMapInfo nlbillMapInfo;
	private String cinv_number;
	private int isbigOrderType;

	public int getIsbigOrderType() {
		return isbigOrderType;
	}

	public void setIsbigOrderType(int isbigOrderType) {
		this.isbigOrderType = isbigOrderType;
	}

	public BillMapInfo getNlbillMapInfo() {
		return nlbillMapInfo;
	}

	public String getCinv_number() {
		return cinv_number;
	}

	@Override
	protected void parseJson(JSONObject json_obj) throws Exception {
		if(json_obj.optJSONObject("addressDefaultMap")!=null){
			nladdressInfo = new AddressInfo(json_obj.optJSONObject("addressDefaultMap"));
		}
		if(json_obj.optJSONObject("product")!=null){
			nlBuyAtOnceInfo = new NlBuyAtOnceInfo(json_obj.optJSONObject("product"));
		}
		if(json_obj.optJSONObject("billMap")!=null){
			nlbillMapInfo = new BillMapInfo(json_obj.optJSONObject("billMap"));
		}
		// optString gives an empty string and optInt gives 0 when their keys are absent, so these
		// two fields are replaced on every parse.
		cinv_number = json_obj.optString("cinv_number");
		isbigOrderType = json_obj.optInt("isbigOrderType",0);

	}
	
	public NlBuyAtOnceInfo getNlBuyAtOnceInfo() {
		return nlBuyAtOnceInfo;
	}

	public AddressInfo getNladdressInfo() {
		return nladdressInfo;
	}
}
