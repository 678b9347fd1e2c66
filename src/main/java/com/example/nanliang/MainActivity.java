package com.example.nanliang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.example.nanliang.main.MainGetCarJsonList;
import com.example.nanliang.main.MainGetNlJsonList;
import com.example.nanliang.mainview.AddressManagerActivity;
import com.example.nanliang.trolley.BillInfoActivity;

/**
 * The start screen: four pages in one layout (home, classify, cart, member centre), switched by
 * the bottom bar. Each page's controller fills it from the server when it is shown.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    private static final int HOME = 0;
    private static final int CLASSIFY = 1;
    private static final int CART = 2;
    private static final int MEMBER = 3;

    private View[] pages;
    private View[] tabs;
    private int shown = -1;
    private CycleViewPager cycleViewPager;
    private MainGetNlJsonList home;
    private MainGetCarJsonList cart;

    /** Logging in or out changes what every page shows: reload the shown one. */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPage(shown, true);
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
        cycleViewPager = new CycleViewPager();
        getFragmentManager().beginTransaction().add(R.id.home_banner, cycleViewPager).commit();
        getFragmentManager().executePendingTransactions();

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
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showPage(i, false);
            }
        }
    }

    private void showPage(int page, boolean reload) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
            tabs[i].setSelected(i == page);
        }
        shown = page;
        switch (page) {
            case HOME:
                if (home == null || reload) {
                    home = new MainGetNlJsonList();
                    home.GetNlJson(this, pages[HOME], cycleViewPager);
                }
                break;
            case CART:
                if (cart == null) {
                    cart = new MainGetCarJsonList();
                    cart.GetNlJson(this, pages[CART]);
                } else {
                    cart.refreshCar();
                }
                break;
            default:
                break;
        }
    }

    /** Each row of the member centre (page_member) opens its screen. */
    public void openMemberRow(View row) {
        Intent intent = null;
        switch (row.getId()) {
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

    /** The lists and the product screen answer "ToCar" when the user asks for the cart. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && "ToCar".equals(data.getStringExtra("viewSort"))) {
            showPage(CART, true);
        }
    }
}
