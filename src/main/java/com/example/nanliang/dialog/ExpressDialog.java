/*
 * Shows a bottom sheet where the user picks a courier from a spinner and types a tracking number,
 * then passes both to a callback. The spinner lists the names from expressInfos in list order, so
 * the selected position is also an index into expressInfos. Confirm is refused with a toast while
 * the number field is empty. On success the listener, if there is one, is called before the dialog
 * closes. The cancel icon and a back-key cancel both close the sheet without calling the listener.
 */
package com.example.nanliang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.example.nanliang.R;
import com.example.nanliang.entity.ExpressInfo;
import com.example.nanliang.utils.ToastUtil;

import java.util.LinkedList;
import java.util.List;

public class ExpressDialog {

    /**
     * Receives the chosen courier entry and the tracking number text exactly as typed, and only
     * after the number field is non-empty.
     */
    public interface ExpressSelectListener {
        public void selectExpressInfo(ExpressInfo expressInfo, String expressNumber);
    }

    /**
     * 显示底部弹出的快递信息对话框
     */
    public static Dialog showDialog(Context context, final ExpressSelectListener expressSelectListener, final List<ExpressInfo> expressInfos) {
        final Dialog dlg = new Dialog(context,R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.dialog_express, null);
        layout.setMinimumWidth(10000);
        ImageView cancelButton = (ImageView) layout.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        final Spinner spinnerExpressCompany = (Spinner) layout.findViewById(R.id.spinner_express_company);
        // Names are added in the same order as expressInfos, which keeps spinner positions and
        // list indexes aligned for the lookup on confirm.
        List<String> expressNames = new LinkedList<>();
        for (ExpressInfo expressInfo : expressInfos) {
            expressNames.add(expressInfo.getExpress_name());
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, expressNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExpressCompany.setAdapter(adapter);
        spinnerExpressCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Starts on the first courier so a selection exists even if the user never opens the
        // spinner.
        spinnerExpressCompany.setSelection(0);
        final EditText etExpressNumber = (EditText) layout.findViewById(R.id.et_express_number);
        Button btnConfirm = (Button) layout.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; whitespace-only input passes and is handed to
                // the listener unchanged.
                if (etExpressNumber.getText().toString().length() == 0) {
                    ToastUtil.show(context, "请填写快递单号");
                    return;
                }
                if (expressSelectListener != null) {
                    expressSelectListener.selectExpressInfo(expressInfos.get(spinnerExpressCompany.getSelectedItemPosition()), etExpressNumber.getText().toString());
                }
                dlg.dismiss();
            }
        });
        //获取对话框当前的参数值
        WindowManager.LayoutParams layoutParams = dlg.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(layoutParams);
        // 点击外围不解散
        dlg.setCanceledOnTouchOutside(false);
        // Asks for the soft keyboard to be visible when the window opens, so the tracking number
        // can be typed at once.
        dlg.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

}
