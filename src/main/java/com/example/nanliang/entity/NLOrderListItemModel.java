/*
 * Holds one order as displayed in an order list, together with the product lines it contains. The
 * order's own values sit in uppercase fields, each with a plain getter and setter. Amounts are
 * mostly long, with ZDSUM and FREFREE as float. orderStatus turns ISTATUS, and for finished orders
 * COMMENT_FLAG, into a display label. The nested GoodList type describes a single product line,
 * and goodList holds the order's lines.
 */
package com.example.nanliang.entity;

import java.util.List;

/**
 * 订单信息
 */
public class NLOrderListItemModel {

	/**
	 * 返点
	 */
	private long BROKERAGE_MONEY;
	public long getBROKERAGE_MONEY() {
		return BROKERAGE_MONEY;
	}
	public void setBROKERAGE_MONEY(long bROKERAGE_MONEY) {
		// The parameter's altered first letter lets the unqualified assignment reach the field, so
		// setters for uppercase fields need no this; the camelCase fields goodsNumber and goodList
		// use this instead.
		BROKERAGE_MONEY = bROKERAGE_MONEY;
	}
	public long getCOUPON_LOGID() {
		return COUPON_LOGID;
	}
	public void setCOUPON_LOGID(long cOUPON_LOGID) {
		COUPON_LOGID = cOUPON_LOGID;
	}

	/** 优惠券日志ID */
	private long COUPON_LOGID;
	/**
	 * COUPON_MONEY, COUPON_PRICE and FULL_PRICE are separate whole-number values, and nothing in
	 * this class derives one from another.
	 */
	private long COUPON_MONEY;
	/** 优惠券面额 */
	private long COUPON_PRICE;
	/** 采购条件 */
	private long FULL_PRICE;

	/** 便捷订单标志. 0订单为普通订单（非便捷订单） 1订单为便捷订单。 */
	private long ISORDERTYPE;

	/** 是否需要发票（0: 否  1: 是） */
	private long NEEDBILL;
	/** 单据号 */
	private String CSOCODE;
	/** 邮编 */
	private String ZIPCODE;
	/** 商户的评论标志（0：未评论  1：已评论  2：不需评论或无需评论） */
	private long SHOP_COMMENT_FLAG;
	/** 办公电话 */
	private String COFFICEPHONE;
	/** 订单id */
	private long ID;
	/** 数量 */
	private long goodsNumber;
	/** 手机号 */
	private String CCUSHAND;
	/** 电话 */
	private String CCUSPERSONCODE;
	/** 省份id */
	private long PROVINCE;
	private String BESTTIME;
	/** 单据抬头 */
	private String BILLCOPY;
	private String CCRMPERSONNAME;
	/** 添加日期 */
	private String CADDDATE;
	private String CADDNAME;
	/** 支付方式 */
	private String PAY_TYPE;
	/** 处理状态  0：未付款   1：已付款待发货   4：待退款  */
	private long ISTATUS;
	/** 订单列表中的数据集  */
	private List<NLOrderListItemModel.GoodList> goodList;
	/** 总计金额 */
	private long TOTALMONEY;
	/** 是否支付  0：不是是第三方支付，1：支付宝 2：微信  */
	private String PAY_STATUS;
	/** 待备货标志位  */
	private long ORDER_PREPARE_PRODUCT;
	/** 送货上门时间 */
	private String SEND_ORDER_TIME;
	/** 订单生成时间  */
	private String DCREATESYSTIME;
	/** 定金金额 */
	private long CARDMONEY;
	/** 折扣 */
	private float ZDSUM;
	/** 抵扣的积分金额 */
	private long INTEGRAL_DEDUCTION;
	/** 单据打印状态 1刚打印、2二打 */
	private long BILLSTATUS;
	/** 规模送货说明 */
	private String SIGN_BUILDING;
	/** 售后/售前 */
	private long AFTER_THEN_INSTALLATION;
	/** 下单终端   00 微信公众号下单    01 APP下单 */
	private long TERMINAL_TYPE;
	/** 评论标志（0：未评论  1：已评论  2：不需评论或无需评论） */
	private long COMMENT_FLAG;
	/**
	 * Held as float, like ZDSUM but unlike the long amounts around it, so a fractional value set
	 * here is not rounded.
	 */
	private float FREFREE;
	
	public long getCOUPON_PRICE() {
		return COUPON_PRICE;
	}
	public void setCOUPON_PRICE(long cOUPON_PRICE) {
		COUPON_PRICE = cOUPON_PRICE;
	}
	public String getCOFFICEPHONE() {
		return COFFICEPHONE;
	}
	public void setCOFFICEPHONE(String cOFFICEPHONE) {
		COFFICEPHONE = cOFFICEPHONE;
	}
	public String getCADDDATE() {
		return CADDDATE;
	}
	public void setCADDDATE(String cADDDATE) {
		CADDDATE = cADDDATE;
	}

	public String getCCRMPERSONNAME() {
		return CCRMPERSONNAME;
	}
	public void setCCRMPERSONNAME(String cCRMPERSONNAME) {
		CCRMPERSONNAME = cCRMPERSONNAME;
	}
	public float getFREFREE() {
		return FREFREE;
	}
	public void setFREFREE(float fREFREE) {
		FREFREE = fREFREE;
	}
	public String getCADDNAME() {
		return CADDNAME;
	}
	public void setCADDNAME(String cADDNAME) {
		CADDNAME = cADDNAME;
	}
	public String getPAY_TYPE() {
		return PAY_TYPE;
	}
	public void setPAY_TYPE(String pAY_TYPE) {
		PAY_TYPE = pAY_TYPE;
	}
	public long getCOUPON_MONEY() {
		return COUPON_MONEY;
	}
	public void setCOUPON_MONEY(long cOUPON_MONEY) {
		COUPON_MONEY = cOUPON_MONEY;
	}
	public long getISORDERTYPE() {
		return ISORDERTYPE;
	}
	public void setISORDERTYPE(long iSORDERTYPE) {
		ISORDERTYPE = iSORDERTYPE;
	}
	/**
	 * Stored on its own; nothing here keeps it equal to goodList's size or to the sum of the
	 * lines' CINV_NUM values.
	 */
	public long getGoodsNumber() {
		return goodsNumber;
	}
	public void setGoodsNumber(long goodsNumber) {
		this.goodsNumber = goodsNumber;
	}


	public long getCARDMONEY() {
		return CARDMONEY;
	}
	public void setCARDMONEY(long cARDMONEY) {
		CARDMONEY = cARDMONEY;
	}
	/**
	 * Returns the stored reference itself, which is null until setGoodList is called.
	 */
	public List<GoodList> getGoodList() {
		return goodList;
	}
	public void setGoodList(List<GoodList> goodList) {
		this.goodList = goodList;
	}
	public String getDCREATESYSTIME() {
		return DCREATESYSTIME;
	}
	public void setDCREATESYSTIME(String dCREATESYSTIME) {
		DCREATESYSTIME = dCREATESYSTIME;
	}
	public long getTERMINAL_TYPE() {
		return TERMINAL_TYPE;
	}
	public void setTERMINAL_TYPE(long tERMINAL_TYPE) {
		TERMINAL_TYPE = tERMINAL_TYPE;
	}
	public long getCOMMENT_FLAG() {
		return COMMENT_FLAG;
	}
	public void setCOMMENT_FLAG(long cOMMENT_FLAG) {
		COMMENT_FLAG = cOMMENT_FLAG;
	}
	public float getZDSUM() {
		return ZDSUM;
	}
	public void setZDSUM(float zDSUM) {
		ZDSUM = zDSUM;
	}
	public String getSIGN_BUILDING() {
		return SIGN_BUILDING;
	}
	public void setSIGN_BUILDING(String sIGN_BUILDING) {
		SIGN_BUILDING = sIGN_BUILDING;
	}
	public long getINTEGRAL_DEDUCTION() {
		return INTEGRAL_DEDUCTION;
	}
	public void setINTEGRAL_DEDUCTION(long iNTEGRAL_DEDUCTION) {
		INTEGRAL_DEDUCTION = iNTEGRAL_DEDUCTION;
	}
	public long getBILLSTATUS() {
		return BILLSTATUS;
	}
	public void setBILLSTATUS(long bILLSTATUS) {
		BILLSTATUS = bILLSTATUS;
	}

	public long getPROVINCE() {
		return PROVINCE;
	}
	public void setPROVINCE(long pROVINCE) {
		PROVINCE = pROVINCE;
	}
	public long getAFTER_THEN_INSTALLATION() {
		return AFTER_THEN_INSTALLATION;
	}
	public void setAFTER_THEN_INSTALLATION(long aFTER_THEN_INSTALLATION) {
		AFTER_THEN_INSTALLATION = aFTER_THEN_INSTALLATION;
	}
	public String getBESTTIME() {
		return BESTTIME;
	}
	public void setBESTTIME(String bESTTIME) {
		BESTTIME = bESTTIME;
	}
	public String getBILLCOPY() {
		return BILLCOPY;
	}
	public void setBILLCOPY(String bILLCOPY) {
		BILLCOPY = bILLCOPY;
	}
	public String getCCUSPERSONCODE() {
		return CCUSPERSONCODE;
	}
	public void setCCUSPERSONCODE(String cCUSPERSONCODE) {
		CCUSPERSONCODE = cCUSPERSONCODE;
	}
	public String getCCUSHAND() {
		return CCUSHAND;
	}
	public void setCCUSHAND(String cCUSHAND) {
		CCUSHAND = cCUSHAND;
	}
	public long getTOTALMONEY() {
		return TOTALMONEY;
	}
	public void setTOTALMONEY(long tOTALMONEY) {
		TOTALMONEY = tOTALMONEY;
	}
	public String getPAY_STATUS() {
		return PAY_STATUS;
	}
	public void setPAY_STATUS(String pAY_STATUS) {
		PAY_STATUS = pAY_STATUS;
	}
	public long getORDER_PREPARE_PRODUCT() {
		return ORDER_PREPARE_PRODUCT;
	}
	public void setORDER_PREPARE_PRODUCT(long oRDER_PREPARE_PRODUCT) {
		ORDER_PREPARE_PRODUCT = oRDER_PREPARE_PRODUCT;
	}
	public String getSEND_ORDER_TIME() {
		return SEND_ORDER_TIME;
	}
	public void setSEND_ORDER_TIME(String sEND_ORDER_TIME) {
		SEND_ORDER_TIME = sEND_ORDER_TIME;
	}
	public long getID() {
		return ID;
	}
	public void setID(long iD) {
		ID = iD;
	}
	public long getFULL_PRICE() {
		return FULL_PRICE;
	}
	public void setFULL_PRICE(long fULL_PRICE) {
		FULL_PRICE = fULL_PRICE;
	}
	public long getNEEDBILL() {
		return NEEDBILL;
	}
	public void setNEEDBILL(long nEEDBILL) {
		NEEDBILL = nEEDBILL;
	}
	public String getCSOCODE() {
		return CSOCODE;
	}
	public void setCSOCODE(String cSOCODE) {
		CSOCODE = cSOCODE;
	}
	public long getSHOP_COMMENT_FLAG() {
		return SHOP_COMMENT_FLAG;
	}
	public void setSHOP_COMMENT_FLAG(long sHOP_COMMENT_FLAG) {
		SHOP_COMMENT_FLAG = sHOP_COMMENT_FLAG;
	}
	public String getZIPCODE() {
		return ZIPCODE;
	}
	public void setZIPCODE(String zIPCODE) {
		ZIPCODE = zIPCODE;
	}

	public long getISTATUS() {
		return ISTATUS;
	}
	public void setISTATUS(long iSTATUS) {
		ISTATUS = iSTATUS;
	}


	/**
	 * 订单状态
	 * @return 订单状态的显示文字，未知状态返回空串
	 */
	public String orderStatus(){
		/*
		 * 处理状态
		 * 0：未付款   1：待发货      2： 已发货  3：订单处理完成  4：待退款 5：退货通过  6:申请退款待审核 7：退款未通过 8：退款成功
		 * 9：交易取消 10：申请退货待审核 11：退货未通过 12：退货通过
		 */

		if (ISTATUS == 0){
			// 未付款
			return "未付款";
		} else if (ISTATUS == 1){
			return "待发货";
		} else if (ISTATUS == 2){
			return "已发货";
		} else if (ISTATUS == 3){ // 交易完成
			// A finished order is labelled by COMMENT_FLAG: 1 gives 已评论, 0 gives 待评论, and any
			// other value, such as 2, falls through to 交易完成. So ISTATUS 3 with COMMENT_FLAG 0
			// shows 待评论.
			if (COMMENT_FLAG == 1){
				return "已评论";
			} else if (COMMENT_FLAG == 0){
				return "待评论";
			} else {
				return "交易完成";
			}
		} else if (ISTATUS == 4){
			return "待退款";
		} else if (ISTATUS == 5){
			// Status 5 and status 12 both return the same text 申请退货通过, so the label alone cannot
			// tell them apart.
			return "申请退货通过";
		} else if (ISTATUS == 6){
			return "申请退款待审核";
		} else if (ISTATUS == 7){
			return "申请退款未通过";
		} else if (ISTATUS == 8){
			return "退款成功";
		} else if (ISTATUS == 9){
			return "交易取消";
		} else if (ISTATUS == 10){
			return "申请退货待审核";
		} else if (ISTATUS == 11){
			return "申请退货未通过";
		} else if (ISTATUS == 12){
			return "申请退货通过";
		}

		// Any ISTATUS outside 0 to 12, including negative values, reaches this line, so the method
		// returns an empty string there and never returns null.
		return "";
	}

/**
 * A non-static inner class, so each instance is bound to an enclosing NLOrderListItemModel and is
 * created through one, as in order.new GoodList(). Each instance describes one product line.
 */
public class GoodList{
	private long FIX_PRICE;
	private long ORDER_ID;
	private String CINV_CODE;
	/**
	 * CINV_ID, ORDER_ID and ID are three separate identifiers on a line; no code here checks
	 * ORDER_ID against the enclosing order's ID.
	 */
	private long CINV_ID;
	private long CINV_NUM;
	private long PRO_TYPE;
	private String CINV_NAME;
	private String COLOR;
	private String FACE_PIC1;
	private String SIZE_YF;
	private String CINV_ATTR;
	private long IS_COMMENT;
	private long MARKET_PRICE;
	private long TOTAL_PRICE;
	private long IS_FIX;
	/**
	 * Inside GoodList a bare ID names this field, which shadows the enclosing order's ID, so getID
	 * and setID here never touch the order-level value.
	 */
	private long ID;
	/**
	 * The unit price is a float while TOTAL_PRICE and MARKET_PRICE are long, and nothing here
	 * computes TOTAL_PRICE from CINV_PRICE and CINV_NUM; for example, 2 items at 9.5 leave
	 * TOTAL_PRICE at whatever was last set.
	 */
	private float CINV_PRICE;
	/**
	 * 订单ID
	 */
	public long getORDER_ID() {
		return ORDER_ID;
	}
	public void setORDER_ID(long oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}

	 /*
	  * 产品编码
	  */
	public String getCINV_CODE() {
		return CINV_CODE;
	}
	public void setCINV_CODE(String cINV_CODE) {
		CINV_CODE = cINV_CODE;
	}
	 /*
	 * 产品名称
	 */
	public String getCINV_NAME() {
		return CINV_NAME;
	}
	public void setCINV_NAME(String cINV_NAME) {
		CINV_NAME = cINV_NAME;
	}
	public String getCOLOR() {
		return COLOR;
	}
	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}
	/**
	 * 货品ID
	 */
	public long getID() {
		return ID;
	}
	public void setID(long iD) {
		ID = iD;
	}
	/**
	 * 修改后的价格
	 */
	public long getFIX_PRICE() {
		return FIX_PRICE;
	}
	public void setFIX_PRICE(long fIX_PRICE) {
		FIX_PRICE = fIX_PRICE;
	}
	/**
	 * 产品实际成交价
	 */
	public float getCINV_PRICE() {
		return CINV_PRICE;
	}
	public void setCINV_PRICE(float cINV_PRICE) {
		CINV_PRICE = cINV_PRICE;
	}
	/**
	 * 是否修改过价格（0：未修改  1：已修改）
	 */
	public long getIS_FIX() {
		return IS_FIX;
	}
	public void setIS_FIX(long iS_FIX) {
		IS_FIX = iS_FIX;
	}
       /**
        *CINV_ID
        */
	public long getCINV_ID() {
		return CINV_ID;
	}
	public void setCINV_ID(long cINV_ID) {
		CINV_ID = cINV_ID;
	}
	/**
	 * 产品成交件数
	 */
	public long getCINV_NUM() {
		return CINV_NUM;
	}
	public void setCINV_NUM(long cINV_NUM) {
		CINV_NUM = cINV_NUM;
	}
	/**
	 * 图片1
	 */
	public String getFACE_PIC1() {
		return FACE_PIC1;
	}
	public void setFACE_PIC1(String fACE_PIC1) {
		FACE_PIC1 = fACE_PIC1;
	}
	/**
	 * 评论标志（0：未评论  1：已评论  2：不需评论或无需评论）
	 */
	public long getIS_COMMENT() {
		// Uses the same 0, 1, 2 scale as the order-level COMMENT_FLAG, but orderStatus reads only
		// the order's flag, never this per-line one.
		return IS_COMMENT;
	}
	public void setIS_COMMENT(long iS_COMMENT) {
		IS_COMMENT = iS_COMMENT;
	}
	/**
	 * 市场价
	 */
	public long getMARKET_PRICE() {
		return MARKET_PRICE;
	}
	public void setMARKET_PRICE(long mARKET_PRICE) {
		MARKET_PRICE = mARKET_PRICE;
	}
	/**
	 * 产品行合计金额
	 */
	public long getTOTAL_PRICE() {
		return TOTAL_PRICE;
	}
	public void setTOTAL_PRICE(long tOTAL_PRICE) {
		TOTAL_PRICE = tOTAL_PRICE;
	}
	public String getSIZE_YF() {
		return SIZE_YF;
	}
	public void setSIZE_YF(String sIZE_YF) {
		SIZE_YF = sIZE_YF;
	}
	public long getPRO_TYPE() {
		return PRO_TYPE;
	}
	public void setPRO_TYPE(long pRO_TYPE) {
		PRO_TYPE = pRO_TYPE;
	}
	public String getCINV_ATTR() {
		return CINV_ATTR;
	}
	public void setCINV_ATTR(String cINV_ATTR) {
		CINV_ATTR = cINV_ATTR;
	}


}
}
