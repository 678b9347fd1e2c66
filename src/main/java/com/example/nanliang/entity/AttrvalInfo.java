/*
 * Holds one attribute entry of four strings (attrval, attrcode, attrname, proid) read from an
 * upper-case-keyed JSON object. It can be passed through a Parcel between Android components.
 * writeToParcel and the Parcel constructor handle the four strings in the same order. That order
 * must stay matched, or fields come back swapped when read.
 */
package com.example.nanliang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AttrvalInfo implements Parcelable {

    private String attrval;
    private String attrcode;
    private String attrname;
    private String proid;

    public String getAttrval() {
        return attrval;
    }

    public void setAttrval(String attrval) {
        this.attrval = attrval;
    }

    public String getAttrcode() {
        return attrcode;
    }

    public void setAttrcode(String attrcode) {
        this.attrcode = attrcode;
    }

    public String getAttrname() {
        return attrname;
    }

    public void setAttrname(String attrname) {
        this.attrname = attrname;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public AttrvalInfo() {

    }

    /**
     * Each key is required by getString. The first missing key throws and is logged, and that
     * field and every later one stay null, while earlier fields keep their values.
     */
    public AttrvalInfo(JSONObject jsonObject) {
        try {
            this.attrval = jsonObject.getString("ATTRVAL");
            this.attrcode = jsonObject.getString("ATTRCODE");
            this.attrname = jsonObject.getString("ATTRNAME");
            this.proid = jsonObject.getString("PROID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.attrval);
        parcel.writeString(this.attrcode);
        parcel.writeString(this.attrname);
        parcel.writeString(this.proid);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<AttrvalInfo> CREATOR = new Creator<AttrvalInfo>() {
        @Override
        public AttrvalInfo createFromParcel(Parcel parcel) {
            return new AttrvalInfo(parcel);
        }

        @Override
        public AttrvalInfo[] newArray(int i) {
            return new AttrvalInfo[i];
        }
    };

    protected AttrvalInfo(Parcel parcel) {
        this.attrval = parcel.readString();
        this.attrcode = parcel.readString();
        this.attrname = parcel.readString();
        this.proid = parcel.readString();
    }
}
