/*
 * Holds one bill record of ten string fields, each read from the JSON key of the same name, with a
 * getter and setter for each field.
 */
package com.example.nanliang.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BillItemInfo {

    /**
     * All values are stored as the strings getString returns; nothing here validates or converts
     * them.
     */
    private String id;
    private String bill_type;
    private String bill_head;
    private String bill_content;
    private String user_compayname;
    private String user_taxidcard;
    private String reg_address;
    private String reg_phone;
    private String reg_bank_number;
    private String reg_bank_name;

    public String getUser_taxidcard() {
        return user_taxidcard;
    }

    public void setUser_taxidcard(String user_taxidcard) {
        this.user_taxidcard = user_taxidcard;
    }

    public String getReg_address() {
        return reg_address;
    }

    public void setReg_address(String reg_address) {
        this.reg_address = reg_address;
    }

    public String getReg_phone() {
        return reg_phone;
    }

    public void setReg_phone(String reg_phone) {
        this.reg_phone = reg_phone;
    }

    public String getReg_bank_number() {
        return reg_bank_number;
    }

    public void setReg_bank_number(String reg_bank_number) {
        this.reg_bank_number = reg_bank_number;
    }

    public String getReg_bank_name() {
        return reg_bank_name;
    }

    public void setReg_bank_name(String reg_bank_name) {
        this.reg_bank_name = reg_bank_name;
    }

    /**
     * Leaves every field null until setters fill them.
     */
    public BillItemInfo() {

    }

    /**
     * Keys are read in declaration order, and each one must be present. If one is missing,
     * getString throws and the trace is printed; that field and all after it, through
     * reg_bank_name, stay null, while earlier ones keep their values. For example, an object
     * without user_taxidcard gives id through user_compayname set and the last five fields null.
     */
    public BillItemInfo(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getString("id");
            this.bill_type = jsonObject.getString("bill_type");
            this.bill_head = jsonObject.getString("bill_head");
            this.bill_content = jsonObject.getString("bill_content");
            this.user_compayname = jsonObject.getString("user_compayname");
            this.user_taxidcard = jsonObject.getString("user_taxidcard");
            this.reg_address = jsonObject.getString("reg_address");
            this.reg_phone = jsonObject.getString("reg_phone");
            this.reg_bank_number = jsonObject.getString("reg_bank_number");
            this.reg_bank_name = jsonObject.getString("reg_bank_name");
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

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getBill_head() {
        return bill_head;
    }

    public void setBill_head(String bill_head) {
        this.bill_head = bill_head;
    }

    public String getBill_content() {
        return bill_content;
    }

    public void setBill_content(String bill_content) {
        this.bill_content = bill_content;
    }

    public String getUser_compayname() {
        return user_compayname;
    }

    public void setUser_compayname(String user_compayname) {
        this.user_compayname = user_compayname;
    }

}
