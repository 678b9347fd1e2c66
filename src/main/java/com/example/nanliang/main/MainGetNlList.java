/*
 * Checks on a worker thread that the network and a fixed server page can be reached, and if so
 * POSTs an empty form to that page and parses the "nlList" array in its JSON reply into NlZqinfo
 * objects. The list is kept in a volatile field that getNlzqInfoList returns. The worker reports 0
 * for fetched, 1 for no network and 2 for unreachable to mhandler, whose cases do nothing.
 */
package com.example.nanliang.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.nanliang.entity.NlZqinfo;
import com.example.nanliang.tool.ConnectCheck;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainGetNlList {
    Context instance = null;
    /**
     * Volatile, so a list assigned on the worker thread is seen by callers of getNlzqInfoList on
     * other threads.
     */
    private volatile List<NlZqinfo> nlzqInfoList = new ArrayList<NlZqinfo>();
    /**
     * Returns at once; the fetch runs on a new thread, so the list may still be empty when the
     * caller reads it.
     */
    public void processThread(Context instance) {
        this.instance=instance;
        Log.i("tag", "processThread()-->" + Thread.currentThread().getName());
        // The worker prepares its own Looper; it is quit before the loop, so the loop only runs what
        // is already queued and the thread ends after posting its status.
        new Thread() {

            public void run() {
                // Gives the worker a Looper of its own, which the loop at the end of run needs.
                Looper.prepare();

                Log.i("tag", "run()-->" + Thread.currentThread().getName());

                ConnectCheck connectCheck = new ConnectCheck(MainGetNlList.this.instance);
                if (connectCheck.isConnectingToInternet()) {

                    if (connectCheck.checkURL("http://203.0.113.31:8080/mo-android/index.htm")) {
                        autologin();

                        // Status 0 is sent after autologin returns, whether or not its parsing
                        // succeeded.
                        mhandler.sendEmptyMessage(0);
                    } else {
                        mhandler.sendEmptyMessage(2);
                    }
                } else {
                    mhandler.sendEmptyMessage(1);

                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    /**
     * Bound to the Looper of the thread that constructs this object, so the worker's status
     * messages run there and not on the worker.
     */
    private Handler mhandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
            }
        }
    };

    /**
     * Keeps the old list if anything fails: a non-200 reply leaves result empty, the JSONObject
     * constructor then throws, and the catch only prints the trace.
     */
    public void autologin() {
        String result = "";
        try {
            // 路径地址
            HttpPost request = new HttpPost("http://203.0.113.31:8080/mo-android/index.htm");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // 编码
            UrlEncodedFormEntity myentity = new UrlEncodedFormEntity(params,
                    HTTP.UTF_8);
            request.setEntity(myentity);
            // 处理结果
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(request);
            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                result = EntityUtils.toString(response.getEntity());//取得返回的数据

            }
            // Closes the client's connections once the body has been read; parsing then works on
            // the string alone.
            httpClient.getConnectionManager().shutdown();

            JSONObject data = new JSONObject(result);//返回的json对象
            String productlist=data.get("nlList").toString() ;
            String dd=  data.get("status").toString() ;
            JSONArray mydata = new JSONArray(productlist);
         // fastjson maps each element of the "nlList" array to an NlZqinfo, and the field takes
         // the new list in a single assignment.
         nlzqInfoList=JSON.parseArray(productlist,NlZqinfo.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<NlZqinfo> getNlzqInfoList() {
        return nlzqInfoList;
    }

    public void getmainNL(Context instance) {
       }
}
