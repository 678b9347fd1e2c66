/*
 * Builds a two-tab category screen entirely in code. initclassify finds the FrameLayout inside
 * llclassify and attaches two hand-built pages to it under fixed numeric ids. It then sets up the
 * TabHost and adds one tab per page, and each tab finds its content by those ids. The first page
 * is a scrolling table with two rice buttons, a heading and a row of two images; the second holds
 * a single oil button. The numeric ids are the only link between the pages and the tabs.
 */
package com.example.nanliang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ClassifyActivity extends Activity {

    /**
     * Outer container that is scanned for the FrameLayout that receives the tab pages.
     */
    private LinearLayout llclassify;
    private  FrameLayout framelayout;
   private  TabHost tabhost;
   private  TabWidget tabwidget;


   @Override
    public  void  onCreate(Bundle savedInstanceState)
   {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classify_activity);
       initclassify();
   }


    /**
     * Lint's ResourceType check is suppressed because setId is given literal ints rather than R.id
     * values.
     */
    @SuppressLint("ResourceType")
    public void initclassify()
    {

        //绑定按钮，获取帧布局
        llclassify=(LinearLayout)findViewById(R.id.llclassify);
        // If there are several FrameLayout children, the last one is kept. If there are none,
        // framelayout stays null and the addView calls below throw NullPointerException.
        for(int i=0;i<llclassify.getChildCount();i++)
        {
            if(llclassify.getChildAt(i) instanceof FrameLayout)
            {
                framelayout=(FrameLayout) llclassify.getChildAt(i);
            }
        }
        //获取TabHost
        tabhost=(TabHost)findViewById(R.id.tabhost);
        //创建第一个标签页
        LinearLayout llbu=new LinearLayout(this);
        FrameLayout.LayoutParams flparam=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
        llbu.setLayoutParams(flparam);
        // This must equal the id passed to tab1's setContent below.
        llbu.setId(912821);
        framelayout.addView(llbu);

        // Page 1 nests a RelativeLayout, a ScrollView and then a TableLayout, so its rows can
        // scroll vertically.
        RelativeLayout rlbu=new RelativeLayout(this);
        rlbu.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
        llbu.addView(rlbu);
        ScrollView srlbu=new ScrollView(this);
        srlbu.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        rlbu.addView(srlbu);
        TableLayout tlbu= new TableLayout(this);
        tlbu.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        srlbu.addView(tlbu);
        TableRow tr=new TableRow(this);
             TableLayout.LayoutParams tlp=new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
             tlbu.addView(tr);
        Button btn1=new Button(this);
        TableRow.LayoutParams trp=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Equal weights split the row's spare width evenly between the two buttons.
        trp.weight=1;
        // Converts dp to pixels for the current screen density, then truncates. At density 2.0,
        // 4dp gives 8px and 10dp gives 20px.
        int btnSideMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int btnTopMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                 trp.setMargins(btnSideMargin,btnTopMargin,btnSideMargin,0);
                 btn1.setLayoutParams(trp);
                 btn1.setText("东北大米");
                 btn1.setBackgroundResource(R.drawable.classify_btnborder);
                 tr.addView(btn1);

        Button btn2=new Button(this);
        TableRow.LayoutParams trp1=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        trp1.weight=1;
        trp1.setMargins(btnSideMargin,btnTopMargin,btnSideMargin,0);
        btn2.setLayoutParams(trp1);
        btn2.setText("苏北大米");
        btn2.setBackgroundResource(R.drawable.classify_btnborder);
        tr.addView(btn2);

        // The heading row appears below the button row because rows are added to the table in call
        // order.
        TableRow tr01=new TableRow(this);
        tr01.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
        TextView tv01=new TextView(this);
        TableRow.LayoutParams tlp01=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tv01.setText("热卖推荐");
        // Same 10dp as btnTopMargin, giving the heading equal space above and below.
        int headingMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                    tlp01.setMargins(0, headingMargin, 0, headingMargin);
                    tv01.setLayoutParams(tlp01);
                    tr01.addView(tv01);
        tlbu.addView(tr01);

        TableRow tr02= new TableRow(this);
        tr02.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tlbu.addView(tr02);
        ImageView imv01= new ImageView(this);
        TableRow.LayoutParams trp01=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Uses the same 4dp as the buttons' side margins.
        int imageMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
             trp01.weight=1;
             trp01.setMargins(imageMargin,0 ,imageMargin, 0);
        imv01.setLayoutParams(trp01);
        imv01.setBackgroundResource(R.drawable.classify_pic1);
        tr02.addView(imv01);

        ImageView imv02= new ImageView(this);
        TableRow.LayoutParams trp02=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    trp02.weight=1;
                    trp02.setMargins(imageMargin, 0, imageMargin, 0);
        imv02.setLayoutParams(trp02);
        imv02.setBackgroundResource(R.drawable.classify_pic1);
        tr02.addView(imv02);

        //创建第二个标签页
        LinearLayout llyou=new LinearLayout(this);
        FrameLayout.LayoutParams flparam02=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
        llyou.setLayoutParams(flparam02);
        // This must equal the id passed to tab2's setContent below.
        llyou.setId(131273);
        RelativeLayout rlyou=new RelativeLayout(this);
        rlyou.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
        llyou.addView(rlyou);
        Button btnyou=new Button(this);
        // With no layout rules set, the button sits at the top-left of the relative layout.
        RelativeLayout.LayoutParams btnyoulp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    btnyou.setText("大豆油");

                                    btnyou.setLayoutParams(btnyoulp);
                                    rlyou.addView(btnyou);
        framelayout.addView(llyou);

        // setup() must come before the setContent calls. Both pages must already be inside the
        // TabHost's content frame, because setContent(int) looks the id up immediately and throws
        // if it is missing.
        tabhost.setup();
        TabSpec tab1=tabhost.newTabSpec("tab1").setIndicator("大米").setContent(912821);
        TabSpec tab2=tabhost.newTabSpec("tab2").setIndicator("食用油").setContent(131273);


        // Tabs appear in the order they are added, and the first tab added (大米) becomes the
        // current one.
        tabhost.addTab(tab1);
        tabhost.addTab(tab2);
    }
}
