/*
 * A horizontal LinearLayout that builds its two TextViews in code, centred vertically: the title
 * in the main text colour and the detail in grey.
 */
package com.example.nanliang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nanliang.R;

/**
 * One row of a title on the left and a detail on the right. The title comes from the layout's
 * android:text, or from setTitle.
 */
public class TFTitleDetailType1View extends LinearLayout {
    private final TextView title;
    private final TextView detail;

    public TFTitleDetailType1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.text_main));
        // Width 0 with weight 1 gives the title all the space the detail leaves, which pushes the
        // detail to the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        detail = new TextView(context);
        detail.setTextColor(getResources().getColor(R.color.text_grey));
        addView(detail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Reads only android:text from the layout attributes; the TypedArray must be recycled
        // after use.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDetail(String text) {
        detail.setText(text);
    }

    public void setDetailColor(int color) {
        detail.setTextColor(color);
    }
}
