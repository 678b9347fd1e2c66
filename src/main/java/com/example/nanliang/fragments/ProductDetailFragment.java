/*
 * Builds the product-detail panel from the product parcel in the fragment arguments. After the
 * layout is inflated and bound, one pass fills two sibling containers: a picture column and a
 * specification table. It also wires two tab buttons that swap which container is visible. Both
 * halves are built once per view creation from the same parcel, whose product info feeds the
 * pictures and fixed fields and whose attribute list feeds the extra table rows. The bound views
 * exist only between onCreateView and onDestroyView, where the binding is released.
 */
package com.example.nanliang.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nanliang.R;
import com.example.nanliang.json.GetNlShopChildListHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductDetailFragment extends Fragment {

    @BindView(R.id.btnimagetxt)
    Button btnimagetxt;
    @BindView(R.id.btnspec)
    Button btnspec;
    @BindView(R.id.llayout_view1)
    LinearLayout llayoutView1;
    @BindView(R.id.tvcinvmnem)
    TextView tvcinvmnem;
    @BindView(R.id.tvbrand)
    TextView tvbrand;
    @BindView(R.id.tvmaozhong)
    TextView tvmaozhong;
    @BindView(R.id.tvccurrencyname)
    TextView tvccurrencyname;
    @BindView(R.id.llccurrencyname)
    LinearLayout llccurrencyname;
    @BindView(R.id.tvbzgg)
    TextView tvbzgg;
    @BindView(R.id.tvengname)
    TextView tvengname;
    @BindView(R.id.llengname)
    LinearLayout llengname;
    @BindView(R.id.tvbzqd)
    TextView tvbzqd;
    @BindView(R.id.llayout_view2)
    LinearLayout llayoutView2;
    /**
     * Product data read from the "product" argument in onCreateView; updateViews dereferences it
     * directly, so the argument must be present before the view is built.
     */
    GetNlShopChildListHandler nlShopChildListHandler;

    public ProductDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        // Binding has to come before updateViews, which reads every bound field; the returned
        // Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        nlShopChildListHandler = getArguments().getParcelable("product");
        updateViews(view);
        return view;
    }

    private void updateViews(View view) {
        // Each tab listener shows its own container, hides the other and recolours both buttons,
        // so the active tab text gets the highlight colour and the other turns black; until the
        // first tap, visibility is whatever the layout declares.
        btnimagetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llayoutView1.setVisibility(View.VISIBLE);
                llayoutView2.setVisibility(View.GONE);
                btnimagetxt.setTextColor(Color.parseColor("#8abc1d"));
                btnspec.setTextColor(Color.parseColor("#000000"));
            }
        });
        btnspec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llayoutView1.setVisibility(View.GONE);
                llayoutView2.setVisibility(View.VISIBLE);
                btnimagetxt.setTextColor(Color.parseColor("#000000"));
                btnspec.setTextColor(Color.parseColor("#8abc1d"));
            }
        });
        /*
         *
         *
         * 下面是商品描述页面的代码
         *
         *
         *
         * */
        for (int i = 0; i < 5; i++) {
            // One ImageView per picture slot 1 to 5, added in slot order. An empty path still adds
            // a view but loads nothing into it, so with slots 3 and 5 empty five views are added
            // and three images are requested.
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            // The view keeps this same params object, so setting gravity after setLayoutParams
            // still takes effect when the container lays the view out.
            params.gravity = Gravity.CENTER_HORIZONTAL;
            String image = "";
            // Maps the loop index to the matching picture getter; the default branch is never
            // reached for indices 0 to 4, leaving image empty only if it were.
            switch (i) {
                case 0:
                    image = nlShopChildListHandler.getProductinfo().getFace_pic1().toString();
                    break;
                case 1:
                    image = nlShopChildListHandler.getProductinfo().getFace_pic2().toString();
                    break;
                case 2:
                    image = nlShopChildListHandler.getProductinfo().getFace_pic3().toString();
                    break;
                case 3:
                    image = nlShopChildListHandler.getProductinfo().getFace_pic4().toString();
                    break;
                case 4:
                    image = nlShopChildListHandler.getProductinfo().getFace_pic5().toString();
                    break;
                default:
                    break;
            }
            llayoutView1.addView(imageView);
            // Only a non-empty relative path is requested; it is appended to the fixed server
            // prefix and the shared ImageLoader fills the already-attached view when the download
            // completes.
            if (!image.equals(""))
                ImageLoader.getInstance().displayImage("http://www.shop.example:8011" + image, imageView);
        }
        /*
         *
         *
         * 下面是商品参数页面的代码
         *
         *
         *
         * */
        tvcinvmnem.setText(nlShopChildListHandler.getProductinfo().getCinvmnem_code());
        tvbrand.setText(nlShopChildListHandler.getProductinfo().getBrand());
        tvmaozhong.setText(nlShopChildListHandler.getProductinfo().getFgrossw());
        tvccurrencyname.setText(nlShopChildListHandler.getProductinfo().getCcurrencyname());
        tvengname.setText(nlShopChildListHandler.getProductinfo().getCenglishname());
        tvbzgg.setText(nlShopChildListHandler.getProductinfo().getCpackingtype());
        tvbzqd.setText(nlShopChildListHandler.getProductinfo().getPacke_detailed_list());
        // The currency and English-name rows are hidden only when the value is the empty string;
        // their text is set above regardless, and nothing here makes a hidden row visible again.
        if (nlShopChildListHandler.getProductinfo().getCcurrencyname().equals("")) {
            llccurrencyname.setVisibility(View.GONE);
        }
        if (nlShopChildListHandler.getProductinfo().getCenglishname().equals("")) {
            llengname.setVisibility(View.GONE);
        }
        // Adds one row per attribute to the spec container in list order; an empty list adds none,
        // leaving only the fixed fields above.
        for (int i = 0; i < nlShopChildListHandler.getAttrvalinfoList().size(); i++) {
            LinearLayout linearlayout = new LinearLayout(getActivity());
            // dp sizes become pixels through the display density and are truncated by the int
            // cast: at density 2.0, 40dp gives an 80px row, 110dp a 220px label, and the 10dp and
            // 30dp margins give 20px and 60px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            linearlayout.setOrientation(LinearLayout.HORIZONTAL);
            linearlayout.setBackgroundResource(R.drawable.bottomborder);
            linearlayout.setLayoutParams(linearparams);
            TextView tvAttrName = new TextView(getActivity());
            int labelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
            int labelMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams textviewparams = new LinearLayout.LayoutParams(labelWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            textviewparams.setMargins(labelMargin, 0, 0, 0);
            tvAttrName.setLayoutParams(textviewparams);
            tvAttrName.setTextColor(Color.parseColor("#999999"));
            textviewparams.gravity = Gravity.CENTER_VERTICAL;
            // The label shows the attribute name plus a colon in grey at a fixed width, so values
            // in successive rows start at the same offset.
            tvAttrName.setText(nlShopChildListHandler.getAttrvalinfoList().get(i).getAttrname() + ":");
            linearlayout.addView(tvAttrName);
            TextView tvAttrVal = new TextView(getActivity());
            LinearLayout.LayoutParams attrvalparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvAttrVal.setText(nlShopChildListHandler.getAttrvalinfoList().get(i).getAttrval());
            int valueMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
            attrvalparams.setMargins(valueMargin, 0, 0, 0);
            tvAttrVal.setLayoutParams(attrvalparams);
            attrvalparams.gravity = Gravity.CENTER_VERTICAL;
            linearlayout.addView(tvAttrVal);
            // Rows are added to the freshly inflated layout of this onCreateView, so they do not
            // pile up when the fragment's view is recreated.
            llayoutView2.addView(linearlayout);
        }
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the binding created in onCreateView; a second unbind on
        // the same binding throws.
        unbinder.unbind();
    }

}
