/*
 * Activity whose only behavior is inflating the shop_cardemo layout when it is created.
 */
package com.example.nanliang;

import android.app.Activity;
import android.os.Bundle;

public class DemoAs extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_cardemo);
    }
}
