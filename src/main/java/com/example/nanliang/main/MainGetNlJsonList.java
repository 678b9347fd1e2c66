/*
 * Builds the home page's three horizontal product strips and its top ad carousel from one server
 * request. GetNlJson must run first: it binds the views inside the given container, gives each
 * strip a horizontal layout and a scroll listener, wires the three "more" buttons, then sends the
 * list request with the stored user id. notify forwards the outcome to mHandler as a message, and
 * handleMessage passes a successful result to updateRecyclerViews. That method fills or hides each
 * strip, copies up to three ad image paths into imageUrls and then calls initViewpic to build the
 * carousel. Tapping a product opens its detail screen, and flinging a strip to its end opens the
 * same list screen as that strip's button.
 */
package com.example.nanliang.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.BigClientActivity;
import com.example.nanliang.CycleViewPager;
import com.example.nanliang.ProductDetailV2Activity;
import com.example.nanliang.R;
import com.example.nanliang.entity.ADInfo;
import com.example.nanliang.entity.NlZqinfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetNlInfoListHandler;
import com.example.nanliang.mainview.NlPrefectureActivity;
import com.example.nanliang.mainview.TttjActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;
import com.example.nanliang.utils.ViewFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainGetNlJsonList implements IRequestListener, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "MainGetNlJsonList";
    /**
     * Message codes used between notify and mHandler; REQUEST_FAIL is sent but its handler case
     * does nothing.
     */
    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAIL = 2;
    /**
     * Request id passed to DataRequest and matched again in notify, so replies to other requests
     * are ignored here.
     */
    private static final String GET_Nl_LIST = "get_nl_list";
    /**
     * views holds the carousel pages and infos holds one entry per ad slot; both are filled by
     * initViewpic.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    /**
     * Fixed at three slots; updateRecyclerViews writes ad paths into it and initViewpic turns
     * every slot into a carousel page.
     */
    private String[] imageUrls = new String[3];
    private LinearLayout ll_pbig;

    /**
     * Set by GetNlJson and used to start activities, so it must be an Activity for the casts in
     * the click and scroll handlers to hold.
     */
    private Context instance = null;
    private RecyclerView recyclerview_bigp;
    private RecyclerView recyclerview_nlzq;
    private RecyclerView recyclerview_pnew;
    private ScrollView scrview;

    private CycleViewPager cycleViewPager;
    /**
     * Listener handed to the carousel in initViewpic; a tap on a picture only calls isCycle and
     * opens nothing.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {

            cycleViewPager.isCycle();

        }

    };
    /**
     * Sets a ListView's height to the full height of all its rows plus the dividers between them,
     * so the list can show every row at once, for example inside a ScrollView. Three rows of 100
     * px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public static void reSetListViewHeight(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null)

        {

            // pre-condition

            return;

        }


        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++)

        {

            // Passing null as the recycled view makes the adapter build a new view for each row
            // just for this measurement.
            View listItem = listAdapter.getView(i, null, listView);
            //计算子项View 的宽高

            listItem.measure(0, 0);

            //统计所有子项的总高度

            totalHeight += listItem.getMeasuredHeight();

        }


        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Dividers sit only between rows, so there is one fewer divider than rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);

    }
    /**
     * Created with no Looper argument, so it runs messages on the Looper of the thread that builds
     * this object; all view updates from the request go through it.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case REQUEST_SUCCESS:

                    // The success message carries the parser object given to the request in
                    // GetNlJson, so the cast relies on notify passing that object as obj.
                    GetNlInfoListHandler listHandler = (GetNlInfoListHandler) msg.obj;
                    updateRecyclerViews(listHandler);

                    break;
                case REQUEST_FAIL:
                    break;
            }

        }

    };
    /**
     * Handles the three strips the same way: a non-empty list gets a new HomeAdapter with this
     * object as its item click listener, and a null or empty list hides its strip. The ad paths
     * are then copied and the carousel is built.
     */
    private void updateRecyclerViews(GetNlInfoListHandler listHandler){
        if (listHandler.getPbigInfoList() != null && listHandler.getPbigInfoList().size() > 0) {
            HomeAdapter adapter = new HomeAdapter(R.layout.item_product, listHandler.getPbigInfoList());
            adapter.setOnItemClickListener(this);
            recyclerview_bigp.setAdapter(adapter);
            recyclerview_bigp.getAdapter().notifyDataSetChanged();
        } else  {
            recyclerview_bigp.setVisibility(View.GONE);
        }
        CheckLogin.checklogin(instance);
        if (listHandler.getNlzqInfoList() != null && listHandler.getNlzqInfoList().size() > 0) {
            HomeAdapter adapter = new HomeAdapter(R.layout.item_product, listHandler.getNlzqInfoList());
            adapter.setOnItemClickListener(this);
            recyclerview_nlzq.setAdapter(adapter);
            recyclerview_nlzq.getAdapter().notifyDataSetChanged();
        } else  {
            recyclerview_nlzq.setVisibility(View.GONE);
        }
        if (listHandler.getPnewInfoList() != null && listHandler.getPnewInfoList().size() > 0) {
            HomeAdapter adapter = new HomeAdapter(R.layout.item_product, listHandler.getPnewInfoList());
            adapter.setOnItemClickListener(this);
            recyclerview_pnew.setAdapter(adapter);
            recyclerview_pnew.getAdapter().notifyDataSetChanged();
        } else  {
            recyclerview_pnew.setVisibility(View.GONE);
        }
        // Ad list position i goes to imageUrls slot i, and the array has three slots, so ads past
        // the third are not shown. facepic is a path relative to the shop host.
        for(int i=0;i<listHandler.getNlzAdList().size() && i<imageUrls.length;i++) {
            imageUrls[i]="http://shop.example:8011"+listHandler.getNlzAdList().get(i).getFacepic();
        }

        // initViewpic reads all three imageUrls slots, including any that this loop did not fill.
        initViewpic();


    }
    /**
     * Entry point: binds views, sets up the strips and buttons, then sends the request whose reply
     * comes back through notify. The fields it sets must exist before a reply arrives, so the
     * request is sent last.
     */
    public void GetNlJson(Context instance,View viewContain,CycleViewPager cycleViewPager) {

        this.instance=instance;
        this.cycleViewPager=cycleViewPager;
        ll_pbig=(LinearLayout)viewContain.findViewById(R.id.ll_pbig);
        // The big-customer section shows only when the stored ISBIGCUSTOMERS flag is 1; with no
        // stored value the default 0 hides it.
        if(this.instance.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getInt("ISBIGCUSTOMERS", 0)==1)
            ll_pbig.setVisibility(View.VISIBLE);
        else
            ll_pbig.setVisibility(View.GONE);
        recyclerview_bigp=(RecyclerView)viewContain.findViewById(R.id.recyclerview_bigp);
        // Each strip needs its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager1=new LinearLayoutManager(this.instance);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_bigp.setLayoutManager(layoutManager1);
        // Each strip gets its own listener, and the listener compares the RecyclerView it receives
        // with the three fields to pick which screen to open.
        recyclerview_bigp.setOnScrollListener(new ScrollListener());

        recyclerview_nlzq=(RecyclerView)viewContain.findViewById(R.id.recyclerview_nlzq);
        LinearLayoutManager layoutManager2=new LinearLayoutManager(this.instance);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_nlzq.setLayoutManager(layoutManager2);
        recyclerview_nlzq.setOnScrollListener(new ScrollListener());

        recyclerview_pnew=(RecyclerView)viewContain.findViewById(R.id.recyclerview_pnew);
        LinearLayoutManager layoutManager3=new LinearLayoutManager(this.instance);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_pnew.setLayoutManager(layoutManager3);
        recyclerview_pnew.setOnScrollListener(new ScrollListener());
        Button btn_bigp_more=(Button)viewContain.findViewById(R.id.btn_bigp_more);
        Button btn_nlzq_more=(Button)viewContain.findViewById(R.id.btn_nlzq_more);
        Button btn_pnew_more=(Button)viewContain.findViewById(R.id.btn_pnew_more);
        // The three buttons open the same screens, with the same request code 1, that
        // ScrollListener opens when a strip is flung to its end.
        btn_bigp_more.setOnClickListener(new View.OnClickListener() {
            @Override//空间监听事件
            public void onClick(View v) {

                Intent myintent=new Intent(instance, BigClientActivity.class);
                ((Activity)instance).startActivityForResult(myintent, 1);

            }
        });
        btn_nlzq_more.setOnClickListener(new View.OnClickListener() {
            @Override//空间监听事件
            public void onClick(View v) {

                Intent myintent=new Intent(instance, NlPrefectureActivity.class);
                ((Activity)instance).startActivityForResult(myintent, 1);

            }
        });
        btn_pnew_more.setOnClickListener(new View.OnClickListener() {
            @Override//空间监听事件
            public void onClick(View v) {

                Intent myintent=new Intent(instance, TttjActivity.class);
                ((Activity)instance).startActivityForResult(myintent, 1);

            }
        });

        scrview=(ScrollView)viewContain.findViewById(R.id.scmainview);

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CheckLogin.checklogin(this.instance));
        // The new GetNlInfoListHandler is the parser for this reply; mHandler later casts the
        // success object back to that type.
        DataRequest.instance().request(Urls.getNlListUrl(), this,0, GET_Nl_LIST, params, new GetNlInfoListHandler());
    }

    @Override
    public void notify(String requestId, String status, String msg, Object obj) {
        if (GET_Nl_LIST.equals(requestId)) {
            // Only status "1" counts as success; any other status sends its message as
            // REQUEST_FAIL.
            if ("1".equals(status)) {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, obj));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
            }
        }
    }
    /**
     * Makes one ADInfo per imageUrls slot, then lays the pages out as last, all, first so the
     * carousel can wrap around. With ads A, B and C the views are C, A, B, C, A, five pages for
     * three ads.
     */
    public void initViewpic(){
        for (int i = 0; i < imageUrls.length; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(instance,
                infos.get(infos.size() - 1).getUrl()));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(instance, infos.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(instance, infos.get(0).getUrl()));
        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);

        // setData receives both lists: views with the two extra wrap pages, and infos with one
        // entry per ad.
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(true);

        // 设置轮播时间
        cycleViewPager.setTime(3000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }

    /**
     * Opens the product detail screen with request code 0, passing the tapped item's ID as
     * "shopId"; position indexes the adapter's own data list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(instance, ProductDetailV2Activity.class);
        intent.putExtra("shopId", ((NlZqinfo)(adapter.getData()).get(position)).getID());
        ((Activity)instance).startActivityForResult(intent, 0);
    }

    /**
     * Adapter shared by all three strips, each built with the item_product layout. It is static,
     * so it keeps no reference to the enclosing object.
     */
    public static class HomeAdapter extends BaseQuickAdapter<NlZqinfo, BaseViewHolder> {

        public HomeAdapter(int layoutResId, @Nullable List<NlZqinfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NlZqinfo item) {
            helper.setText(R.id.tv_name, item.getCINV_NAME());
            // Shows the cost with two decimals in the Chinese locale, so a cost of 12.5 shows as
            // 商城价：￥12.50.
            helper.setText(R.id.tv_price, String.format(Locale.CHINA, "商城价：￥%.2f", Float.valueOf(item.getINVS_COST())));
            ImageView iv_product = (ImageView) helper.getView(R.id.iv_product);
            // The item's picture field is a path on the shop host, so the host is put in front of
            // it before the image is loaded.
            ImageLoader.getInstance().displayImage("http://shop.example:8011" + item.getFACE_PIC1(), iv_product);
            Log.d(TAG, "convert: " + item.toString());
        }
    }

    /**
     * Opens a strip's full list screen when a fling carries the strip to its last item.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The SETTLING state follows a fling, so a slow drag that stops on the last item does
            // not open the screen.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                int itemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (itemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    // Positive direction 1 means toward the right; the screen opens only when the
                    // last item is fully visible and the strip cannot move any further.
                    if (!recyclerView.canScrollHorizontally(1)) {

                        if (recyclerView == recyclerview_bigp) {
                            Intent myintent=new Intent(instance, BigClientActivity.class);
                            ((Activity)instance).startActivityForResult(myintent, 1);
                        } else if (recyclerView == recyclerview_nlzq) {
                            Intent myintent=new Intent(instance, NlPrefectureActivity.class);
                            ((Activity)instance).startActivityForResult(myintent, 1);
                        } else if (recyclerView == recyclerview_pnew) {
                            Intent myintent=new Intent(instance, TttjActivity.class);
                            ((Activity)instance).startActivityForResult(myintent, 1);
                        }
                    }
                }
            }
        }

        /**
         * Only calls the superclass; movement itself triggers nothing here.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
