package com.example.nanliang.trolley;

import android.app.Activity;

/**
 * The order confirmation screen that the product page's "buy now" opens; the cart and order work
 * fills it in.
 */
public class ConfirmOrderActivity extends Activity {
}
