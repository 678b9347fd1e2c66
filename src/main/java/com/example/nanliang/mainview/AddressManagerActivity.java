package com.example.nanliang.mainview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.example.nanliang.R;
import com.example.nanliang.entity.GainAddressInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetAllAddressInfoHandler;
import com.example.nanliang.trolley.AddNewAddressActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The delivery address list: the user's addresses (AddressManagerAdapter rows; the default one checked), where
 * one is chosen as default, edited or deleted, and a new one added. Opened from confirm order
 * ("fromConfirmOrder"), confirm returns the chosen address as "addressid".
 */
public class AddressManagerActivity extends Activity implements IRequestListener {
    private static final String GET_ADDRESS_LIST = "get_address_list";
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.address_manager_activity);
        listView = (ListView) findViewById(R.id.lstaddress);
        findViewById(R.id.btn_confirm).setVisibility(
                getIntent().getBooleanExtra("fromConfirmOrder", false) ? View.VISIBLE : View.GONE);
    }

    /** Loaded on every return, so an address added or edited shows at once. */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CheckLogin.checklogin(this));
        DataRequest.instance().request(Urls.getAddressInfoUrl(), this, 0, GET_ADDRESS_LIST, params,
                new GetAllAddressInfoHandler());
    }

    @Override
    public void notify(String tag, String code, String msg, Object data) {
        if (!GET_ADDRESS_LIST.equals(tag) || !"1".equals(code)) {
            return;
        }
        GetAllAddressInfoHandler addressHandler = (GetAllAddressInfoHandler) data;
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (GainAddressInfo address : addressHandler.getGainAddressList()) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("gainperson", address.getUser_name());
            row.put("phone", address.getMobile());
            row.put("gaincontent", address.getFullAddress());
            row.put("addressid", address.getId());
            row.put("ischecked", address.getId().equals(addressHandler.getIsDefault()) ? "1" : "0");
            rows.add(row);
        }
        listView.setAdapter(new AddressManagerAdapter(this, rows));
    }

    public void addNewAddress(View view) {
        startActivity(new Intent(this, AddNewAddressActivity.class));
    }

    public void goback(View view) {
        if (getIntent().getBooleanExtra("fromConfirmOrder", false)) {
            Intent intent = new Intent();
            intent.putExtra("addressid", getSharedPreferences("discountInfo", MODE_PRIVATE).getString("Addressselected", ""));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
