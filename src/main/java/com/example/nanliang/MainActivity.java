/*
 * Hosts four pages in one layout and switches between them with showPage, which shows one page,
 * marks its tab and creates or refreshes that page's loader. The home, classify and cart loaders
 * are kept and reused; the member centre is loaded on each showing. A receiver for LOGIN_SUCCESS
 * and LOGOUT, registered in onCreate and unregistered in onDestroy, reloads the shown page, and
 * results carrying viewSort "ToCar" switch to the cart. openMemberRow sends each member-centre row
 * to its screen, or to the log-in screen.
 */
package com.example.nanliang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.example.nanliang.center.UpdatePwdActivity;
import com.example.nanliang.center.UpdateUserInfoActivity;
import com.example.nanliang.entity.MemberCouponCardActivity;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.main.MainGetCarJsonList;
import com.example.nanliang.main.MainGetNlJsonList;
import com.example.nanliang.main.MemberCenterJsonList;
import com.example.nanliang.main.NewClassIfyJsonList;
import com.example.nanliang.mainview.AddressManagerActivity;
import com.example.nanliang.mainview.GroupShopActivity;
import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.mainview.MemberDetailActivity;
import com.example.nanliang.mainview.OnSaleActivity;
import com.example.nanliang.myinfo.MyCommissionActivity;
import com.example.nanliang.myinfo.MyDownLevelActivity;
import com.example.nanliang.myinfo.MyMarkShopActivity;
import com.example.nanliang.myinfo.PostCashActivity;
import com.example.nanliang.tool.CaptureActivity;
import com.example.nanliang.trolley.BillInfoActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The start screen: four pages in one layout (home, classify, cart, member centre), switched by
 * the bottom bar. Each page's controller fills it from the server when it is shown.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Indices into pages and tabs, in the order onCreate fills both arrays.
     */
    private static final int HOME = 0;
    private static final int CLASSIFY = 1;
    private static final int CART = 2;
    private static final int MEMBER = 3;

    private View[] pages;
    private View[] tabs;
    /**
     * Index of the visible page, -1 until the first showPage.
     */
    private int shown = -1;
    private CycleViewPager cycleViewPager;
    /**
     * Kept page loaders; a null one is built and fetched on the page's next showing.
     */
    private MainGetNlJsonList home;
    private NewClassIfyJsonList classify;
    private MainGetCarJsonList cart;

    /**
     * Logging in or out changes what every page shows: reload the shown one, and the home page (its
     * big-customer row) when it is shown next. Logging out from the member centre (which opens the
     * log-in screen itself) goes to the home page.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dropping home makes the next showPage(HOME) fetch it anew even without reload, which
            // covers a home page that is not shown now.
            home = null;
            // A LOGOUT while the member centre is shown reloads and shows home; LOGIN_SUCCESS
            // while the cart is shown refreshes the cart.
            showPage("LOGOUT".equals(intent.getAction()) && shown == MEMBER ? HOME : shown, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pages = new View[]{findViewById(R.id.homeRoot), findViewById(R.id.classifyRoot),
                findViewById(R.id.cartRoot), findViewById(R.id.memberRoot)};
        tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_classify),
                findViewById(R.id.tab_cart), findViewById(R.id.tab_member)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.btn_group_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, GroupShopActivity.class), 1);
            }
        });
        findViewById(R.id.btn_on_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, OnSaleActivity.class), 1);
            }
        });
        cycleViewPager = new CycleViewPager();
        getFragmentManager().beginTransaction().add(R.id.home_banner, cycleViewPager).commit();
        // Runs the add now, so the fragment is attached before showPage(HOME) hands it to the home
        // loader.
        getFragmentManager().executePendingTransactions();
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CaptureActivity.class));
            }
        });

        // Registered before the first showPage and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("LOGIN_SUCCESS");
        filter.addAction("LOGOUT");
        registerReceiver(loginReceiver, filter);
        showPage(HOME, false);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tabs are compared by identity, and a tab's index is also its page's index.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showPage(i, false);
            }
        }
    }

    private void showPage(int page, boolean reload) {
        for (int i = 0; i < pages.length; i++) {
            // Only the chosen page stays in the layout; the others are GONE and take no space.
            pages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
            tabs[i].setSelected(i == page);
        }
        shown = page;
        switch (page) {
            case HOME:
                // Home and classify are fetched again only on first show or on reload; returning
                // to their tab reuses what was loaded.
                if (home == null || reload) {
                    home = new MainGetNlJsonList();
                    home.GetNlJson(this, pages[HOME], cycleViewPager);
                }
                break;
            case CLASSIFY:
                if (classify == null || reload) {
                    classify = new NewClassIfyJsonList();
                    classify.getClassifyJson(this, pages[CLASSIFY], "000001", 0);
                }
                break;
            case CART:
                // The cart is built once; every later showing, reload or not, refreshes it through
                // refreshCar.
                if (cart == null) {
                    cart = new MainGetCarJsonList();
                    cart.GetNlJson(this, pages[CART]);
                } else {
                    cart.refreshCar();
                }
                break;
            case MEMBER:
                // The member centre is fetched on every showing.
                new MemberCenterJsonList().GetNlJson(this, pages[MEMBER]);
                break;
            default:
                break;
        }
    }

    /** Each row of the member centre (page_member) opens its screen; with nobody logged in, the log-in. */
    public void openMemberRow(View row) {
        Intent intent = null;
        // Checked before the switch, so no row opens its screen while logged out.
        if ("".equals(CheckLogin.checklogin(this))) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Rows not listed fall to default and open nothing.
        switch (row.getId()) {
            case R.id.row_profile:
                intent = new Intent(this, UpdateUserInfoActivity.class);
                break;
            case R.id.row_password:
                intent = new Intent(this, UpdatePwdActivity.class);
                break;
            case R.id.row_favourites:
                // a product opened from there may answer "ToCar", which the favourites hand on
                startActivityForResult(new Intent(this, MyMarkShopActivity.class), 1);
                break;
            case R.id.row_coupons:
                intent = new Intent(this, MemberCouponCardActivity.class);
                break;
            case R.id.row_points:
                // openPoints starts its screen itself when the request answers, so intent stays
                // null here.
                openPoints();
                break;
            case R.id.llfirst:
                intent = new Intent(this, MyCommissionActivity.class);
                break;
            case R.id.llsecond:
                intent = new Intent(this, MyDownLevelActivity.class);
                break;
            case R.id.llthird:
                intent = new Intent(this, PostCashActivity.class);
                break;
            case R.id.llresult:
                intent = new Intent(this, MemberResultActivity.class);
                break;
            case R.id.row_orders:
                intent = new Intent(this, NLOrderListActivity.class);
                break;
            case R.id.row_addresses:
                intent = new Intent(this, AddressManagerActivity.class);
                break;
            case R.id.row_invoices:
                intent = new Intent(this, BillInfoActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** The points screen shows the body of queryMemberIntegral.htm: it opens once that arrives. */
    private void openPoints() {
        Map<String, String> params = new HashMap<>();
        // The logged-in id, which openMemberRow has already checked.
        params.put("user_id", CheckLogin.checklogin(this));
        DataRequest.instance().request(Urls.getUserPointsUrl(), 0, params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject data, String responseString, Error error) {
                // Without a response body no screen opens; the points screen gets the raw response
                // text.
                if (responseString != null) {
                    startActivity(new Intent(MainActivity.this, MemberDetailActivity.class)
                            .putExtra("userpoint", responseString));
                }
            }
        });
    }

    /** The lists and the product screen answer "ToCar" when the user asks for the cart. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on "ToCar" whatever the request and result codes are; showPage then refreshes the
        // cart.
        if (data != null && "ToCar".equals(data.getStringExtra("viewSort"))) {
            showPage(CART, true);
        }
    }
}
