/*
 * Holds one comment record (id, mem_user_id, comment_content, comment_star, comment_add_date)
 * parsed from lower-case JSON keys. It implements Parcelable so it can be put into an Intent or
 * Bundle. writeToParcel and the Parcel constructor write and read the five strings in the same
 * order. That order must be kept identical in both places when a field is added or moved.
 */
package com.example.nanliang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentInfo implements Parcelable {

    private String id;
    private String mem_user_id;
    private String comment_content;
    /**
     * Stored as the JSON string, not a number, so any star display must parse it.
     */
    private String comment_star;
    private String comment_add_date;

    public String getComment_add_date() {
        return comment_add_date;
    }

    public void setComment_add_date(String comment_add_date) {
        this.comment_add_date = comment_add_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMem_user_id() {
        return mem_user_id;
    }

    public void setMem_user_id(String mem_user_id) {
        this.mem_user_id = mem_user_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_star() {
        return comment_star;
    }

    public void setComment_star(String comment_star) {
        this.comment_star = comment_star;
    }

    public CommentInfo() {

    }

    /**
     * The first missing key stops the rest. For example, without comment_star, the fields id,
     * mem_user_id and comment_content are set, while comment_star and comment_add_date stay null.
     */
    public CommentInfo(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getString("id");
            this.mem_user_id = jsonObject.getString("mem_user_id");
            this.comment_content = jsonObject.getString("comment_content");
            this.comment_star = jsonObject.getString("comment_star");
            this.comment_add_date = jsonObject.getString("comment_add_date");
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
        parcel.writeString(this.id);
        parcel.writeString(this.mem_user_id);
        parcel.writeString(this.comment_content);
        parcel.writeString(this.comment_star);
        parcel.writeString(this.comment_add_date);
    }

    /**
     * Android calls this to rebuild a CommentInfo from a Parcel and to allocate typed arrays when
     * a list of them is unparcelled.
     */
    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel parcel) {
            return new CommentInfo(parcel);
        }

        @Override
        public CommentInfo[] newArray(int i) {
            return new CommentInfo[i];
        }
    };

    protected CommentInfo(Parcel parcel) {
        this.id = parcel.readString();
        this.mem_user_id = parcel.readString();
        this.comment_content = parcel.readString();
        this.comment_star = parcel.readString();
        this.comment_add_date = parcel.readString();
    }
}
