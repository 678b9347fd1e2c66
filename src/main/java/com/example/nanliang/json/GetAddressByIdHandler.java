/*
 * Parses an address lookup reply into an optional GainAddressInfo and three lists of
 * LevelAddressInfo, one per address level. The lists are filled from the "onelevearea", "cityArea"
 * and "disArea" arrays, in that order. The lists start empty and parseJson only appends to them,
 * so parsing twice with the same handler doubles their contents. A missing array key throws out of
 * parseJson and can leave earlier lists filled and later ones empty.
 */
package com.example.nanliang.json;

import com.example.nanliang.entity.GainAddressInfo;
import com.example.nanliang.entity.LevelAddressInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过地址id获得该地址的各级子地址信息json
 */
public class GetAddressByIdHandler extends JsonHandler {
    private GainAddressInfo mGainAddressInfo;
    private List<LevelAddressInfo> firstLevelAddressInfoList = new ArrayList<LevelAddressInfo>();
    private List<LevelAddressInfo> secondLevelAddressInfoList = new ArrayList<LevelAddressInfo>();
    private List<LevelAddressInfo> thirdLevelAddressInfoList = new ArrayList<LevelAddressInfo>();

    @Override
    protected void parseJson(JSONObject jsonObject) throws Exception {

        // The address object is optional; without it mGainAddressInfo stays null.
        if (jsonObject.optJSONObject("addressMap") != null) {
            mGainAddressInfo = new GainAddressInfo(jsonObject.optJSONObject("addressMap"));
        }
        // get throws if the key is absent. The value is turned back into text and parsed again, so
        // a value that is not an array fails in the JSONArray constructor.
        String firstLevelJsonList = jsonObject.get("onelevearea").toString();
        JSONArray firstLevelJsonArray = new JSONArray(firstLevelJsonList);
        for (int i = 0; i < firstLevelJsonArray.length(); i++) {
            LevelAddressInfo mLevelAddressInfo = new LevelAddressInfo(firstLevelJsonArray.getJSONObject(i));
            firstLevelAddressInfoList.add(mLevelAddressInfo);
        }
        String secondLevelJsonList = jsonObject.get("cityArea").toString();
        JSONArray secondLevelJsonArray = new JSONArray(secondLevelJsonList);
        for (int i = 0; i < secondLevelJsonArray.length(); i++) {
            LevelAddressInfo mLevelAddressInfo = new LevelAddressInfo(secondLevelJsonArray.getJSONObject(i));
            secondLevelAddressInfoList.add(mLevelAddressInfo);
        }
        String thirdLevelJsonList = jsonObject.get("disArea").toString();
        JSONArray thirdLevelJsonArray = new JSONArray(thirdLevelJsonList);
        // Each element must be a JSON object, or getJSONObject throws partway through the list.
        for (int i = 0; i < thirdLevelJsonArray.length(); i++) {
            LevelAddressInfo mLevelAddressInfo = new LevelAddressInfo(thirdLevelJsonArray.getJSONObject(i));
            thirdLevelAddressInfoList.add(mLevelAddressInfo);
        }
    }

    public List<LevelAddressInfo> getFirstLevelAddressInfoList() {
        return firstLevelAddressInfoList;
    }

    public List<LevelAddressInfo> getSecondLevelAddressInfoList() {
        return secondLevelAddressInfoList;
    }

    public List<LevelAddressInfo> getThirdLevelAddressInfoList() {
        return thirdLevelAddressInfoList;
    }

    /**
     * Returns null unless the reply carried an "addressMap" object.
     */
    public GainAddressInfo getmGainAddressInfo() {
        return mGainAddressInfo;
    }
}
