/*
 * Parses an order-confirmation reply into an optional default AddressInfo from
 * "addressDefaultMap", a list of NlConfirmInfo from the "list" array, an optional BillMapInfo from
 * "billMap", and the integer isbigOrderType. Only the "list" key is required. Its absence throws,
 * and because billMap and isbigOrderType are read after it, they then keep their defaults of null
 * and 0.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.AddressInfo;
import com.example.nanliang.entity.BillMapInfo;
import com.example.nanliang.entity.NlConfirmInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取订单确认信息
 */
public class GetConfirmInfoHandler extends JsonHandler {
    private AddressInfo nladdressInfo;
    private List<NlConfirmInfo> nlconfirmInfoList = new ArrayList<NlConfirmInfo>();
    private BillMapInfo nlbillMapInfo;
    private int isbigOrderType;

    public AddressInfo getNladdressInfo() {
        return nladdressInfo;
    }

    public int getIsbigOrderType() {
        return isbigOrderType;
    }

    /**
     * Lets callers replace the parsed value; a later parseJson call overwrites it again.
     */
    public void setIsbigOrderType(int isbigOrderType) {
        this.isbigOrderType = isbigOrderType;
    }

    @Override
    protected void parseJson(JSONObject jsonObject) throws Exception {
        if (jsonObject.optJSONObject("addressDefaultMap") != null) {
            nladdressInfo = new AddressInfo(
                    jsonObject.optJSONObject("addressDefaultMap"));
        }
        // get throws when "list" is absent, and each element must be an object, or getJSONObject
        // throws.
        String goodsJsonList = jsonObject.get("list").toString();
        JSONArray goodsJsonArray = new JSONArray(goodsJsonList);
        for (int i = 0; i < goodsJsonArray.length(); i++) {
            NlConfirmInfo mNlConfirmInfo = new NlConfirmInfo(
                    goodsJsonArray.getJSONObject(i));
            nlconfirmInfoList.add(mNlConfirmInfo);
        }
        if (jsonObject.optJSONObject("billMap") != null) {
            nlbillMapInfo = new BillMapInfo(
                    jsonObject.optJSONObject("billMap"));
        }
        // optInt returns 0 when the key is missing or its value can't be read as a number.
        isbigOrderType = jsonObject.optInt("isbigOrderType", 0);

    }

    public List<NlConfirmInfo> getNlconfirmInfoList() {
        return nlconfirmInfoList;
    }

    public BillMapInfo getNlbillMapInfo() {
        return nlbillMapInfo;
    }

}
