/*
 * Carries an order's deductions: money covered by points, commission and two kinds of coupon, plus
 * the ids of the coupons applied. Each field is public and also has a getter and setter, so it can
 * be written either way and both paths reach the same storage. Nothing here checks or links the
 * amounts.
 */
package com.example.nanliang.entity;

import java.util.List;

public class NLOrderModel {

public float zsum;
public float use_money;
public float use_jf;
public float use_yj;
/**已选的卡券价值（无返点）*/
public float use_kq;
/**已选的卡券价值（有返点）*/
public float yhq_money;
/**已选的卡券价值（有返点）*/
public float use_yhq;
/**
 * Has no accessor comment and no link to use_jf; it stays 0 until set.
 */
public float consume_points;

public float getZsum() {
	return zsum;
}
public void setZsum(float zsum) {
	this.zsum = zsum;
}

/**
 * 积分抵扣了多少钱
 * @return
 */
public float getUse_money() {
	return use_money;
}
public void setUse_money(float use_money) {
	this.use_money = use_money;
}

/**
 * 使用了多少积分
 * @return
 */
public float getUse_jf() {
	return use_jf;
}
public void setUse_jf(float use_jf) {
	this.use_jf = use_jf;
}

/**
 * 使用了多少佣金
 * @return
 */
public float getUse_yj() {
	return use_yj;
}
public void setUse_yj(float use_yj) {
	this.use_yj = use_yj;
}

/**
 * 无返点（查询卡券）：使用了多卡券抵扣了多少钱
 * @return
 */
public float getUse_kq() {
	return use_kq;
}
public void setUse_kq(float use_kq) {
	this.use_kq = use_kq;
}

/**
 * 有返点（查询卡券）：优惠券折了多少钱
 * @return
 */
public float getUse_yhq() {
	return use_yhq;
}
public void setUse_yhq(float use_yhq) {
	this.use_yhq = use_yhq;
}

/**
 * 返点&&返点（查询卡券）：使用了多卡券抵扣了多少钱
 * @return
 */
public float getYhq_money() {
	return yhq_money;
}
public void setYhq_money(float yhq_money) {
	this.yhq_money = yhq_money;
}

public float getConsume_points() {
	return consume_points;
}
public void setConsume_points(float consume_points) {
	this.consume_points = consume_points;
}

/**
 * 无返点（查询卡券）：使用了哪些卡券的id号（无返点）
 */
public List<String> use_kq_id;
/**
 * Returns the list reference itself, null until set. Coupon ids here are a list, while use_yhq_id
 * further down holds a single string.
 */
public List<String> getUse_kq_id() {
	return use_kq_id;
}
public void setUse_kq_id(List<String> use_kq_id) {
	this.use_kq_id = use_kq_id;
}

/**
 * 返点 &&返点（查询卡券）：使用了哪些卡券的id号
 */
public String use_yhq_id;
public String getUse_yhq_id() {
	return use_yhq_id;
}
public void setUse_yhq_id(String use_yhq_id) {
	this.use_yhq_id = use_yhq_id;
}



}
