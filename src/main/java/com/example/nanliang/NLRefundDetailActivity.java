package com.example.nanliang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Only inflates its layout and binds the views. onCreate sets no text, listeners or list data.
 */
public class NLRefundDetailActivity extends AppCompatActivity {

    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rltop)
    RelativeLayout rltop;
    @BindView(R.id.content_view)
    ListView contentView;
    @BindView(R.id.lstview)
    LinearLayout lstview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlrefund_detail);
        // Must follow setContentView. All six ids are required in the layout, or binding throws.
        ButterKnife.bind(this);
    }
}
