package com.example.nanliang.entity;

/**
 * One row of the cart page (MainGetCarJsonList): a local row id that the selection is keyed on,
 * the cart record id (shopId) and the numbers the row shows.
 */
public class DataBean {
    private int id;
    private String shopId;
    private String content;
    private int carNum;
    private float price;
    private String totalprice;
    private String face_pic1;
    private int isbigpro;

    public DataBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getFace_pic1() {
        return face_pic1;
    }

    public void setFace_pic1(String face_pic1) {
        this.face_pic1 = face_pic1;
    }

    public int getIsbigpro() {
        return isbigpro;
    }

    public void setIsbigpro(int isbigpro) {
        this.isbigpro = isbigpro;
    }
}
