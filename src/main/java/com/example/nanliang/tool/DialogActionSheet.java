/*
 * Builds and shows a dialog, placed at the bottom of the window, that lists full-reduction offers.
 * A fixed "满减" tag comes first, followed by one text line per fullRedInfo giving the spending
 * threshold and the amount taken off. The cancel view is the only control that gets a click
 * handler: it reports 1 to the caller's OnActionSheetSelected and dismisses the dialog. The
 * optional cancel listener is attached to the dialog, and the dialog is returned already showing.
 */
package com.example.nanliang.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.entity.fullRedInfo;

import java.util.List;

public class DialogActionSheet {

	/**
	 * No instances are made; only the static showSheet is used.
	 */
	private DialogActionSheet() {

	}

	/**
	 * Callback through which the caller is told which button was pressed.
	 */
	public static interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	private LinearLayout llcontent;

	public static Dialog showSheet(final Context context,
			final OnActionSheetSelected actionSheetSelected,
			final DialogInterface.OnCancelListener cancelListener,
			List<fullRedInfo> fullredlist) {
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.reduce_dialog, null);
		// A minimum width far larger than any screen makes the layout take the widest size the
		// dialog window allows.
		final int cFullFillLayoutMargin = 10000;
		layout.setMinimumWidth(cFullFillLayoutMargin);
		TextView cancel = (TextView) layout.findViewById(R.id.cancel);

		LinearLayout llcontent = (LinearLayout) layout.findViewById(R.id.llcontent);
		// Removes any views the inflated layout put in llcontent, so only the tag and the offer
		// lines appear.
		llcontent.removeAllViewsInLayout();

		TextView tv = new TextView(context);
		// The tag is 50 by 30 dp, converted to pixels for the current screen density. At density
		// 2.0 that is 100 by 60 px.
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50,context.getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						30, context.getResources().getDisplayMetrics()));
	
		tv.setGravity(Gravity.CENTER);
		tv.setText("满减");
		tv.setBackgroundResource(R.drawable.full_reduce);
		tv.setTextColor(Color.parseColor("#f55357"));
		// Margins are 5 dp on the left and top and none on the right and bottom, converted to
		// pixels the same way.
		int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
		int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
		int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
		int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
		layoutParams.setMargins(left, top, right, bottom);
		tv.setLayoutParams(layoutParams);
		// The size is given in sp, as setTextSize with one argument expects.
		tv.setTextSize(16);
		llcontent.addView(tv);

		for (int i = 0; i < fullredlist.size(); i++) {

			// A buy_max_value of 100 and a red_value of 10 produce "满100元    即减少10元".
			String redInfo = "满" + fullredlist.get(i).getBuy_max_value()
					+ "元    即减少" + fullredlist.get(i).getRed_value() + "元";

			TextView tvred = new TextView(context);

			LinearLayout.LayoutParams layoutParamsred = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tvred.setLayoutParams(layoutParamsred);

			left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
			top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
			right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
			bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
			layoutParamsred.setMargins(left, top, right, bottom);

			tvred.setText(redInfo);

			llcontent.addView(tvred);
		}

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel view reports 1, then closes the dialog.
				actionSheetSelected
						.onClick(1);
				dlg.dismiss();
			}
		});

		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();

		// Gravity BOTTOM with x 0 places the sheet at the bottom edge, and the large negative y
		// offset pushes it toward that edge.
		lp.x = 0;
		final int cMakeBottom = -1000;
		lp.y = cMakeBottom;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);

		// A touch outside the dialog does not close it, so it closes only through the cancel view
		// or by being cancelled.
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null) {
			dlg.setOnCancelListener(cancelListener);
		}

		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}
}
