/*
 * For both pull-to-refresh and load-more, waits one second and then reports completion to the
 * layout with result 0; no data is fetched. Handler() binds to the calling thread's Looper, so
 * both callbacks must run on a thread that has one, such as the main thread.
 */
package com.example.nanliang.tool;

import android.os.Handler;
import android.os.Message;

import com.example.nanliang.layout.PullToRefreshLayout;

public class HorizontalScrollViewListener implements PullToRefreshLayout.OnRefreshListener {

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载更多操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 1000);

    }

}
