/*
 * Keeps a static, process-wide map of Activity objects by string key.
 */
package com.example.nanliang.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class APPCache {
    public static Map<String,Activity>payActivity=new HashMap<String,Activity>();
}
