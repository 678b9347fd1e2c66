/*
 * Shows the user's orders in five tabs, each an OrderListFragment filtered by different arguments.
 * onCreate binds the views through ButterKnife, then gives the pager an adapter and lets the
 * TabLayout build its tabs from that pager. The tab labels come from the adapter's titles array
 * and the tab count from getCount.
 */
package com.example.nanliang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NLOrderListActivity extends AppCompatActivity {

    private static final String TAG = "NLOrderListActivity";

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager_fragment)
    ViewPager viewpagerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlorder_list);
        // Must run after setContentView. It fills the @BindView fields from the inflated layout,
        // and every use below needs them to be non-null.
        ButterKnife.bind(this);

        title.setText("我的订单");
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter();
        viewpagerFragment.setAdapter(adapter);
        // Runs after setAdapter so the TabLayout can read the page count and titles. It also keeps
        // tab taps and page swipes in step.
        tablayout.setupWithViewPager(viewpagerFragment);
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Index i labels page i. The array needs at least getCount() entries, or getPageTitle
         * throws ArrayIndexOutOfBoundsException.
         */
        private String[] titles = {"全部订单", "待付款", "待发货", "待收货", "待评论"};

        public MyFragmentPagerAdapter() {
            super(NLOrderListActivity.this.getSupportFragmentManager());
        }

        public String[] getTitles() {
            return titles;
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {  //获取当前要显示的fragment
            Log.d(TAG, "getItem: " + position);
            Fragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            // Each position maps to one filter pair. Tabs 1 to 3 set istatus to 0, 1 and 2 with an
            // empty comment_flag. Tab 4 sets comment_flag to 3 with an empty istatus. Tab 0 leaves
            // both empty. A position outside 0 to 4 would get no keys, but getCount keeps the
            // pager inside that range.
            switch (position) {
                case 0:
                    bundle.putString("comment_flag", "");
                    bundle.putString("istatus", "");
                    break;
                case 1:
                    bundle.putString("comment_flag", "");
                    bundle.putString("istatus", "0");
                    break;
                case 2:
                    bundle.putString("comment_flag", "");
                    bundle.putString("istatus", "1");
                    break;
                case 3:
                    bundle.putString("comment_flag", "");
                    bundle.putString("istatus", "2");
                    break;
                case 4:
                    bundle.putString("comment_flag", "3");
                    bundle.putString("istatus", "");
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return 5;
        }
    }
}
