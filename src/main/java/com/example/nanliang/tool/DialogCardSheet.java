/*
 * Shows a sheet, placed at the bottom of the window, where gift cards (卡券) are spent against an
 * order. showSheet stores the order and card list in static fields. Each choice edits
 * orderModel.use_kq (the total taken from cards), orderModel.use_kq_id (the chosen card ids), and
 * each card's use and selected fields. Row 0 is a "no card" entry that clears every choice.
 * Tapping a card takes the smaller of its balance and the amount still due, and tapping it again
 * gives that amount back. After each change updatePriceTextView shows the card total and the
 * remaining amount. Confirm keeps the choices and cancel clears them; both report 0 to the caller.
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
import com.example.nanliang.entity.NLOrderModel;
import com.example.nanliang.entity.UserCardInfo;
import com.example.nanliang.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DialogCardSheet {

	private DialogCardSheet() {

	}

	/**
	 * The order passed to the last showSheet. Its use_* fields are edited on this same object, so
	 * the caller's reference sees the changes.
	 */
	static NLOrderModel orderModel;

	public static interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	@SuppressWarnings("unused")
	private static final String TAG = "DialogCardSheet";

	/**
	 * Views from the last showSheet that updatePriceTextView writes to.
	 */
	private static TextView tvcarddetail;

	private static TextView tv_kq_money;

	private static ListView lstcard;

	public static List<Map<String, Object>> dataList;

	public static List<UserCardInfo> localusercarList = new ArrayList<UserCardInfo>();

	private static Context mcontext;

	/**
	 * The card list from the last showSheet, which clearCardInfoUsage resets.
	 */
	private static List<UserCardInfo> m_userCardInfoList;

	/**
	 * The remaining amount is zsum minus use_money, use_yj, use_kq and use_yhq. With 100, 20, 0,
	 * 30 and 10 it shows "40.00".
	 */
	private static void updatePriceTextView() {
		tvcarddetail.setText(String.format("%.2f", orderModel.use_kq));

		float showyue = (float) (orderModel.zsum
				- orderModel.use_money
				- orderModel.use_yj - orderModel.use_kq - orderModel.use_yhq);
		tv_kq_money.setText(String.format("%.2f", showyue));

	}
	

	/**
	 * Sets the card total to zero, replaces the id list with an empty one, and marks every card as
	 * unused and unselected.
	 */
	private static void clearCardInfoUsage() {
		orderModel.use_kq = 0.0f;

		orderModel.use_kq_id = new LinkedList<String>();
		for (UserCardInfo cardInfo : m_userCardInfoList) {
			cardInfo.use = 0.0;
			cardInfo.selected = false;
		}
	}

	public static Dialog showSheet(final Context context,
			final OnActionSheetSelected actionSheetSelected,
			final DialogInterface.OnCancelListener cancelListener,
			List<UserCardInfo> userCardInfoList, NLOrderModel order) {
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		DialogCardSheet.orderModel = order;
		m_userCardInfoList = userCardInfoList;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.card_dialog, null);
		final int cFullFillLayoutMargin = 10000;
		layout.setMinimumWidth(cFullFillLayoutMargin);
		mcontext = context;

		TextView tvconfirm = (TextView) layout.findViewById(R.id.tvconfirm);
		TextView cancel = (TextView) layout.findViewById(R.id.cancel);

		final LinearLayout llcontent = (LinearLayout) layout.findViewById(R.id.llcontent);
		tvcarddetail = (TextView) layout.findViewById(R.id.tvcarddetail);
		tv_kq_money = (TextView) layout.findViewById(R.id.tv_kq_money);
		
		lstcard = (ListView) layout.findViewById(R.id.lstcard);
		dataList = new ArrayList<Map<String, Object>>();

		// The adapter list puts a placeholder row first, so list position p (p > 0) is
		// userCardInfoList index p - 1.
		final List<UserCardInfo> list = new LinkedList<UserCardInfo>();
		final UserCardInfo noCardInfo = new UserCardInfo();
		noCardInfo.setId("");
		list.add(noCardInfo);
		list.addAll(userCardInfoList);
		
		// 初始化
		for (UserCardInfo input : userCardInfoList) {
			// Cards chosen at an earlier opening are given back whole (amount, id and flag), so
			// they are chosen again against what is left to pay now.
			if ( orderModel.use_kq_id.contains(input.getId()) ) {
				orderModel.use_kq -= input.use;
				input.use = 0.0;
				orderModel.use_kq_id.remove(input.getId());
				input.selected = false;
			}
		}

		lstcard.setAdapter(new CommonAdapter<UserCardInfo>(context,
				R.layout.nl_usercard_item, list) {

			@Override
			protected void convert(ViewHolder viewHolder, UserCardInfo item,
					int position) {
				if(item.getId().equals("")){
					viewHolder.setText(R.id.tvamount, "不使用卡券");
					viewHolder.setVisible(R.id.tvuserprice, false);
					viewHolder.setVisible(R.id.textView1, false);
					
					// The placeholder shows redio_bg_1 only when no card is chosen. Card rows do
					// the reverse, so redio_bg_1 marks the active choice.
					if (orderModel.use_kq_id.size() > 0) {
						viewHolder.setBackgroundRes(R.id.rbcard,  R.drawable.redio_bg );
					} else {
						viewHolder.setBackgroundRes(R.id.rbcard, R.drawable.redio_bg_1);
					}
				}
				else {	
					viewHolder.setText(R.id.tvamount, item.getAmount() + "元面值卡券");
					viewHolder.setVisible(R.id.tvuserprice, true);
					// Shows the balance minus what this card already covers: a balance of "50" and
					// a use of 20 show "￥:30.00". parseFloat throws if the balance is not a
					// number.
					viewHolder.setText(
							R.id.tvuserprice,
							"￥:"
									+ String.format(
											"%.2f",
											Float.parseFloat(item.getBalance()) - item.use));
					viewHolder.setVisible(R.id.textView1, true);
					
					if (orderModel.use_kq_id.contains(item.getId())) {
						viewHolder.setBackgroundRes(R.id.rbcard, R.drawable.redio_bg_1);
					} else {
						viewHolder.setBackgroundRes(R.id.rbcard, R.drawable.redio_bg);
					}
				}
				

			}

		});

		lstcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Clears every card choice, the same way clearCardInfoUsage does, on the list
				// passed to this call.
				if (position == 0) {
					orderModel.use_kq = 0.0f;
					orderModel.use_kq_id = new LinkedList<String>();
					for (UserCardInfo card : userCardInfoList) {
						card.use = 0.0;
						card.selected = false;
					}

					tvcarddetail.setText(String.format("%.2f", orderModel.use_kq));
					updatePriceTextView();
				} else
				{
					
					UserCardInfo card = userCardInfoList.get(position - 1);
						
					// A second tap returns the card's share to the amount due and unmarks the
					// card.
					if (card.selected) {
						orderModel.use_kq -= card.use;
						orderModel.use_kq_id.remove(card.getId());
						card.use = 0.0;
						card.selected = false;
					} else {
						
						// The amount still due before this card is applied.
						float yue = (float) (orderModel.zsum - orderModel.use_money
								- orderModel.use_yj - orderModel.use_kq - orderModel.use_yhq);
				
						
						float ykq = Float.parseFloat(card.getBalance());

						// A remainder under one cent (float rounding) blocks a new card. The toast
						// reports the current use_kq as the maximum.
						if(yue<0.01){
							ToastUtil.show(context, "该笔订单最多可以抵扣" + orderModel.use_kq + "元");
							return;
						}
						else if (yue> ykq) {								
							orderModel.use_kq += ykq;
							orderModel.use_kq_id.add(card.getId());
							card.use = ykq;

						} else {							
							orderModel.use_kq += yue;							
							orderModel.use_kq_id.add(card.getId());
							card.use = yue;
						}
						
						card.selected = true;
					}

					updatePriceTextView();
				}

				((BaseAdapter) lstcard.getAdapter()).notifyDataSetChanged();
			}
		});

		// updatePriceTextView on the next line replaces this text with the formatted card total
		// and the remaining amount.
		tvcarddetail.setText("0");
		updatePriceTextView();
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel undoes all card choices, confirm keeps them; both report 0.
				clearCardInfoUsage();
				actionSheetSelected.onClick(0);
				dlg.dismiss();
			}
		});

		// Confirm leaves the card choices written in orderModel.
		tvconfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSheetSelected.onClick(0);
				dlg.dismiss();
			}
		});

		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();

		// Gravity BOTTOM with x 0 and a large negative y offset keep the sheet on the bottom edge
		// of the window.
		lp.x = 0;
		final int cMakeBottom = -1000;
		lp.y = cMakeBottom;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null) {
			dlg.setOnCancelListener(cancelListener);
		}
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}
}
