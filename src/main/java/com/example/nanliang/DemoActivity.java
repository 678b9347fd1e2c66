/*
 * Activity whose only behavior is inflating the demo layout when it is created.
 */
package com.example.nanliang;

import android.app.Activity;
import android.os.Bundle;

public class DemoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo);




    }


}
