/*
 * Builds and shows a purchase sheet anchored at the bottom of the screen for one product, letting
 * the user step a quantity up or down and then hand that quantity to the caller's listener. The
 * product sets both the starting quantity and the step: 5 when isIsbigpro() is true, otherwise 1.
 * The quantity lives only in the disabled countEdit, which each button handler parses, changes and
 * writes back, then copies into totalText. The dialog is already showing when showSheet returns
 * it.
 */
package com.example.nanliang.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.entity.Product;
import com.example.nanliang.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopBuySheet {
	
	private ShopBuySheet(){}
	/**
	 * Receives the chosen quantity, always above zero, just before the dialog closes.
	 */
	public interface OnShopBuyCountListener{
		public void buyCount(int count);
	}
	
	public static Dialog showSheet(final Context context,
			final OnShopBuyCountListener shopBuyCountListener,
			  DialogInterface.OnCancelListener cancelListener,final Product productinfo) {
		// Bulk products start at 5 so the first value matches their step of 5.
		int default_count=1;
		if(productinfo.isIsbigpro()){
			default_count=5;
		}
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.shopbuysheet, null);
		// A very large minimum width makes the layout as wide as the dialog window allows.
		final int cFullFillWidth = 10000;
		layout.setMinimumWidth(cFullFillWidth);
		ImageView pic=(ImageView)layout.findViewById(R.id.rlview);
		String pic1=productinfo.getFace_pic1();
		// A null picture path becomes empty so the string concatenation still forms a URL.
		if(pic1==null){
			pic1="";
		}
		ImageLoader.getInstance().displayImage("http://www.shop.example:8011"+pic1, pic);
		TextView special_price=(TextView)layout.findViewById(R.id.tvspecialprice);
		TextView sales=(TextView)layout.findViewById(R.id.tvsales);
		special_price.setText("¥"+productinfo.getPro_price());
		sales.setText("库存:"+productinfo.getSales()+"件");
		TextView jhl=(TextView)layout.findViewById(R.id.tvjhl);
		jhl.setText(productinfo.getFgrossw()+"kg");
		
		Button addButton = (Button) layout.findViewById(R.id.addbt);
		Button subButton = (Button) layout.findViewById(R.id.subbt);
		final EditText countEdit = (EditText) layout.findViewById(R.id.edt);
		final TextView totalText = (TextView) layout.findViewById(R.id.ttt);
		
		addButton.setTag("+");
		subButton.setTag("-");
		countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		countEdit.setText(String.valueOf(default_count));
		// Disabled so only the buttons change the text, which keeps it a plain integer that
		// Integer.parseInt in the handlers can read.
		countEdit.setEnabled(false);
		
		ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);
		
		Button btnincar=(Button)layout.findViewById(R.id.btnincar);
		btnincar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sends the quantity and closes only for a positive value; otherwise the sheet
				// stays open with a toast.
				int i= Integer.parseInt(countEdit.getText().toString());
				if(i>0){
					shopBuyCountListener.buyCount(i);
					dlg.dismiss();
				}else{
				Toast.makeText(context, "选中的商品数量不可为0件!", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		// dismiss() closes without firing the cancel listener, so this close never reaches
		// cancelListener; a back-key cancel does.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dlg.dismiss();
			}
		});
		
		// the sub button raises the count
		subButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Bulk products go up by 5, others by 1; for example, a bulk count of 5 becomes
				// 10.
				int count = Integer.parseInt(countEdit.getText().toString());
				if(productinfo.isIsbigpro()){
					count=count+5;
				}else{
					count=count+1;
				}
				countEdit.setText(String.valueOf(count));
				totalText.setText(countEdit.getText());
			}
		});
		
		// the add button lowers the count
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int count = Integer.parseInt(countEdit.getText().toString());
				if(productinfo.isIsbigpro()){
					count=count-5;
				}else {
					count=count-1;
				}
				// Dropping to zero or below resets to the product's minimum with a toast: a bulk
				// count of 5 minus 5 gives 0, so it returns to 5; a normal count of 1 returns to
				// 1.
				if (count<=0) {
					if(productinfo.isIsbigpro()){
					count = 5;
					}else {
						count=1;
					}
					ToastUtil.show(context, "数量不能少于0");
				}
				countEdit.setText(String.valueOf(count));
				totalText.setText(countEdit.getText());
			}
		});

		// Bottom gravity with x at 0 anchors the sheet at the bottom edge; the attributes take
		// effect through onWindowAttributesChanged.
		final int cFullFillHeight = -1000;
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = cFullFillHeight;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		// Touching outside does not close the sheet; the back key still cancels it, which calls
		// cancelListener when one is given.
		dlg.setCanceledOnTouchOutside(false);
		if(cancelListener!=null){
			dlg.setOnCancelListener(cancelListener);
		}
		dlg.setContentView(layout);
		
		dlg.show();
		return dlg;
	}

}
