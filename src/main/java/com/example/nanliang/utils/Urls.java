/*
 * Builds the absolute addresses the app requests from its shop server. One public constant holds
 * the scheme, host and port, and each static method appends a fixed path under
 * "/ccenrun-front-mo-android" to it. The methods keep no state and take no arguments, so they can
 * be called in any order and from any thread, and each returns the same string every time. The
 * paths are grouped by the server folder they name, such as cart, order, login, person, collect
 * and fxRelation. One method does not use the constant and returns a literal address on another
 * host.
 */
package com.example.nanliang.utils;

/**
 * Every member is static, so nothing here needs an instance.
 */
public class Urls {
	/**
	 * Has no trailing slash because every path below starts with one, so adding a slash here would
	 * give "8011//ccenrun-..." in each result. It is a compile-time constant, so BASE_URL plus a
	 * literal is itself a constant expression and each method returns an interned string. Classes
	 * that read BASE_URL directly get the value inlined when they are compiled, so they must be
	 * recompiled if it changes.
	 */
	public static final String BASE_URL = "http://www.shop.example:8011";
	/**
	 * Returns exactly the same string as getNlListUrl, because both append /index.htm. Editing one
	 * path without the other makes them diverge.
	 */
	public static String getIndexUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/index.htm";
	}

	public static String getclassifyUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/category/category.htm"; // 分类
	}

	public static String getBigCategoryUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/BigCategory.htm"; // 大类
	}

	public static String getNlSearchUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/queryProductList.htm"; // 搜索
	}

	public static String getNlShopChildUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/product.htm"; // 商品详情
	}

	public static String getNlAllzqUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/queryIsnlProductList.htm"; // 全国周期周年商品
	}

	public static String getNlGroupUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/queryHdProductList.htm";// 团购过期
	}

	public static String getNlListUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/index.htm"; // 首页
	}

	/**
	 * Uses the same login/userLoginajax.htm path as checkLoginUrl, so the two return equal
	 * strings.
	 */
	public static String getUserLoginUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/login/userLoginajax.htm";// 用户登录
	}

	public static String getJoinCarUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/addCartMsg.htm"; // 加入购物车
	}

	public static String getcarInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/queryCartList.htm"; // 购物车信息
	}

	/**
	 * Targets cart/updateCartNum.htm, a different page from chkCount.htm in the next method. The
	 * result carries no query part, so the quantity being changed is not encoded in it.
	 */
	public static String reduceorplusShopInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/updateCartNum.htm"; // 加减购物车信息
	}

	public static String propertyInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/chkCount.htm"; // 加减判断数量信息
	}

	/**
	 * Targets updateDefaultAddress.htm, whereas UpdateDefaultAddressUrl targets
	 * ajaxUpdateDefaultAddress.htm. Despite their similar names, they return different addresses.
	 */
	public static String updateDefaultInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/updateDefaultAddress.htm";// 设置默认地址
	}

	public static String getConfirmInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/writeCartMsg.htm";// 确认订单信息
	}

	public static String getDiscountInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/ajaxGetOrderMsg.htm";// 获取所有优惠劵记录
	}

	/**
	 * Uses cart/imdBuychkCount.htm, which is separate from the cart/chkCount.htm page returned by
	 * propertyInfoUrl.
	 */
	public static String buycheckInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/imdBuychkCount.htm";// 立即购买判断数量
	}

	/**
	 * This path, immedBuy.htm below and order/addOrderMsgImedBuy.htm have names that mirror
	 * ajaxGetOrderMsg.htm, writeCartMsg.htm and addOrderMsg.htm. Those three sit under cart and
	 * order as well.
	 */
	public static String buyAtOnceInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/ajaxImmedGetOrderMsg.htm";// 立即购买订单
	}

	public static String buyAtOnceConfirmInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/immedBuy.htm";// 立即购买选择完订单
	}

	public static String atOncesubmitOrderInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/addOrderMsgImedBuy.htm";// 立即购买提交
	}

	public static String getMemberCenterUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/memberCenter.htm";// 个人中心
	}

	public static String getNlAllOrderInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/queryUserOrderList.htm";// 个人全部订单
	}

	public static String getCheckOutOrderInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/checkOutOrder.htm";// 个人待付款
																				// 取消
	}

	public static String getRefundInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/cancelOrderDo.htm";// 取消退款
	}

	/**
	 * The method name is used as written; the address it returns is order/toReturnOrder.htm.
	 */
	public static String gettkdshInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/toReturnOrder.htm";// 跳转至退货时间界面
	}

	/**
	 * Despite the method name, the path is order/doReturnOrder.htm, so go by the path when tracing
	 * which page is hit.
	 */
	public static String getSelectExpressUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/doReturnOrder.htm";// 退货
	}

	public static String cancelUserInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/updateOrderIstatus.htm";// 取消订单
	}

	public static String getOrderDetailUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/queryOrderById.htm";// 订单详情
	}

	public static String submitOrderInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/order/addOrderMsg.htm";// 提交支付
	}

	/**
	 * Points at cart/addAddress.htm; getSecondAddressInfoUrl points at cart/getChildArea.htm in
	 * the same folder.
	 */
	public static String getFirstAddressInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/addAddress.htm";// 一级地址
	}

	public static String getSecondAddressInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/getChildArea.htm";// 二级地址
	}

	public static String insertAddressInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/insertOrUpdateAddress.htm";// 新增地址
	}

	public static String getAddressInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/queryAddress.htm";// 地址列表
	}

	public static String deleteMemberUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/deleteMemberCart.htm";// 删除购物车
	}

	/**
	 * upload22.htm is kept as written, and it is the only page in the upload folder.
	 */
	public static String getUploadicUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/upload/upload22.htm";// 上传头像
	}

	public static String queryAddressByIdUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/queryAddressById.htm";// 跳转地址修改
	}

	public static String sendContextCodeUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/login/getmsgckcode.htm";// 发送短信验证码
	}

	public static String sendCheckContextCodeUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/login/checkcodeisright.htm";// 对比验证码是否正确
	}

	public static String getupdatepwdUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/login/doUpdatePwd.htm";// 修改密码
	}

	public static String getNlCommentUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/comment/findCommentByProId.htm";// 查询商品评论
	}

	public static String checkLoginUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/login/userLoginajax.htm";// 登录
	}

	public static String registerUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/regist/addUsers.htm";// 注册
	}

	public static String getMyCardUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cardcouponreceive/receiveCardCouponList.htm";// 我的礼金卡
	}

	public static String getMyCouponUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/couponLog/couponLogList.htm";// 我的优惠劵
	}

	public static String getLuckyListUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/lucky/queryLuckyList.htm";// 抽奖
	}

	/**
	 * Carries no inline label; the couponLog path is its only description.
	 */
	public static String getSearchUserInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/couponLog/searchCouponByUserIdandOrder.htm";
	}

	public static String getBillInfoByIdUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/person/toEditBillMsg.htm";// 发票编辑跳转
	}

	public static String updateBillInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/person/doEditBillMsg.htm";// 发票编辑提交
	}

	/**
	 * The path spelling deleteUserAddess.htm must match the server exactly, so it is kept as
	 * written.
	 */
	public static String DeleteAddressUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/cart/deleteUserAddess.htm";// 删除地址
	}

	/**
	 * The concatenation is split over two lines only for width. The result is still one constant
	 * string, as in the other methods.
	 */
	public static String UpdateDefaultAddressUrl() {
		return BASE_URL
				+ "/ccenrun-front-mo-android/cart/ajaxUpdateDefaultAddress.htm";// 修改默认地址
	}

	public static String checkPhoneNumUrl() {
		return BASE_URL
				+ "/ccenrun-front-mo-android/regist/checkMobilePhoneIsExist.htm";// 判断是否存在该手机号
	}

	/**
	 * Unlike every other method, this ignores BASE_URL and returns a fixed literal on another host
	 * with its whole query string already embedded. Changing BASE_URL therefore leaves this result
	 * untouched, and any change to the address means editing the literal itself.
	 */
	public static String fuckzfbUrl() {
		return "http://notify.example/index.jsp?discount=0.00&payment_type=1&subject=测试&trade_no=2013082244524842&buyer_email=buyer@mail.example&gmt_create=2013-08-22 14:45:23&notify_type=trade_status_sync&quantity=1&out_trade_no=082215222612710&seller_id=SELLER_ID&notify_time=2013-08-22 14:45:24&body=测试测试&trade_status=TRADE_SUCCESS&is_total_fee_adjust=N&total_fee=1.00&gmt_payment=2013-08-22 14:45:24&seller_email=xxx@alipay.com&price=1.00&buyer_id=BUYER_ID&notify_id=64ce1b6ab92d00ede0ee56ade98fdf2f4c&use_coupon=N&sign_type=RSA&sign=1glihU9DPWee+UJ82u3+mw3Bdnr9u01at0M/xJnPsGuHh+JA5bk3zbWaoWhU6GmLab3dIM4JNdktTcEUI9/FBGhgfLO39BKX/eBCFQ3bXAmIZn4l26fiwoO613BptT44GTEtnPiQ6+tnLsGlVSrFZaLB9FVhrGfipH2SWJcnwYs=";
	}

	public static String getBillListInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/person/billlistmsg.htm";// 查询发票信息
	}

	public static String addBillInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/person/doAddBillMsg.htm";// 添加发票
	}

	public static String getMemberUserInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/person/queryMemberUsers.htm";// 查询个人基本信息
	}

	public static String UpdateMemberUserInfoUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/person/updateUsersMsg.htm";// 修改个人基本信息
	}

	public static String getUserPointsUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/person/queryMemberIntegral.htm";// 查询个人积分
	}

	public static String getUserMarkShopUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/collect/queryCollectList.htm";// 查询收藏商品
	}

	public static String MarkShopUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/collect/addCollect.htm";// 收藏商品
	}

	public static String deleteMarkShopUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/collect/deleteCollect.htm";// 删除收藏商品
	}

	public static String addOrderComment() {
		return BASE_URL + "/ccenrun-front-mo-android/comment/insertGoodsComment.htm";// 增加评论
	}

	public static String searchCommentUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/member/queryOrderGoods.htm";// 查询评论
	}

	/**
	 * This and the next six methods return pages under the fxRelation folder.
	 */
	public static String getMyCommissionDetailUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/fxRelation/searchExtractBrokerageDetail.htm";// 我的铜板明细
	}

	/**
	 * Returns toAddBrokerageToCash.htm. The next method returns addBrokerageToCash.htm, and the
	 * two differ only by the "to" prefix.
	 */
	public static String AddUserCommissionApplyUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/fxRelation/toAddBrokerageToCash.htm";// 跳转提交申请
	}

	public static String getCanUserApplyUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/fxRelation/addBrokerageToCash.htm";// 提交申请提现
	}

	public static String getPostCashApplyUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/fxRelation/searchBrokerageToCashList.htm";// 历史提现申请
	}

	public static String getMyCommissionChangeUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/fxRelation/searchMemberBrokerChangeLog.htm";// 佣金变化动态
	}

	public static String getMyDownVipUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/fxRelation/searchLowUser.htm";// 我的会员
	}

	public static String getMyCommssion() {
		return BASE_URL + "/ccenrun-front-mo-android/fxRelation/myExtractBrokerage.htm";// 我的佣金
	}

	/**
	 * Lives in the person folder and returns searchMemAdUrl.htm, despite the method name.
	 */
	public static String initSpreadUrl() {
		return BASE_URL + "/ccenrun-front-mo-android/person/searchMemAdUrl.htm";// 获得微信连接
	}
	
	/**
	 * Sits under the order folder like the other order pages. The extra spaces around the plus
	 * sign do not change the result.
	 */
	public static String judgeBigProUrl(){
		return  BASE_URL+ "/ccenrun-front-mo-android/order/judgeBigPro.htm";//判断是否为大额商品
	}
}
