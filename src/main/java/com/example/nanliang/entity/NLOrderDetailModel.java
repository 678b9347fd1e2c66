/*
 * Holds one order's detail as four plain parts: a list of goods entries (GoodsList), a pair of
 * contact strings (DistributionMap), a wide order record (OrderMap) and two aggregate values
 * (TotalMap). The outer object only stores and hands back references to these parts. It neither
 * builds them nor checks that they agree, so the sums in TotalMap and each entry's TOTAL_PRICE
 * stay whatever the caller set. The only logic is OrderMap.orderStatus, which turns the numeric
 * ISTATUS code into a Chinese display label on every call; for code 3 it also reads COMMENT_FLAG.
 * The parts are non-static inner classes, so code that creates one directly needs an outer
 * instance, as in model.new OrderMap().
 */
package com.example.nanliang.entity;

import java.util.List;

/**
 * Each of the four parts starts as null and stays null until its setter is called. Code reading
 * the parts must therefore handle an outer object whose parts were never filled.
 */
public class NLOrderDetailModel {
    /**
     * May be null (never set) or empty (set to an empty list); nothing in this class tells the two
     * apart or replaces null with an empty list.
     */
    private List<GoodsList> goodsList;
    /**
     * Returns the stored list reference itself, so adding or removing entries through the returned
     * list changes this model's contents.
     */
    public List<GoodsList> getGoodsList() {
        return goodsList;
    }
    /**
     * Stores the given reference without copying or validating it; null is accepted and later
     * getters return it unchanged.
     */
    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Holds only the two contact strings of DistributionMap; null until setDistributionMap is
     * called.
     */
    private DistributionMap distributionMap;
    public DistributionMap getDistributionMap() {
        return distributionMap;
    }
    public void setDistributionMap(DistributionMap distributionMap) {
        this.distributionMap = distributionMap;
    }

    /**
     * The part whose ISTATUS and COMMENT_FLAG feed orderStatus; callers wanting the label must
     * first check this is not null.
     */
    private OrderMap orderMap;
    public OrderMap getOrderMap() {
        return orderMap;
    }
    public void setOrderMap(OrderMap orderMap) {
        this.orderMap = orderMap;
    }

    /**
     * Holds aggregate values that are only stored here, never recomputed from goodsList, so they
     * reflect the last setTotalMap call rather than the current list.
     */
    private TotalMap totalMap;
    public TotalMap getTotalMap() {
        return totalMap;
    }
    public void setTotalMap(TotalMap totalMap) {
        this.totalMap = totalMap;
    }

    /**
     * One goods entry of the order. Being a non-static inner class, each instance keeps a hidden
     * reference to the NLOrderDetailModel that created it. Unset fields default to 0 for numbers
     * and null for strings.
     */
    public class GoodsList{
        private String COLOR;

        /**
         * Held as double, while FIX_PRICE and MARKET_PRICE below are long and cannot keep a
         * fractional part; mixing them in arithmetic widens the long to double.
         */
        private double CINV_PRICE;
        /**
         * Stored as given; nothing here multiplies CINV_PRICE by CINV_NUM, so for example a price
         * of 2.5 with CINV_NUM 4 yields 10.0 only if the source supplied 10.0.
         */
        private double TOTAL_PRICE;
        /**
         * A whole-number count held as long; zero is the default when never set and is not
         * rejected by its setter.
         */
        private long CINV_NUM;
        /**
         * Kept separately from OrderMap.ID in the same model; no code here checks that the two
         * values match.
         */
        private long ORDER_ID;
        private long ID;
        /**
         * Declared long, so a fractional amount must be rounded or truncated before it can be
         * stored through setFIX_PRICE.
         */
        private long FIX_PRICE;//预付费
        /**
         * A long flag rather than a boolean, so any value, not just 0 or 1, is stored as is; no
         * code in this class reads it.
         */
        private long IS_FIX;//是否是预付费
        private long CINV_ID;
        private String CINV_NAME;
        private String CINV_CODE;
        private String FACE_PIC1;
        /**
         * Stored as a raw long; unlike OrderMap.COMMENT_FLAG it plays no part in orderStatus.
         */
        private long IS_COMMENT;//是否已评论
        /**
         * Declared long while CINV_PRICE is double, so the two cannot be compared without a
         * widening conversion.
         */
        private long MARKET_PRICE;
        private String SIZE_YF;
        /**
         * A long here, but OrderMap.PRO_TYPE is a String, so comparing the two needs a parse or a
         * toString.
         */
        private long PRO_TYPE ;
        private String CINV_ATTR ;

        public long getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(long ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getCINV_CODE() {
            return CINV_CODE;
        }

        public void setCINV_CODE(String CINV_CODE) {
            this.CINV_CODE = CINV_CODE;
        }

        public String getCINV_NAME() {
            return CINV_NAME;
        }

        public void setCINV_NAME(String CINV_NAME) {
            this.CINV_NAME = CINV_NAME;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public long getID() {
            return ID;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        /**
         * Returns the long amount with no fractional part.
         */
        public long getFIX_PRICE() {
            return FIX_PRICE;
        }

        /**
         * Takes a long, so a caller holding a double price must convert it first; a value such as
         * 12.9 becomes 12 with a plain cast.
         */
        public void setFIX_PRICE(long FIX_PRICE) {
            this.FIX_PRICE = FIX_PRICE;
        }

        /**
         * Returns the unit price as given; no rounding is applied here.
         */
        public double getCINV_PRICE() {
            return CINV_PRICE;
        }

        /**
         * Stores the double unchanged; binary floating point means a value such as 0.1 is held
         * only approximately.
         */
        public void setCINV_PRICE(double CINV_PRICE) {
            this.CINV_PRICE = CINV_PRICE;
        }

        public long getIS_FIX() {
            return IS_FIX;
        }

        /**
         * Any long is accepted; no range is enforced.
         */
        public void setIS_FIX(long IS_FIX) {
            this.IS_FIX = IS_FIX;
        }

        public long getCINV_ID() {
            return CINV_ID;
        }

        public void setCINV_ID(long CINV_ID) {
            this.CINV_ID = CINV_ID;
        }

        public long getCINV_NUM() {
            return CINV_NUM;
        }

        public void setCINV_NUM(long CINV_NUM) {
            this.CINV_NUM = CINV_NUM;
        }

        public String getFACE_PIC1() {
            return FACE_PIC1;
        }

        public void setFACE_PIC1(String FACE_PIC1) {
            this.FACE_PIC1 = FACE_PIC1;
        }

        public long getIS_COMMENT() {
            return IS_COMMENT;
        }

        /**
         * Any long is accepted; the entry keeps the value until set again.
         */
        public void setIS_COMMENT(long IS_COMMENT) {
            this.IS_COMMENT = IS_COMMENT;
        }

        public long getMARKET_PRICE() {
            return MARKET_PRICE;
        }

        public void setMARKET_PRICE(long MARKET_PRICE) {
            this.MARKET_PRICE = MARKET_PRICE;
        }

        /**
         * Returns the stored total as is, not a product of price and count.
         */
        public double getTOTAL_PRICE() {
            return TOTAL_PRICE;
        }

        /**
         * Stores the given total without checking it against CINV_PRICE times CINV_NUM.
         */
        public void setTOTAL_PRICE(double TOTAL_PRICE) {
            this.TOTAL_PRICE = TOTAL_PRICE;
        }

        public String getSIZE_YF() {
            return SIZE_YF;
        }

        public void setSIZE_YF(String SIZE_YF) {
            this.SIZE_YF = SIZE_YF;
        }

        public long getPRO_TYPE() {
            return PRO_TYPE;
        }

        /**
         * Takes a long, unlike OrderMap.setPRO_TYPE, which takes a String.
         */
        public void setPRO_TYPE(long PRO_TYPE) {
            this.PRO_TYPE = PRO_TYPE;
        }

        public String getCINV_ATTR() {
            return CINV_ATTR;
        }

        public void setCINV_ATTR(String CINV_ATTR) {
            this.CINV_ATTR = CINV_ATTR;
        }
    }

    /**
     * Two string fields, both null until set; no method here joins or formats them.
     */
    public class DistributionMap{
        private String distribution_station_person_name;
        private String distribution_station_person_model_phone ;

        public String getDistribution_station_person_name() {
            return distribution_station_person_name;
        }

        /**
         * Stored as given; null and empty strings are both accepted.
         */
        public void setDistribution_station_person_name(String distribution_station_person_name) {
            this.distribution_station_person_name = distribution_station_person_name;
        }

        public String getDistribution_station_person_model_phone() {
            return distribution_station_person_model_phone;
        }

        /**
         * Stored as given with no format check on the value.
         */
        public void setDistribution_station_person_model_phone(String distribution_station_person_model_phone) {
            this.distribution_station_person_model_phone = distribution_station_person_model_phone;
        }
    }

    /**
     * A flat record with over a hundred fields, all set one by one through their setters; only
     * orderStatus derives anything from them. Numbers default to 0 and strings to null.
     */
    public class OrderMap{
        /**
         * Fields use three numeric types with no shared rule: some amounts are String (IMONEY,
         * FBOOKNATSUM), some float (COUPON_PRICE, CARDMONEY, FULL_PRICE) and some double (ZDSUM,
         * TOTALMONEY), so summing them needs parsing and type conversion first.
         */
        private String CINVOICECOMPANYABBNAME ;
        private long SHOP_COMMENT_FLAG ;
        private String CADDDATE ;
        private String CINVOICECOMPANY ;
        private String CPSNMOBILEPHONE ;
        private String FBOOKNATSUM ;
        private String DCHANGEVERIFYDATE ;
        /**
         * A long distinct from GoodsList.ORDER_ID; nothing here ties the two.
         */
        private long ID ;
        /**
         * Held as a String, so it must be parsed before any arithmetic; a null or non-numeric
         * value makes Double.parseDouble throw.
         */
        private String IMONEY ;
        /**
         * A double, unlike the float money fields, so it keeps about 15 to 16 significant digits
         * versus about 7 for float.
         */
        private double ZDSUM ;
        private String DEL_FLAG ;
        private String SEND_ORDER_TIME ;
        private String DPINVALIDDATE ;
        private String CDEPCODE ;
        private String IEXCHRATE;
        private String CSCCODE ;
        private String CADDNAME ;
        private String DCHANGEVERIFYTIME ;
        private String CPAYCODE ;
        private String WX_TIME_START ;
        private long NEEDBILL;
        private String PAY_STATUS ;
        private String PAY_TYPE ;
        private String CDCCODE ;
        private String CMEMO ;
        private String CSTCODE ;
        private String DMODDATE ;
        private String CANCELGOODS_EXPRESS_NO ;
        private String CSOCODE ;
        private String BILLNUM ;
        private long BILLSTATUS ;
        private String BCASHSALE ;
        private String IVOUCHSTATE ;
        private String EXPRESS_NO ;
        /**
         * Float keeps only about 7 significant digits, so 0.1f is stored as roughly 0.10000000149
         * and large amounts lose cents sooner than the double fields.
         */
        private float COUPON_PRICE ;
        private String SIGN_BUILDING;
        private String CSYSBARCODE ;
        private String EXPRESS_ID ;
        private String DVERIFYSYSTIME ;
        private String FIX_AUTOREPAIR_ID ;
        private float CARDMONEY ;
        private String CSVOUCHTYPE ;
        private String CATTACHMENT ;
        private String CADDCODE ;
        private String CBUSTYPE ;
        private String EXPRESS_NAME ;
        private String CCREDITCUSNAME ;
        private long TERMINAL_TYPE ;
        private float FREFREE ;
        private String DCLOSESYSTIME ;
        private float FULL_PRICE ;
        private String CSSCODE ;
        /**
         * The code read by orderStatus; with the default 0 the label is the unpaid one even if the
         * record was never filled.
         */
        private long ISTATUS ;
        private long PROVINCE ;
        private String CCUSCODE ;
        private String DENDDATE ;
        private String ORDER_MESSAGE ;
        private long ORDER_PREPARE_PRODUCT ;
        private String DDEPENDDATE ;
        private String CDELIVERUNIT ;
        private float INTEGRAL_DEDUCTION ;
        private String OPTNTY_NAME ;
        private String CEXCH_NAME ;
        private long ISORDERTYPE ;
        private String CHARGE_CODE ;
        private String CSSNAME ;
        private float BROKERAGE_MONEY ;
        private String CCCCODE ;
        private String CGATHINGCODE ;
        private String ALIPAYCODE ;
        private String DCREATESYSTIME ;
        /**
         * Consulted by orderStatus only when ISTATUS is 3; for any other status its value does not
         * change the label.
         */
        private long COMMENT_FLAG ;
        private String IPRINTCOUNT ;
        private String CPERSONCODE ;
        private String CCRMPERSONNAME ;
        private float COUPON_MONEY ;
        private String CCUSOADDRESS ;
        private String CMOBILEPHONE ;
        private String DMODIFYSYSTIME ;
        private String CANCELGOODS_EXPRESS_ID ;
        private String ITAXRATE ;
        private String CCUSPERSONCODE ;
        private String CANCELGOODS_EXPRESS_NAME ;
        private String WX_TIME_EXPIRE ;
        private String DDATE ;
        private String FIX_ADDNAME ;
        private String CCUSHAND ;
        private String CANCEL_PIC3 ;
        private String CANCEL_PIC4 ;
        private String COFFICEPHONE ;
        private long AFTER_THEN_INSTALLATION ;
        private long COUPON_LOGID ;
        private String CANCEL_REMARK ;
        private String ZIPCODE ;
        private String RETURN_TYPE ;
        private String CANCEL_PIC1 ;
        private String FGBOOKSUM ;
        private String LINENUM ;
        private String CANCEL_PIC2 ;
        /**
         * Stored independently of TotalMap.TOTAL_PRICE_SUM; no code here reconciles the two.
         */
        private double TOTALMONEY ;
        private String FGBOOKNATSUM ;
        /**
         * A String here, while GoodsList.PRO_TYPE is a long.
         */
        private String PRO_TYPE ;
        private String BILLCOPY ;
        private String BESTTIME ;

        /**
         * Builds a display label from ISTATUS by testing the codes 0 through 12 in order and
         * assigning one Chinese string per code. It is computed on every call and never cached, so
         * changing ISTATUS or COMMENT_FLAG through their setters changes the next result. Codes 0
         * to 2 mean unpaid, awaiting shipment and shipped; code 3 depends on COMMENT_FLAG; codes 4
         * to 12 cover refund, return and cancellation states.
         */
        public String orderStatus(){
            // Starting from the empty string means any code outside 0 to 12, such as -1 or 13,
            // returns "" rather than null, so the result never needs a null check.
            String statusStr="" ;
            // Comparisons are on the primitive long, so there is no unboxing or null case for
            // ISTATUS.
            if (this.ISTATUS==0){
                statusStr="未付款";
            }else if (this.ISTATUS==1){
                statusStr="待发货";
            }else if (this.ISTATUS==2){
                statusStr="已发货";
            }else if (this.ISTATUS==3){
                // Code 3 splits further on COMMENT_FLAG: 1 gives the reviewed label and 0 the
                // awaiting-review label. For example ISTATUS 3 with the default COMMENT_FLAG 0
                // returns "待评论".
                if (this.COMMENT_FLAG==1){
                    statusStr="已评论";
                }else if (this.COMMENT_FLAG==0){
                    statusStr="待评论";
                }else {
                    statusStr="交易完成";
                }
            }else if (this.ISTATUS==4){
                // Codes 4 to 8 map in turn to awaiting refund, return request approved, refund
                // request pending review, refund request rejected and refund succeeded.
                statusStr="待退款";
            }else if (this.ISTATUS==5){
                statusStr="申请退货通过";
            }else if (this.ISTATUS==6){
                statusStr="申请退款待审核";
            }else if (this.ISTATUS==7){
                statusStr="申请退款未通过";
            }else if (this.ISTATUS==8){
                statusStr="退款成功";
            }else if (this.ISTATUS==9){
                // Code 9 is the cancelled label; codes 10 to 12 are return request pending review,
                // rejected and approved.
                statusStr="交易取消";
            }else if (this.ISTATUS==10){
                statusStr="申请退货待审核";
            }else if (this.ISTATUS==11){
                statusStr="申请退货未通过";
            }else if (this.ISTATUS==12){
                statusStr="申请退货通过";
            }
            // Returns the single label chosen above, or "" when no branch matched.
            return statusStr ;
        }
        public float getBROKERAGE_MONEY() {
            return BROKERAGE_MONEY;
        }

        public void setBROKERAGE_MONEY(float BROKERAGE_MONEY) {
            this.BROKERAGE_MONEY = BROKERAGE_MONEY;
        }

        public long getCOUPON_LOGID() {
            return COUPON_LOGID;
        }

        public void setCOUPON_LOGID(long COUPON_LOGID) {
            this.COUPON_LOGID = COUPON_LOGID;
        }

        public String getDPINVALIDDATE() {
            return DPINVALIDDATE;
        }

        public void setDPINVALIDDATE(String DPINVALIDDATE) {
            this.DPINVALIDDATE = DPINVALIDDATE;
        }

        /**
         * Returns the raw numeric code; call orderStatus for its label.
         */
        public long getISTATUS() {
            return ISTATUS;
        }

        /**
         * Any long is accepted; values outside 0 to 12 make orderStatus return an empty string.
         */
        public void setISTATUS(long ISTATUS) {
            this.ISTATUS = ISTATUS;
        }

        public String getCSOCODE() {
            return CSOCODE;
        }

        public void setCSOCODE(String CSOCODE) {
            this.CSOCODE = CSOCODE;
        }

        public long getSHOP_COMMENT_FLAG() {
            return SHOP_COMMENT_FLAG;
        }

        public void setSHOP_COMMENT_FLAG(long SHOP_COMMENT_FLAG) {
            this.SHOP_COMMENT_FLAG = SHOP_COMMENT_FLAG;
        }

        public String getIPRINTCOUNT() {
            return IPRINTCOUNT;
        }

        public void setIPRINTCOUNT(String IPRINTCOUNT) {
            this.IPRINTCOUNT = IPRINTCOUNT;
        }

        public String getFGBOOKSUM() {
            return FGBOOKSUM;
        }

        public void setFGBOOKSUM(String FGBOOKSUM) {
            this.FGBOOKSUM = FGBOOKSUM;
        }

        public String getZIPCODE() {
            return ZIPCODE;
        }

        public void setZIPCODE(String ZIPCODE) {
            this.ZIPCODE = ZIPCODE;
        }

        public String getCADDCODE() {
            return CADDCODE;
        }

        public void setCADDCODE(String CADDCODE) {
            this.CADDCODE = CADDCODE;
        }

        public long getNEEDBILL() {
            return NEEDBILL;
        }

        public void setNEEDBILL(long NEEDBILL) {
            this.NEEDBILL = NEEDBILL;
        }

        /**
         * Returns the float as stored, with float precision.
         */
        public float getCOUPON_PRICE() {
            return COUPON_PRICE;
        }

        /**
         * A double argument must be narrowed with a cast, which can drop precision.
         */
        public void setCOUPON_PRICE(float COUPON_PRICE) {
            this.COUPON_PRICE = COUPON_PRICE;
        }

        public String getCOFFICEPHONE() {
            return COFFICEPHONE;
        }

        public void setCOFFICEPHONE(String COFFICEPHONE) {
            this.COFFICEPHONE = COFFICEPHONE;
        }

        public String getCSTCODE() {
            return CSTCODE;
        }

        public void setCSTCODE(String CSTCODE) {
            this.CSTCODE = CSTCODE;
        }

        public String getDDATE() {
            return DDATE;
        }

        public void setDDATE(String DDATE) {
            this.DDATE = DDATE;
        }

        public String getCINVOICECOMPANY() {
            return CINVOICECOMPANY;
        }

        public void setCINVOICECOMPANY(String CINVOICECOMPANY) {
            this.CINVOICECOMPANY = CINVOICECOMPANY;
        }

        public String getCANCEL_PIC1() {
            return CANCEL_PIC1;
        }

        public void setCANCEL_PIC1(String CANCEL_PIC1) {
            this.CANCEL_PIC1 = CANCEL_PIC1;
        }

        public String getCSSNAME() {
            return CSSNAME;
        }

        public void setCSSNAME(String CSSNAME) {
            this.CSSNAME = CSSNAME;
        }

        public String getCADDDATE() {
            return CADDDATE;
        }

        public void setCADDDATE(String CADDDATE) {
            this.CADDDATE = CADDDATE;
        }

        public String getCCRMPERSONNAME() {
            return CCRMPERSONNAME;
        }

        public void setCCRMPERSONNAME(String CCRMPERSONNAME) {
            this.CCRMPERSONNAME = CCRMPERSONNAME;
        }

        public float getFREFREE() {
            return FREFREE;
        }

        public void setFREFREE(float FREFREE) {
            this.FREFREE = FREFREE;
        }

        public String getCADDNAME() {
            return CADDNAME;
        }

        public void setCADDNAME(String CADDNAME) {
            this.CADDNAME = CADDNAME;
        }

        public String getPAY_TYPE() {
            return PAY_TYPE;
        }

        public void setPAY_TYPE(String PAY_TYPE) {
            this.PAY_TYPE = PAY_TYPE;
        }

        public String getCCUSOADDRESS() {
            return CCUSOADDRESS;
        }

        public void setCCUSOADDRESS(String CCUSOADDRESS) {
            this.CCUSOADDRESS = CCUSOADDRESS;
        }

        public String getFGBOOKNATSUM() {
            return FGBOOKNATSUM;
        }

        public void setFGBOOKNATSUM(String FGBOOKNATSUM) {
            this.FGBOOKNATSUM = FGBOOKNATSUM;
        }

        public float getCOUPON_MONEY() {
            return COUPON_MONEY;
        }

        public void setCOUPON_MONEY(float COUPON_MONEY) {
            this.COUPON_MONEY = COUPON_MONEY;
        }

        public String getFIX_ADDNAME() {
            return FIX_ADDNAME;
        }

        public void setFIX_ADDNAME(String FIX_ADDNAME) {
            this.FIX_ADDNAME = FIX_ADDNAME;
        }

        public String getRETURN_TYPE() {
            return RETURN_TYPE;
        }

        public void setRETURN_TYPE(String RETURN_TYPE) {
            this.RETURN_TYPE = RETURN_TYPE;
        }

        /**
         * Returns the String form; may be null when never set.
         */
        public String getIMONEY() {
            return IMONEY;
        }

        /**
         * No numeric check is made, so any text is stored.
         */
        public void setIMONEY(String IMONEY) {
            this.IMONEY = IMONEY;
        }

        public String getCDCCODE() {
            return CDCCODE;
        }

        public void setCDCCODE(String CDCCODE) {
            this.CDCCODE = CDCCODE;
        }

        public long getISORDERTYPE() {
            return ISORDERTYPE;
        }

        public void setISORDERTYPE(long ISORDERTYPE) {
            this.ISORDERTYPE = ISORDERTYPE;
        }

        public String getITAXRATE() {
            return ITAXRATE;
        }

        public void setITAXRATE(String ITAXRATE) {
            this.ITAXRATE = ITAXRATE;
        }

        public String getCEXCH_NAME() {
            return CEXCH_NAME;
        }

        public void setCEXCH_NAME(String CEXCH_NAME) {
            this.CEXCH_NAME = CEXCH_NAME;
        }

        public String getCPSNMOBILEPHONE() {
            return CPSNMOBILEPHONE;
        }

        public void setCPSNMOBILEPHONE(String CPSNMOBILEPHONE) {
            this.CPSNMOBILEPHONE = CPSNMOBILEPHONE;
        }

        public String getCANCEL_PIC4() {
            return CANCEL_PIC4;
        }

        public void setCANCEL_PIC4(String CANCEL_PIC4) {
            this.CANCEL_PIC4 = CANCEL_PIC4;
        }

        /**
         * Returns the float as stored.
         */
        public float getCARDMONEY() {
            return CARDMONEY;
        }

        public void setCARDMONEY(float CARDMONEY) {
            this.CARDMONEY = CARDMONEY;
        }

        public String getDCREATESYSTIME() {
            return DCREATESYSTIME;
        }

        public void setDCREATESYSTIME(String DCREATESYSTIME) {
            this.DCREATESYSTIME = DCREATESYSTIME;
        }

        public String getDCLOSESYSTIME() {
            return DCLOSESYSTIME;
        }

        public void setDCLOSESYSTIME(String DCLOSESYSTIME) {
            this.DCLOSESYSTIME = DCLOSESYSTIME;
        }

        public String getCCUSCODE() {
            return CCUSCODE;
        }

        public void setCCUSCODE(String CCUSCODE) {
            this.CCUSCODE = CCUSCODE;
        }

        public String getALIPAYCODE() {
            return ALIPAYCODE;
        }

        public void setALIPAYCODE(String ALIPAYCODE) {
            this.ALIPAYCODE = ALIPAYCODE;
        }

        public long getTERMINAL_TYPE() {
            return TERMINAL_TYPE;
        }

        public void setTERMINAL_TYPE(long TERMINAL_TYPE) {
            this.TERMINAL_TYPE = TERMINAL_TYPE;
        }

        /**
         * Returns the raw flag; its effect on the label appears only while ISTATUS is 3.
         */
        public long getCOMMENT_FLAG() {
            return COMMENT_FLAG;
        }

        /**
         * Changes the orderStatus result only for ISTATUS 3; for example ISTATUS 3 with flag 1
         * gives "已评论", and the same flag with ISTATUS 2 still gives "已发货".
         */
        public void setCOMMENT_FLAG(long COMMENT_FLAG) {
            this.COMMENT_FLAG = COMMENT_FLAG;
        }

        public String getCHARGE_CODE() {
            return CHARGE_CODE;
        }

        public void setCHARGE_CODE(String CHARGE_CODE) {
            this.CHARGE_CODE = CHARGE_CODE;
        }

        public String getCDEPCODE() {
            return CDEPCODE;
        }

        public void setCDEPCODE(String CDEPCODE) {
            this.CDEPCODE = CDEPCODE;
        }

        public String getCGATHINGCODE() {
            return CGATHINGCODE;
        }

        public void setCGATHINGCODE(String CGATHINGCODE) {
            this.CGATHINGCODE = CGATHINGCODE;
        }

        public String getCPAYCODE() {
            return CPAYCODE;
        }

        public void setCPAYCODE(String CPAYCODE) {
            this.CPAYCODE = CPAYCODE;
        }

        /**
         * Returns the double as stored.
         */
        public double getZDSUM() {
            return ZDSUM;
        }

        public void setZDSUM(double ZDSUM) {
            this.ZDSUM = ZDSUM;
        }

        public String getCCREDITCUSNAME() {
            return CCREDITCUSNAME;
        }

        public void setCCREDITCUSNAME(String CCREDITCUSNAME) {
            this.CCREDITCUSNAME = CCREDITCUSNAME;
        }

        public String getCSSCODE() {
            return CSSCODE;
        }

        public void setCSSCODE(String CSSCODE) {
            this.CSSCODE = CSSCODE;
        }

        public String getDVERIFYSYSTIME() {
            return DVERIFYSYSTIME;
        }

        public void setDVERIFYSYSTIME(String DVERIFYSYSTIME) {
            this.DVERIFYSYSTIME = DVERIFYSYSTIME;
        }

        public String getDCHANGEVERIFYTIME() {
            return DCHANGEVERIFYTIME;
        }

        public void setDCHANGEVERIFYTIME(String DCHANGEVERIFYTIME) {
            this.DCHANGEVERIFYTIME = DCHANGEVERIFYTIME;
        }

        public String getDEL_FLAG() {
            return DEL_FLAG;
        }

        public void setDEL_FLAG(String DEL_FLAG) {
            this.DEL_FLAG = DEL_FLAG;
        }

        public String getFBOOKNATSUM() {
            return FBOOKNATSUM;
        }

        public void setFBOOKNATSUM(String FBOOKNATSUM) {
            this.FBOOKNATSUM = FBOOKNATSUM;
        }

        public String getCANCELGOODS_EXPRESS_NAME() {
            return CANCELGOODS_EXPRESS_NAME;
        }

        public void setCANCELGOODS_EXPRESS_NAME(String CANCELGOODS_EXPRESS_NAME) {
            this.CANCELGOODS_EXPRESS_NAME = CANCELGOODS_EXPRESS_NAME;
        }

        public String getORDER_MESSAGE() {
            return ORDER_MESSAGE;
        }

        public void setORDER_MESSAGE(String ORDER_MESSAGE) {
            this.ORDER_MESSAGE = ORDER_MESSAGE;
        }

        public String getCANCEL_PIC3() {
            return CANCEL_PIC3;
        }

        public void setCANCEL_PIC3(String CANCEL_PIC3) {
            this.CANCEL_PIC3 = CANCEL_PIC3;
        }

        public String getCINVOICECOMPANYABBNAME() {
            return CINVOICECOMPANYABBNAME;
        }

        public void setCINVOICECOMPANYABBNAME(String CINVOICECOMPANYABBNAME) {
            this.CINVOICECOMPANYABBNAME = CINVOICECOMPANYABBNAME;
        }

        public String getEXPRESS_NO() {
            return EXPRESS_NO;
        }

        public void setEXPRESS_NO(String EXPRESS_NO) {
            this.EXPRESS_NO = EXPRESS_NO;
        }

        public String getDMODIFYSYSTIME() {
            return DMODIFYSYSTIME;
        }

        public void setDMODIFYSYSTIME(String DMODIFYSYSTIME) {
            this.DMODIFYSYSTIME = DMODIFYSYSTIME;
        }

        public String getOPTNTY_NAME() {
            return OPTNTY_NAME;
        }

        public void setOPTNTY_NAME(String OPTNTY_NAME) {
            this.OPTNTY_NAME = OPTNTY_NAME;
        }

        public String getDCHANGEVERIFYDATE() {
            return DCHANGEVERIFYDATE;
        }

        public void setDCHANGEVERIFYDATE(String DCHANGEVERIFYDATE) {
            this.DCHANGEVERIFYDATE = DCHANGEVERIFYDATE;
        }

        public String getSIGN_BUILDING() {
            return SIGN_BUILDING;
        }

        public void setSIGN_BUILDING(String SIGN_BUILDING) {
            this.SIGN_BUILDING = SIGN_BUILDING;
        }

        public String getCATTACHMENT() {
            return CATTACHMENT;
        }

        public void setCATTACHMENT(String CATTACHMENT) {
            this.CATTACHMENT = CATTACHMENT;
        }

        public String getEXPRESS_ID() {
            return EXPRESS_ID;
        }

        public void setEXPRESS_ID(String EXPRESS_ID) {
            this.EXPRESS_ID = EXPRESS_ID;
        }

        /**
         * Returns the float as stored.
         */
        public float getINTEGRAL_DEDUCTION() {
            return INTEGRAL_DEDUCTION;
        }

        public void setINTEGRAL_DEDUCTION(float INTEGRAL_DEDUCTION) {
            this.INTEGRAL_DEDUCTION = INTEGRAL_DEDUCTION;
        }

        public long getBILLSTATUS() {
            return BILLSTATUS;
        }

        public void setBILLSTATUS(long BILLSTATUS) {
            this.BILLSTATUS = BILLSTATUS;
        }

        public String getDDEPENDDATE() {
            return DDEPENDDATE;
        }

        public void setDDEPENDDATE(String DDEPENDDATE) {
            this.DDEPENDDATE = DDEPENDDATE;
        }

        public String getCANCELGOODS_EXPRESS_NO() {
            return CANCELGOODS_EXPRESS_NO;
        }

        public void setCANCELGOODS_EXPRESS_NO(String CANCELGOODS_EXPRESS_NO) {
            this.CANCELGOODS_EXPRESS_NO = CANCELGOODS_EXPRESS_NO;
        }

        public String getCSYSBARCODE() {
            return CSYSBARCODE;
        }

        public void setCSYSBARCODE(String CSYSBARCODE) {
            this.CSYSBARCODE = CSYSBARCODE;
        }

        public String getFIX_AUTOREPAIR_ID() {
            return FIX_AUTOREPAIR_ID;
        }

        public void setFIX_AUTOREPAIR_ID(String FIX_AUTOREPAIR_ID) {
            this.FIX_AUTOREPAIR_ID = FIX_AUTOREPAIR_ID;
        }

        public String getCMEMO() {
            return CMEMO;
        }

        public void setCMEMO(String CMEMO) {
            this.CMEMO = CMEMO;
        }

        public String getCSCCODE() {
            return CSCCODE;
        }

        public void setCSCCODE(String CSCCODE) {
            this.CSCCODE = CSCCODE;
        }

        public long getPROVINCE() {
            return PROVINCE;
        }

        public void setPROVINCE(long PROVINCE) {
            this.PROVINCE = PROVINCE;
        }

        public String getDMODDATE() {
            return DMODDATE;
        }

        public void setDMODDATE(String DMODDATE) {
            this.DMODDATE = DMODDATE;
        }

        public String getCBUSTYPE() {
            return CBUSTYPE;
        }

        public void setCBUSTYPE(String CBUSTYPE) {
            this.CBUSTYPE = CBUSTYPE;
        }

        public String getLINENUM() {
            return LINENUM;
        }

        public void setLINENUM(String LINENUM) {
            this.LINENUM = LINENUM;
        }

        public String getIVOUCHSTATE() {
            return IVOUCHSTATE;
        }

        public void setIVOUCHSTATE(String IVOUCHSTATE) {
            this.IVOUCHSTATE = IVOUCHSTATE;
        }

        /**
         * Returns the String form, which differs in type from GoodsList.getPRO_TYPE.
         */
        public String getPRO_TYPE() {
            return PRO_TYPE;
        }

        /**
         * Takes a String, so a long from GoodsList must be converted before it is passed in.
         */
        public void setPRO_TYPE(String PRO_TYPE) {
            this.PRO_TYPE = PRO_TYPE;
        }

        public long getAFTER_THEN_INSTALLATION() {
            return AFTER_THEN_INSTALLATION;
        }

        public void setAFTER_THEN_INSTALLATION(long AFTER_THEN_INSTALLATION) {
            this.AFTER_THEN_INSTALLATION = AFTER_THEN_INSTALLATION;
        }

        public String getCSVOUCHTYPE() {
            return CSVOUCHTYPE;
        }

        public void setCSVOUCHTYPE(String CSVOUCHTYPE) {
            this.CSVOUCHTYPE = CSVOUCHTYPE;
        }

        public String getWX_TIME_START() {
            return WX_TIME_START;
        }

        public void setWX_TIME_START(String WX_TIME_START) {
            this.WX_TIME_START = WX_TIME_START;
        }

        public String getCANCEL_REMARK() {
            return CANCEL_REMARK;
        }

        public void setCANCEL_REMARK(String CANCEL_REMARK) {
            this.CANCEL_REMARK = CANCEL_REMARK;
        }

        public String getBESTTIME() {
            return BESTTIME;
        }

        public void setBESTTIME(String BESTTIME) {
            this.BESTTIME = BESTTIME;
        }

        public String getBILLCOPY() {
            return BILLCOPY;
        }

        public void setBILLCOPY(String BILLCOPY) {
            this.BILLCOPY = BILLCOPY;
        }

        public String getEXPRESS_NAME() {
            return EXPRESS_NAME;
        }

        public void setEXPRESS_NAME(String EXPRESS_NAME) {
            this.EXPRESS_NAME = EXPRESS_NAME;
        }

        public String getCCCCODE() {
            return CCCCODE;
        }

        public void setCCCCODE(String CCCCODE) {
            this.CCCCODE = CCCCODE;
        }

        public String getCCUSPERSONCODE() {
            return CCUSPERSONCODE;
        }

        public void setCCUSPERSONCODE(String CCUSPERSONCODE) {
            this.CCUSPERSONCODE = CCUSPERSONCODE;
        }

        public String getCANCEL_PIC2() {
            return CANCEL_PIC2;
        }

        public void setCANCEL_PIC2(String CANCEL_PIC2) {
            this.CANCEL_PIC2 = CANCEL_PIC2;
        }

        public String getIEXCHRATE() {
            return IEXCHRATE;
        }

        public void setIEXCHRATE(String IEXCHRATE) {
            this.IEXCHRATE = IEXCHRATE;
        }

        public String getCANCELGOODS_EXPRESS_ID() {
            return CANCELGOODS_EXPRESS_ID;
        }

        public void setCANCELGOODS_EXPRESS_ID(String CANCELGOODS_EXPRESS_ID) {
            this.CANCELGOODS_EXPRESS_ID = CANCELGOODS_EXPRESS_ID;
        }

        public String getWX_TIME_EXPIRE() {
            return WX_TIME_EXPIRE;
        }

        public void setWX_TIME_EXPIRE(String WX_TIME_EXPIRE) {
            this.WX_TIME_EXPIRE = WX_TIME_EXPIRE;
        }

        public String getCDELIVERUNIT() {
            return CDELIVERUNIT;
        }

        public void setCDELIVERUNIT(String CDELIVERUNIT) {
            this.CDELIVERUNIT = CDELIVERUNIT;
        }

        public String getCCUSHAND() {
            return CCUSHAND;
        }

        public void setCCUSHAND(String CCUSHAND) {
            this.CCUSHAND = CCUSHAND;
        }

        public String getDENDDATE() {
            return DENDDATE;
        }

        public void setDENDDATE(String DENDDATE) {
            this.DENDDATE = DENDDATE;
        }

        public String getCMOBILEPHONE() {
            return CMOBILEPHONE;
        }

        public void setCMOBILEPHONE(String CMOBILEPHONE) {
            this.CMOBILEPHONE = CMOBILEPHONE;
        }

        public String getBCASHSALE() {
            return BCASHSALE;
        }

        public void setBCASHSALE(String BCASHSALE) {
            this.BCASHSALE = BCASHSALE;
        }

        public String getCPERSONCODE() {
            return CPERSONCODE;
        }

        public void setCPERSONCODE(String CPERSONCODE) {
            this.CPERSONCODE = CPERSONCODE;
        }

        /**
         * Returns the stored double; it is not summed from goods entries.
         */
        public double getTOTALMONEY() {
            return TOTALMONEY;
        }

        /**
         * Stores the value as is; nothing checks it against the goods entries or TotalMap.
         */
        public void setTOTALMONEY(double TOTALMONEY) {
            this.TOTALMONEY = TOTALMONEY;
        }

        public String getPAY_STATUS() {
            return PAY_STATUS;
        }

        public void setPAY_STATUS(String PAY_STATUS) {
            this.PAY_STATUS = PAY_STATUS;
        }

        public long getORDER_PREPARE_PRODUCT() {
            return ORDER_PREPARE_PRODUCT;
        }

        public void setORDER_PREPARE_PRODUCT(long ORDER_PREPARE_PRODUCT) {
            this.ORDER_PREPARE_PRODUCT = ORDER_PREPARE_PRODUCT;
        }

        public String getSEND_ORDER_TIME() {
            return SEND_ORDER_TIME;
        }

        public void setSEND_ORDER_TIME(String SEND_ORDER_TIME) {
            this.SEND_ORDER_TIME = SEND_ORDER_TIME;
        }

        public String getBILLNUM() {
            return BILLNUM;
        }

        public void setBILLNUM(String BILLNUM) {
            this.BILLNUM = BILLNUM;
        }

        /**
         * Returns the record's own id, separate from any GoodsList ORDER_ID.
         */
        public long getID() {
            return ID;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        /**
         * Returns the float as stored.
         */
        public float getFULL_PRICE() {
            return FULL_PRICE;
        }

        /**
         * Float storage means large or many-decimal amounts are kept only approximately.
         */
        public void setFULL_PRICE(float FULL_PRICE) {
            this.FULL_PRICE = FULL_PRICE;
        }
    }


    /**
     * Two aggregate values supplied from outside; nothing here computes them from the goods
     * entries, so they can disagree with goodsList if either side changes.
     */
    public class TotalMap{
        /**
         * A long total count; no code here adds up CINV_NUM to produce it.
         */
        private long CINV_NUM_SUM ;
        /**
         * A double total; no code here adds up GoodsList.TOTAL_PRICE to produce it, so summing
         * 10.0 and 5.5 gives 15.5 only if the source sent 15.5.
         */
        private double TOTAL_PRICE_SUM ;

        /**
         * Returns the stored sum unchanged.
         */
        public double getTOTAL_PRICE_SUM() {
            return TOTAL_PRICE_SUM;
        }

        /**
         * Stores the value without comparing it to any goods entry.
         */
        public void setTOTAL_PRICE_SUM(double TOTAL_PRICE_SUM) {
            this.TOTAL_PRICE_SUM = TOTAL_PRICE_SUM;
        }

        /**
         * Returns the stored count; 0 when never set.
         */
        public long getCINV_NUM_SUM() {
            return CINV_NUM_SUM;
        }

        /**
         * Any long is accepted, including negatives; no range is enforced.
         */
        public void setCINV_NUM_SUM(long CINV_NUM_SUM) {
            this.CINV_NUM_SUM = CINV_NUM_SUM;
        }
    }
}
