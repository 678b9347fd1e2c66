/*
 * Product page opened with a "shopId" extra. onCreate requests that product together with the
 * logged-in user's id. A successful reply is parsed into nlShopChildListHandler, which sets the
 * favourite icon and cart count and builds a three-tab pager of fragments, each given the parsed
 * data. The favourite, add-to-cart, buy-now and go-to-cart buttons show a wait toast until that
 * data exists. Except go-to-cart, they open the login screen when CheckLogin returns an empty
 * string. Add-to-cart and buy-now open a count sheet, then post the cart item or move to order
 * confirmation.
 */
package com.example.nanliang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nanliang.fragments.ProductCommentsFragment;
import com.example.nanliang.fragments.ProductDetailFragment;
import com.example.nanliang.fragments.ProductFragment;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.GetNlShopChildListHandler;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.tool.ShopActionSheet;
import com.example.nanliang.tool.ShopBuySheet;
import com.example.nanliang.trolley.ConfirmOrderActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ProductDetailV2Activity extends AppCompatActivity {
    private static final String TAG = "ProductDetailV2Activity";
    @BindView(R.id.ivback)
    ImageView ivback;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager_fragment)
    ViewPager viewpagerFragment;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.ivshopcar)
    ImageView ivshopcar;
    @BindView(R.id.btnspcount)
    Button btnspcount;
    @BindView(R.id.btnbuycar)
    Button btnbuycar;
    @BindView(R.id.btnbuy)
    Button btnbuy;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;

    /**
     * Created only in the reply callback, so it stays null until the product data has loaded.
     */
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Assigned on the response thread once the reply has parsed. The click handlers treat null as
     * "data not loaded yet" and show a wait toast.
     */
    GetNlShopChildListHandler nlShopChildListHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_v2);
        ButterKnife.bind(this);

        Map<String, String> map = new HashMap<>();
        // CheckLogin's result is sent as user_id even when it is empty; the code treats an empty
        // result as logged out.
        String userid = CheckLogin.checklogin(this);
        map.put("id", getIntent().getStringExtra("shopId"));
        map.put("user_id", userid);
        DataRequest.instance().request((Urls.getNlShopChildUrl()), 0, map, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject responseObject, String responseString, Error error) {
                // Parsed on the response callback's thread; only the UI work below is posted to
                // the UI thread.
                GetNlShopChildListHandler handler = new GetNlShopChildListHandler();
                handler.parseJson(responseString);
                // Kept only once parsed, so a failed request leaves the "not loaded yet" null.
                if (!"1".equals(handler.getResultCode())) {
                    return;
                }
                nlShopChildListHandler = handler;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // is_collect equal to 1 means the user has already marked this product.
                        if (nlShopChildListHandler.getIs_collect() == 1) {
                            imgCollection.setImageResource(R.drawable.sc_selected_icon);
                        } else {
                            imgCollection.setImageResource(R.drawable.sc_icon);
                        }

                        btnspcount.setText(nlShopChildListHandler.getCartProNum());

                        // The pager is built only after the handler is stored, so each fragment
                        // made in getItem receives the loaded data rather than null.
                        pagerAdapter = new MyFragmentPagerAdapter();
                        viewpagerFragment.setAdapter(pagerAdapter);
                        tablayout.setupWithViewPager(viewpagerFragment);

                        pagerAdapter.notifyDataSetChanged();

                    }
                });
            }
        });


        // Listeners are attached at once, before data arrives; each handler checks for null data
        // itself.
        btnbuycar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart();
            }
        });

        btnbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyAtOnce(view);
            }
        });

        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectionProduct();
            }
        });

        llCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoCart();
            }
        });
    }

    /**
     * Gives the opener a result with viewSort "ToCar" and closes; what happens next is left to the
     * caller.
     */
    private void gotoCart() {
        if (nlShopChildListHandler == null) {
            ToastUtil.show(this, "数据还没准备好, 请等待加载完成");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("viewSort", "ToCar");
        // The original intent, with the bundle added, is returned as the result data.
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    private void collectionProduct() {
        if (nlShopChildListHandler == null) {
            ToastUtil.show(this, "数据还没准备好, 请等待加载完成");
            return;
        }

        if (!CheckLogin.checklogin(this).equals("")) {
            String userid = CheckLogin.checklogin(this);
            Map<String, String> map=new HashMap<>();
            map.put("user_id", userid);
            map.put("goodsId", getIntent().getStringExtra("shopId"));
            // The request carries user_id, the shop id as goodsId, and type "0".
            map.put("type", "0");
            DataRequest.instance().request((Urls.MarkShopUrl()), 0, map, new HttpResponseHandler() {
                @Override
                public void onResponse(JSONObject responseObject, String responseString, Error error) {
                    // Any reply that parsed as JSON shows the success toast and the selected icon;
                    // its content is not checked.
                    if(responseObject!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ProductDetailV2Activity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                imgCollection.setImageResource(R.drawable.sc_selected_icon);
                            }
                        });
                    }
                }
            });

        } else {
            startActivity(new Intent(ProductDetailV2Activity.this, LoginActivity.class));
        }
    }

    /**
     * The count sheet calls back with the chosen count, which confrimAddToCart posts.
     */
    private void addToCart() {
        if (nlShopChildListHandler == null) {
            ToastUtil.show(this, "数据还没准备好, 请等待加载完成");
            return;
        }

        if (!CheckLogin.checklogin(this).equals("")) {
            ShopActionSheet.showSheet(
                    ProductDetailV2Activity.this,
                    new ShopActionSheet.OnAddToCardListener() {
                        @Override
                        public void addToCart(int count) {
                            // Locale.CHINA formats the count as plain ASCII digits, e.g. 3 becomes
                            // "3".
                            confrimAddToCart(String.format(Locale.CHINA, "%d", count));
                        }
                    },
                    null,
                    nlShopChildListHandler.getProductinfo()
            );
        } else {
            startActivity(new Intent(ProductDetailV2Activity.this, LoginActivity.class));
        }
    }

    private void showToast(CharSequence sequence) {
        Toast.makeText(this, sequence, Toast.LENGTH_SHORT).show();
    }

    //购买添加购物车确定按钮
    public void confrimAddToCart(final String number) {
        // Reached from the sheet opened by addToCart, after its null check, so
        // nlShopChildListHandler is set. It posts the product fields and the count to the cart
        // service.
        if (!CheckLogin.checklogin(ProductDetailV2Activity.this).equals("")) {
            String userid = CheckLogin.checklogin(ProductDetailV2Activity.this);
            Map<String,String> cinvmap = new HashMap<String,String>();
            cinvmap.put("user_id", userid);
            cinvmap.put("cinv_id",getIntent().getStringExtra("shopId"));
            cinvmap.put("cinv_code", nlShopChildListHandler.getProductinfo().getCinvmnem_code());
            cinvmap.put("market_price", nlShopChildListHandler.getProductinfo().getInvs_cost());
            cinvmap.put("cinv_name", nlShopChildListHandler.getProductinfo().getCinv_name());
            cinvmap.put("cinv_number", number);
            cinvmap.put("face_pic1", nlShopChildListHandler.getProductinfo().getFace_pic1());
            cinvmap.put("is_points", nlShopChildListHandler.getProductinfo().getIs_points());
            cinvmap.put("freightid", nlShopChildListHandler.getProductinfo().getFreightid());
            // The boolean is sent as "1" or "0".
            cinvmap.put("isbigpro", nlShopChildListHandler.getProductinfo().isIsbigpro()? "1": "0");
            DataRequest.instance().request((Urls.getJoinCarUrl()), 0, cinvmap, new HttpResponseHandler() {
                @Override
                public void onResponse(JSONObject responseObject, String responseString, Error error) {
                    // Success is only a reply whose msg is "success"; anything else is silently
                    // dropped.
                    if (responseObject == null || !"success".equals(responseObject.optString("msg"))) {
                        return;
                    }
                    // The cart total from the reply; optInt gives 0 if "count" is absent.
                    final String count = String.format("%d", responseObject.optInt("count"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(number + "件商品加入购物车成功!");
                            updateCartProductCount(count);
                        }
                    });
                }
            });

        } else {
            startActivity(new Intent(ProductDetailV2Activity.this, LoginActivity.class));
        }

    }

    //立即购买
    public void buyAtOnce(View view) {
        // Same null and login checks as addToCart; the chosen count goes to orderConfirmBuyCount.
        if (nlShopChildListHandler == null) {
            ToastUtil.show(this, "数据还没准备好, 请等待加载完成");
            return;
        }

        if (! CheckLogin.checklogin(this).equals("")) {
            ShopBuySheet.showSheet(
                    ProductDetailV2Activity.this,
                    new ShopBuySheet.OnShopBuyCountListener() {
                        @Override
                        public void buyCount(int count) {
                            orderConfirmBuyCount(String.format(Locale.CHINA, "%d", count));
                        }
                    },
                    null,
                    nlShopChildListHandler.getProductinfo()
            );
        } else {
            startActivity(new Intent(ProductDetailV2Activity.this, LoginActivity.class));
        }
    }

    /**
     * Hands the product fields and count to the order confirmation screen as extras, then closes
     * this page.
     */
    private void orderConfirmBuyCount(String number) {
        if (!CheckLogin.checklogin(ProductDetailV2Activity.this).equals("")) {
            CheckLogin.checklogin(ProductDetailV2Activity.this);
            Intent intent = new Intent(ProductDetailV2Activity.this, ConfirmOrderActivity.class);
            intent.putExtra("shopAllId", getIntent().getStringExtra("shopId"));
            intent.putExtra("cinv_code", nlShopChildListHandler.getProductinfo().getCinvmnem_code());
            intent.putExtra("cinv_name", nlShopChildListHandler.getProductinfo().getCinv_name());
            intent.putExtra("face_pic1", nlShopChildListHandler.getProductinfo().getFace_pic1());
            intent.putExtra("cinv_price", nlShopChildListHandler.getProductinfo().getInvs_cost());
            intent.putExtra("cinv_number", number);
            intent.putExtra("freightid", nlShopChildListHandler.getProductinfo().getFreightid());
            intent.putExtra("pro_price", nlShopChildListHandler.getProductinfo().getPro_price());
            intent.putExtra("buytype", "立即购买");
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(ProductDetailV2Activity.this, LoginActivity.class));
        }
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Sets the cart badge; called after a successful add with the server's total.
     */
    public void updateCartProductCount(String count) {
        btnspcount.setText(count);
    }

    /**
     * Index 2 is the third tab, which getItem fills with the comments fragment.
     */
    public void scrollToCommentTab() {
        viewpagerFragment.setCurrentItem(2);
    }

    /**
     * Fixed three-page adapter: 0 is ProductFragment, 1 is ProductDetailFragment, and 2 or higher
     * is ProductCommentsFragment.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Indexed by page position, so it needs at least getCount entries.
         */
        private  String[] titles = {"商品", "详情", "评价"};

        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        public String[] getTitles() {
            return titles;
        }

        /**
         * A shorter array would make getPageTitle throw for the last pages.
         */
        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            Log.d(TAG, "getItem: " + i);
            Fragment fragment;
            Bundle args = new Bundle();


            if (i == 0) {
                fragment = new ProductFragment();
            } else if (i == 1) {
                fragment = new ProductDetailFragment();
            } else {
                fragment = new ProductCommentsFragment();
            }
            // Each fragment receives the same parsed handler as a Parcelable under "product", plus
            // the shop id.
            args.putParcelable("product", nlShopChildListHandler);
            args.putString("shopId", getIntent().getStringExtra("shopId"));
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The count is fixed and does not depend on titles.
            return 3;
        }


    }
}
