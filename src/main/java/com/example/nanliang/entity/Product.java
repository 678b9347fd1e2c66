/*
 * Carries one product's details as 33 strings plus one boolean, and lets Android pass the whole
 * object between components as a Parcelable. It has no JSON constructor: instances are filled
 * through setters, flattened by writeToParcel, and rebuilt by CREATOR, which calls the Parcel
 * constructor. Those two methods must handle the same 34 fields in the same order, because a
 * Parcel stores values by position, not by name.
 */
package com.example.nanliang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品信息
 */
public class Product implements Parcelable {
    /**
     * The only non-string field; it travels through the parcel as a single byte, 1 for true and 0
     * for false.
     */
    private boolean isbigpro;
    private String id;//产品id
    private String cinvmnem_code;//产品快捷码
    private String cinv_name;//产品名称
    /**
     * Prices, stock and counts are all kept as text. Callers parse them before any arithmetic, and
     * an unset one is null, not zero.
     */
    private String invs_cost;//产品成本单价
    private String isafe_num;//安全库存
    private String pro_detail;//产品描述
    private String face_pic1;//主图
    private String face_pic2;//正面图
    private String face_pic3;//侧面图
    private String face_pic4;//反面图
    private String face_pic5;//底面图
    private String comment_total_number;//评论数量
    private String sales;//销量
    /**
     * Flags such as is_pinkage, isnl and is_points are strings as well; only isbigpro is typed as
     * boolean.
     */
    private String is_pinkage;//是否包邮
    private String relevant_accessories_code;//配套用品id
    private String prepare_product;//关联商品
    private String combination_id;//赠品id
    private String breviary_picture;
    private String packe_detailed_list;
    private String isnl;//是否南粮
    private String istg;
    private String brand;//商品品牌
    private String fgrossw;//商品毛重
    private String ccurrencyname;//商品币种
    private String cenglishname;//商品英文名称
    private String cpackingtype;//商品包装方式
    private String is_points;//是否积分商品
    private String freightid;//快递公司id
    private String fix_price;//市场价
    private String pro_price;//促销价
    private String type;
    /**
     * The purchase limit and end time are also plain strings; nothing in this class parses a
     * number or a time from them.
     */
    private String xgNum;//限购数量
    private String time;//抢购结束时间

    /**
     * Leaves every string null and isbigpro false until setters fill them.
     */
    public Product() {
    }

    /**
     * Rebuilds a product by reading values in exactly the sequence writeToParcel wrote them.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * value into the wrong field, with no error raised.
     */
    protected Product(Parcel in) {
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel writes for
        // isbigpro.
        isbigpro = in.readByte() != 0;
        // readString gives back null where null was written, so fields that were never set survive
        // the round trip as null.
        id = in.readString();
        cinvmnem_code = in.readString();
        cinv_name = in.readString();
        invs_cost = in.readString();
        isafe_num = in.readString();
        pro_detail = in.readString();
        face_pic1 = in.readString();
        face_pic2 = in.readString();
        face_pic3 = in.readString();
        face_pic4 = in.readString();
        face_pic5 = in.readString();
        comment_total_number = in.readString();
        sales = in.readString();
        is_pinkage = in.readString();
        relevant_accessories_code = in.readString();
        prepare_product = in.readString();
        combination_id = in.readString();
        breviary_picture = in.readString();
        packe_detailed_list = in.readString();
        isnl = in.readString();
        istg = in.readString();
        brand = in.readString();
        fgrossw = in.readString();
        ccurrencyname = in.readString();
        cenglishname = in.readString();
        cpackingtype = in.readString();
        is_points = in.readString();
        freightid = in.readString();
        fix_price = in.readString();
        pro_price = in.readString();
        type = in.readString();
        xgNum = in.readString();
        time = in.readString();
    }

    /**
     * Accessors store and return values as given, with no parsing or checks. The boolean getter
     * keeps the field name as it stands, giving isIsbigpro.
     */
    public boolean isIsbigpro() {
        return isbigpro;
    }

    public void setIsbigpro(boolean isbigpro) {
        this.isbigpro = isbigpro;
    }

    public String getPro_price() {
        return pro_price;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getXgNum() {
        return xgNum;
    }

    public void setXgNum(String xgNum) {
        this.xgNum = xgNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCinvmnem_code() {
        return cinvmnem_code;
    }

    public void setCinvmnem_code(String cinvmnem_code) {
        this.cinvmnem_code = cinvmnem_code;
    }

    public String getCinv_name() {
        return cinv_name;
    }

    public void setCinv_name(String cinv_name) {
        this.cinv_name = cinv_name;
    }

    public String getInvs_cost() {
        return invs_cost;
    }

    public void setInvs_cost(String invs_cost) {
        this.invs_cost = invs_cost;
    }

    public String getIsafe_num() {
        return isafe_num;
    }

    public void setIsafe_num(String isafe_num) {
        this.isafe_num = isafe_num;
    }

    public String getPro_detail() {
        return pro_detail;
    }

    public void setPro_detail(String pro_detail) {
        this.pro_detail = pro_detail;
    }

    public String getFace_pic1() {
        return face_pic1;
    }

    public void setFace_pic1(String face_pic1) {
        this.face_pic1 = face_pic1;
    }

    public String getFace_pic2() {
        return face_pic2;
    }

    public void setFace_pic2(String face_pic2) {
        this.face_pic2 = face_pic2;
    }

    public String getFace_pic3() {
        return face_pic3;
    }

    public void setFace_pic3(String face_pic3) {
        this.face_pic3 = face_pic3;
    }

    public String getFace_pic4() {
        return face_pic4;
    }

    public void setFace_pic4(String face_pic4) {
        this.face_pic4 = face_pic4;
    }

    public String getFace_pic5() {
        return face_pic5;
    }

    public void setFace_pic5(String face_pic5) {
        this.face_pic5 = face_pic5;
    }

    public String getComment_total_number() {
        return comment_total_number;
    }

    public void setComment_total_number(String comment_total_number) {
        this.comment_total_number = comment_total_number;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getIs_pinkage() {
        return is_pinkage;
    }

    public void setIs_pinkage(String is_pinkage) {
        this.is_pinkage = is_pinkage;
    }

    public String getRelevant_accessories_code() {
        return relevant_accessories_code;
    }

    public void setRelevant_accessories_code(String relevant_accessories_code) {
        this.relevant_accessories_code = relevant_accessories_code;
    }

    public String getPrepare_product() {
        return prepare_product;
    }

    public void setPrepare_product(String prepare_product) {
        this.prepare_product = prepare_product;
    }

    public String getCombination_id() {
        return combination_id;
    }

    public void setCombination_id(String combination_id) {
        this.combination_id = combination_id;
    }

    public String getBreviary_picture() {
        return breviary_picture;
    }

    public void setBreviary_picture(String breviary_picture) {
        this.breviary_picture = breviary_picture;
    }

    public String getPacke_detailed_list() {
        return packe_detailed_list;
    }

    public void setPacke_detailed_list(String packe_detailed_list) {
        this.packe_detailed_list = packe_detailed_list;
    }

    public String getIsnl() {
        return isnl;
    }

    public void setIsnl(String isnl) {
        this.isnl = isnl;
    }

    public String getIstg() {
        return istg;
    }

    public void setIstg(String istg) {
        this.istg = istg;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFgrossw() {
        return fgrossw;
    }

    public void setFgrossw(String fgrossw) {
        this.fgrossw = fgrossw;
    }

    public String getCcurrencyname() {
        return ccurrencyname;
    }

    public void setCcurrencyname(String ccurrencyname) {
        this.ccurrencyname = ccurrencyname;
    }

    public String getCenglishname() {
        return cenglishname;
    }

    public void setCenglishname(String cenglishname) {
        this.cenglishname = cenglishname;
    }

    public String getCpackingtype() {
        return cpackingtype;
    }

    public void setCpackingtype(String cpackingtype) {
        this.cpackingtype = cpackingtype;
    }

    public String getIs_points() {
        return is_points;
    }

    public void setIs_points(String is_points) {
        this.is_points = is_points;
    }

    public String getFreightid() {
        return freightid;
    }

    public void setFreightid(String freightid) {
        this.freightid = freightid;
    }

    public String getFix_price() {
        return fix_price;
    }

    public void setFix_price(String fix_price) {
        this.fix_price = fix_price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the flag as 1 or 0; the Parcel constructor reads it back with != 0.
        dest.writeByte((byte) (isbigpro ? 1 : 0));
        dest.writeString(id);
        dest.writeString(cinvmnem_code);
        dest.writeString(cinv_name);
        dest.writeString(invs_cost);
        dest.writeString(isafe_num);
        dest.writeString(pro_detail);
        dest.writeString(face_pic1);
        dest.writeString(face_pic2);
        dest.writeString(face_pic3);
        dest.writeString(face_pic4);
        dest.writeString(face_pic5);
        dest.writeString(comment_total_number);
        dest.writeString(sales);
        dest.writeString(is_pinkage);
        dest.writeString(relevant_accessories_code);
        dest.writeString(prepare_product);
        dest.writeString(combination_id);
        dest.writeString(breviary_picture);
        dest.writeString(packe_detailed_list);
        dest.writeString(isnl);
        dest.writeString(istg);
        dest.writeString(brand);
        dest.writeString(fgrossw);
        dest.writeString(ccurrencyname);
        dest.writeString(cenglishname);
        dest.writeString(cpackingtype);
        dest.writeString(is_points);
        dest.writeString(freightid);
        dest.writeString(fix_price);
        // pro_price, type, xgNum and time come last both here and in the Parcel constructor. A new
        // field must be added at the same position in both methods.
        dest.writeString(pro_price);
        dest.writeString(type);
        dest.writeString(xgNum);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            // Only allocates an array of the requested size; every slot starts as null.
            return new Product[size];
        }
    };
}
