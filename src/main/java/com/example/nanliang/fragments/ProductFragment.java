/*
 * Shows the main product page from the product parcel in the fragment arguments. It fills a
 * picture banner, name, labelled price, market price, sales, weight, order quantity, good-rating
 * percentage and comment count, plus one inflated card per comment. Two table rows hand off to the
 * host activity: one scrolls it to its comment tab, and the other opens a purchase sheet after a
 * login check. The count chosen in that sheet goes to the activity's add-to-cart confirmation.
 * Both hand-offs cast getActivity() to ProductDetailV2Activity, so that must be the host.
 */
package com.example.nanliang.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nanliang.ProductDetailV2Activity;
import com.example.nanliang.R;
import com.example.nanliang.adapter.GlideImageLoader;
import com.example.nanliang.entity.CommentInfo;
import com.example.nanliang.json.GetNlShopChildListHandler;
import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.tool.ShopActionSheet;
import com.example.nanliang.utils.CheckLogin;
import com.youth.banner.Banner;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ProductFragment extends Fragment {

    @BindView(R.id.tvcinvname)
    TextView tvcinvname;
    String buyLjCount;
    @BindView(R.id.tvinvscost)
    TextView tvinvscost;
    @BindView(R.id.tvshopprice)
    TextView tvshopprice;
    @BindView(R.id.tvsales)
    TextView tvsales;
    @BindView(R.id.tvreduceinfo)
    TextView tvreduceinfo;
    @BindView(R.id.tvfgrossw)
    TextView tvfgrossw;
    @BindView(R.id.tvcommentcount)
    TextView tvcommentcount;
    @BindView(R.id.tvgoodrate)
    TextView tvgoodrate;
    @BindView(R.id.scfirstview)
    ScrollView scfirstview;
    @BindView(R.id.row_select)
    TableRow rowSelect;
    @BindView(R.id.row_comment)
    TableRow rowComment;
    @BindView(R.id.ll_comments)
    LinearLayout llComments;
    @BindView(R.id.tv_productcount)
    TextView tvProductcount;
    /**
     * Product parcel read in onCreateView; both click handlers read it again at tap time, so it
     * must stay set while the view exists.
     */
    GetNlShopChildListHandler nlShopChildListHandler;

    public ProductFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product, container, false);
        unbinder =  ButterKnife.bind(this, view);
        nlShopChildListHandler = getArguments().getParcelable("product");
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Without a product parcel the bound views keep their layout defaults and neither row gets
        // a click listener.
        if(nlShopChildListHandler==null)
            return;
        rowComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tocomment(v);
            }
        });
        rowSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buySheet(v);
            }
        });

        //商品轮播广告列表
        Banner bannerLine = (Banner) view.findViewById(R.id.fragment_cycle_viewpager_content);
        // The banner takes only non-empty picture paths, in slot order, each prefixed with the
        // server address; with only slots 1 and 4 filled it cycles two images.
        List<Object> objects = new LinkedList<>();
        if (!nlShopChildListHandler.getProductinfo().getFace_pic1().equals(""))
            objects.add("http://www.shop.example:8011" + nlShopChildListHandler.getProductinfo().getFace_pic1());
        if (!nlShopChildListHandler.getProductinfo().getFace_pic2().equals(""))
            objects.add("http://www.shop.example:8011" + nlShopChildListHandler.getProductinfo().getFace_pic2());
        if (!nlShopChildListHandler.getProductinfo().getFace_pic3().equals(""))
            objects.add("http://www.shop.example:8011" + nlShopChildListHandler.getProductinfo().getFace_pic3());
        if (!nlShopChildListHandler.getProductinfo().getFace_pic4().equals(""))
            objects.add("http://www.shop.example:8011" + nlShopChildListHandler.getProductinfo().getFace_pic4());
        if (!nlShopChildListHandler.getProductinfo().getFace_pic5().equals(""))
            objects.add("http://www.shop.example:8011" + nlShopChildListHandler.getProductinfo().getFace_pic5());
        bannerLine.setImages(objects).setImageLoader(new GlideImageLoader()).start();
        //商品名称
        tvcinvname.setText(nlShopChildListHandler.getProductinfo().getCinv_name());
        //价格
        String priceLabel="";
        try {
            // The type string selects the price label for codes 0 to 3; any other number, or text
            // that is not an integer, leaves the label empty so only the currency sign and price
            // show. Example: type "2" and price "12.5" give the code-2 label followed by "￥12.5".
            switch(Integer.parseInt(nlShopChildListHandler.getProductinfo().getType())){
                case 0 :
                    priceLabel="商城价:";
                    break;
                case 1 :
                    priceLabel="团购价:";
                    break;
                case 2 :
                    priceLabel="特价:";
                    break;
                case 3 :
                    priceLabel="秒杀价:";
                    break;
                default:
                    break;
            }
        }catch (NumberFormatException e){
        }
        tvinvscost.setText(priceLabel+"￥"+nlShopChildListHandler.getProductinfo().getPro_price());
        //市场价格
        tvshopprice.setText("￥:"+nlShopChildListHandler.getProductinfo().getInvs_cost());
        //销量
        tvsales.setText("销量:"+nlShopChildListHandler.getProductinfo().getSales());
        //毛重
        tvfgrossw.setText(nlShopChildListHandler.getProductinfo().getFgrossw()+"kg");
        //是否大件
        if (nlShopChildListHandler.getProductinfo().isIsbigpro()) {
            // Large items display an order quantity of 5 pieces; all others display 1.
            tvProductcount.setText("5件");
        } else  {
            tvProductcount.setText("1件");
        }
        //好评度
        String goodRate = nlShopChildListHandler.getGoodRate();
        // The rating string is shown as given with a percent sign appended, so "98" appears as
        // "98%" after the label.
        tvgoodrate.setText("好评度  " + goodRate + "%");
        //评论总数量
        tvcommentcount.setText("（"+nlShopChildListHandler.getProductinfo().getComment_total_number()+"）");
        /*
         *
         *
         *  商品评论数据
         *
         *
         *
         * */
        LayoutInflater inflater = LayoutInflater.from(getActivity());
//循环创建View并加入到容器中
        for (CommentInfo comments : nlShopChildListHandler.getCommentinfoList()) {
            // Inflating with a null parent drops the layout root's own parameters, so full-width,
            // wrap-height params are supplied explicitly to addView.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.stores, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llComments.addView(layout, params);
            RatingBar ratingBar = (RatingBar)layout. findViewById(R.id.rbstars);
            // The star value is parsed from text; a non-numeric value throws
            // NumberFormatException, which is not caught here, so later comment cards are not
            // built.
            ratingBar.setRating(Float.parseFloat(comments.getComment_star()));//动态设置
            TextView time = (TextView) layout.findViewById(R.id.tvtime);
            time.setText(comments.getComment_add_date());
            TextView number = (TextView) layout.findViewById(R.id.tvphonenum);
            number.setText(comments.getMem_user_id());
            TextView comment = (TextView) layout.findViewById(R.id.tvcomment);
            comment.setText(comments.getComment_content());
        }
    }

    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the binding from onCreateView; a second unbind on the
        // same binding throws.
        unbinder.unbind();
    }

    public void buySheet(View v) {
        // checklogin returns the user id, with the empty string meaning no login; in that case
        // LoginActivity is started and no sheet is shown.
        String userId = CheckLogin.checklogin(getActivity());
        if (!userId.equals("")) {
            ShopActionSheet.showSheet(getActivity(), new ShopActionSheet.OnAddToCardListener() {
                @Override
                public void addToCart(int count) {
                    // The qualifier is required because inside the listener the bare name
                    // addToCart resolves to the listener's own addToCart(int), hiding the
                    // fragment's String method; the fixed locale keeps the count text independent
                    // of the device default.
                    ProductFragment.this.addToCart(String.format(Locale.CHINESE, "%d", count));
                }
            }, null, nlShopChildListHandler.getProductinfo());
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Delegates to the host activity; a host of any other class makes the cast throw
     * ClassCastException.
     */
    public void tocomment(View v) {
        ((ProductDetailV2Activity) getActivity()).scrollToCommentTab();
    }
    private void showToast(CharSequence charSequence) {
        Toast.makeText(getActivity(), charSequence, Toast.LENGTH_SHORT).show();
    }
    /**
     * Forwards the count string from the purchase sheet to the host activity's cart confirmation,
     * under the same host-class requirement as tocomment.
     */
    private void addToCart(String buycount) {
        ((ProductDetailV2Activity) getActivity()).confrimAddToCart(buycount);
    }
}
