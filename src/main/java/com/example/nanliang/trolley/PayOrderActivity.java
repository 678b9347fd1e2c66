package com.example.nanliang.trolley;

import android.app.Activity;

/**
 * The pay screen that an unpaid order's "去付款" opens; the cart and order work fills it in.
 */
public class PayOrderActivity extends Activity {
}
