/*
 * Holds one rule made of an id, minimum and maximum buy values and a red_value, all as strings. It
 * is built from JSON or rebuilt from a Parcel, so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must keep the same order (id, minimum, maximum, then
 * red_value), because values are read back by position.
 */
package com.example.nanliang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class fullRedInfo implements Parcelable {
    private String id;
    private String buy_min_value;
    private String buy_max_value;
    private String red_value;

    public fullRedInfo() {
    }

    /**
     * A missing key throws JSONException, which is logged, and the fields after it stay null;
     * only BUY_MIN_VALUE may be missing (buy_min_value then stays null).
     */
    public fullRedInfo(JSONObject jsonObject) {
        try {
            id = jsonObject.getString("ID");
            buy_min_value = jsonObject.optString("BUY_MIN_VALUE", null);
            buy_max_value = jsonObject.getString("BUY_MAX_VALUE");
            red_value = jsonObject.getString("RED_VALUE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuy_min_value() {
        return buy_min_value;
    }

    public void setBuy_min_value(String buy_min_value) {
        this.buy_min_value = buy_min_value;
    }

    public String getBuy_max_value() {
        return buy_max_value;
    }

    public void setBuy_max_value(String buy_max_value) {
        this.buy_max_value = buy_max_value;
    }

    public String getRed_value() {
        return red_value;
    }

    public void setRed_value(String red_value) {
        this.red_value = red_value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(buy_min_value);
        parcel.writeString(buy_max_value);
        parcel.writeString(red_value);
    }

    /**
     * Must read exactly as writeToParcel writes. Swapping the buy_min_value and buy_max_value
     * reads would silently exchange the two bounds after a round trip.
     */
    protected fullRedInfo(Parcel in) {
        id = in.readString();
        buy_min_value = in.readString();
        buy_max_value = in.readString();
        red_value = in.readString();
    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<fullRedInfo> CREATOR = new Creator<fullRedInfo>() {
        @Override
        public fullRedInfo createFromParcel(Parcel in) {
            return new fullRedInfo(in);
        }

        @Override
        public fullRedInfo[] newArray(int size) {
            // Allocates an array of the given size with every slot null.
            return new fullRedInfo[size];
        }
    };
}
