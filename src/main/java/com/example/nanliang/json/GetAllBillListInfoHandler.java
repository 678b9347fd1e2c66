/*
 * Turns each object in the reply's "billslist" array into a BillItemInfo, in array order, and
 * keeps them in billItemList.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.BillItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllBillListInfoHandler extends JsonHandler {
    private List<BillItemInfo> billItemList = new ArrayList<BillItemInfo>();

    @Override
    protected void parseJson(JSONObject jsonObject) throws Exception {
        // get throws when "billslist" is absent. The list is only appended to, so a second parse
        // adds to the earlier items.
        String billJsonList = jsonObject.get("billslist").toString();
        JSONArray billJsonArray = new JSONArray(billJsonList);
        for (int i = 0; i < billJsonArray.length(); i++) {
            BillItemInfo mBillItemInfo = new BillItemInfo(
                    billJsonArray.getJSONObject(i));
            billItemList.add(mBillItemInfo);
        }
    }

    public List<BillItemInfo> getBillItemList() {
        return billItemList;
    }
}
