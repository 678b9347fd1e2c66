/*
 * Holds one shop entry as six String fields with plain getters and setters, plus a public selected
 * flag; nothing here parses, validates or converts the values.
 */
package com.example.nanliang.entity;

public class MarkShopInfo {
    private String ID;

    /**
     * Public and outside the accessors, so callers read and toggle it directly; each new instance
     * starts unselected.
     */
    public boolean selected=false;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCINV_ID() {
        return CINV_ID;
    }

    public void setCINV_ID(String CINV_ID) {
        this.CINV_ID = CINV_ID;
    }

    public String getINVS_COST() {
        return INVS_COST;
    }

    public void setINVS_COST(String INVS_COST) {
        this.INVS_COST = INVS_COST;
    }

    public String getCINV_NAME() {
        return CINV_NAME;
    }

    public void setCINV_NAME(String CINV_NAME) {
        this.CINV_NAME = CINV_NAME;
    }

    public String getFACE_PIC1() {
        return FACE_PIC1;
    }

    public void setFACE_PIC1(String FACE_PIC1) {
        this.FACE_PIC1 = FACE_PIC1;
    }

    public String getCOLL_ID() {
        return COLL_ID;
    }

    public void setCOLL_ID(String COLL_ID) {
        this.COLL_ID = COLL_ID;
    }

    /**
     * These fields are declared after the accessors, which Java allows in any order; all start
     * null until a setter runs.
     */
    private String CINV_ID;
    private String INVS_COST;
    private String CINV_NAME;
    private String FACE_PIC1;
    private String COLL_ID;



}
