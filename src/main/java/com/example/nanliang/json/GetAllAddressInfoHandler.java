/*
 * Parses the saved-address reply: each element of the "list" array becomes a GainAddressInfo
 * appended to gainAddressList, and "isDefault" is kept as text.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.GainAddressInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description 获取所有地址
 */
public class GetAllAddressInfoHandler extends JsonHandler {
    private List<GainAddressInfo> gainAddressList = new ArrayList<GainAddressInfo>();
    private String isDefault;

    public String getIsDefault() {
        return isDefault;
    }

    @Override
    protected void parseJson(JSONObject jsonObject) throws Exception {
        // A missing "list" key throws before isDefault is read, which leaves it null.
        String addressJsonList = jsonObject.get("list").toString();
        JSONArray addressJsonArray = new JSONArray(addressJsonList);
        for (int i = 0; i < addressJsonArray.length(); i++) {
            GainAddressInfo mGainAddressInfo = new GainAddressInfo(
                    addressJsonArray.getJSONObject(i));
            gainAddressList.add(mGainAddressInfo);
        }
        // optString gives an empty string, not null, when the key is absent.
        isDefault = jsonObject.optString("isDefault");
    }

    public List<GainAddressInfo> getGainAddressList() {
        return gainAddressList;
    }
}
