/*
 * Shows at once a bottom sheet listing an order's usable coupons under a leading no-coupon row,
 * and writes the picked coupon into the NLOrderModel. The model and the list view are held in
 * static fields that every showSheet call overwrites, so the row callbacks and clearCouponUsage
 * act on the order from the latest call. A tapped coupon applies its amount, capped by what is
 * still payable; the no-coupon row and the cancel button clear it. Confirm dismisses and then
 * reports whichButton 3.
 */
package com.example.nanliang.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.adapter.abslistview.CommonAdapter;
import com.example.nanliang.adapter.abslistview.ViewHolder;
import com.example.nanliang.entity.CouponCardInfo;
import com.example.nanliang.entity.NLOrderModel;

import java.util.LinkedList;
import java.util.List;

public class DialogDiscountSheet {

	private DialogDiscountSheet() {

	}

	public static Dialog showSheet(Context context,
			final OnActionSheetSelected actionSheetSelected,
			final DialogInterface.OnCancelListener cancelListener,
			List<CouponCardInfo> list,  NLOrderModel order) {

		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		orderModel =order;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.dicount_dialog, null);
		layout.setMinimumWidth(10000);

		TextView btcancel = (TextView) layout.findViewById(R.id.cancel);
		TextView btnsave = (TextView) layout.findViewById(R.id.confirm);

        lstcard=(ListView)layout.findViewById(R.id.lstcard);//优惠券列表
		final List<CouponCardInfo> allCouponList=new LinkedList<>();//处理后的优惠券列表
		CouponCardInfo couponCardInfo=new CouponCardInfo();
		// An empty id marks the no-coupon row; both convert and the click handler test for it.
		couponCardInfo.setId("");
		allCouponList.add(couponCardInfo);//首先添加不使用优惠券行
		allCouponList.addAll(list);//在此基础上添加所有可用优惠券

		//创建优惠券列表映射
		CommonAdapter<CouponCardInfo> couponCardInfoCommonAdapter = new CommonAdapter<CouponCardInfo>(context, R.layout.nl_couponcard_item, allCouponList) {
			@Override
			protected void convert(ViewHolder holder, CouponCardInfo coupon, int position) {

				if(coupon.getId().equals("")){
					holder.setText(R.id.tvamount,"不使用优惠券");
				}else{
					if(coupon.getXd_amount().equals("Y")) {
						holder.setText(R.id.tvamount,"满"+coupon.getOrder_amount()+"元可抵扣"+coupon.getAmount()+"元");
					}else {
						holder.setText(R.id.tvamount,"全场通用" + coupon.getAmount() + "元");
					}
				}
				// The highlighted row is the one whose id matches the model's chosen coupon id, so
				// after clearCouponUsage sets that id to "" the no-coupon row is highlighted.
				if(coupon.getId().equals(orderModel.getUse_yhq_id())){
					holder.setBackgroundRes(R.id.rbcard, R.drawable.redio_bg_1);
				}else {
					holder.setBackgroundRes(R.id.rbcard, R.drawable.redio_bg);
				}
			}

		};
		lstcard.setAdapter(couponCardInfoCommonAdapter);
		lstcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// What is still payable without any coupon, since use_yhq is left out; e.g. zsum
				// 20, use_money 5, use_yj 7 and use_kq 0 leave 8.
				float remaining= orderModel.zsum-orderModel.use_money-orderModel.use_yj-orderModel.use_kq;//计算实际可用金额
				CouponCardInfo  couponCardInfo=allCouponList.get(position);
				if(couponCardInfo.getId().equals("")){
					clearCouponUsage();
				}else{

					orderModel.yhq_money=Float.parseFloat(couponCardInfo.getAmount());
					orderModel.use_yhq_id=couponCardInfo.getId();
					// The discount used is capped at that remainder while yhq_money keeps the face
					// value: with 8 remaining, a 10 coupon gives use_yhq 8 and yhq_money 10.
					if(remaining<orderModel.yhq_money){//如果余额小于优惠券金额
						orderModel.use_yhq=remaining;
					}else {
						orderModel.use_yhq=orderModel.yhq_money;
					}
					couponCardInfo.selected=true;
				}
				((BaseAdapter)lstcard.getAdapter()).notifyDataSetChanged();
			}
		});

		btcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearCouponUsage();
				// Cancel clears the coupon and calls the listener, if any, directly, because
				// dismiss() alone would not fire it.
				if (cancelListener != null) {
					cancelListener.onCancel(dlg);
				}
				dlg.dismiss();
			}
		});
		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
                actionSheetSelected.onClick(3);
			}
		});

		Window dialogWindow = dlg.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = -1000; // 新位置Y坐标
		// Gravity BOTTOM anchors the sheet to the lower edge of the screen.
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);

		// Touches outside do not close the sheet; the back key still cancels it and, through the
		// listener set below, calls cancelListener.
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null) {
			dlg.setOnCancelListener(cancelListener);
		}

		dlg.setContentView(layout);
		dlg.show();

		return dlg;
	}

	/**
	 * Resets the static order's coupon fields to their no-coupon state, with an empty id that
	 * matches the no-coupon row.
	 */
	private static void clearCouponUsage() {
			orderModel.use_yhq=0;
			orderModel.yhq_money=0;
			orderModel.use_yhq_id="";
	}

	public interface OnActionSheetSelected {
		void onClick(int whichButton);
	}
	private static ListView lstcard;//优惠券列表
	static NLOrderModel orderModel;
}
