/*
 * Lets the user edit a saved delivery address. onCreate wires four spinners to mutable lists and
 * asks the server for the address whose id arrives in the "addressId" extra. Every server reply
 * comes back through notify, which turns the tag and the result code into a message for mHandler.
 * The handler fills the region lists, selects the saved entries and fills the text fields.
 * Changing the province or city fetches the next level down by parent id, and saveEditAddress
 * sends the edited fields and closes the screen once the server reports success.
 */
package com.example.nanliang.mainview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.nanliang.R;
import com.example.nanliang.entity.LevelAddressInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetAddressByIdHandler;
import com.example.nanliang.json.GetFirstAddressInfoHandler;
import com.example.nanliang.json.ResultHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class EditAddressActivity extends Activity implements IRequestListener {

    /**
     * Message codes for mHandler. notify picks one from the request tag and from whether the
     * result was "1".
     */
    private static final int REQUEST_SUCCESS = 1;

    private static final int REQUEST_FAIL = 2;

    /**
     * Request tags are passed to DataRequest and come back in notify, which uses them to tell the
     * four kinds of reply apart.
     */
    private static final String GET_FIRST_ADDRESS_LIST = "get_first_addresss_list";

    private static final String GET_SECOND_ADDRESS_LIST = "get_second_addresss_list";

    private static final String GET_THIRD_ADDRESS_LIST = "get_third_addresss_list";

    private static final String ADD_ADDRESS_LIST = "add_address_list";

    private static final int SECOND_REQUEST_SUCCESS = 3;

    private static final int THIRD_REQUEST_SUCCESS = 4;

    private static final int ADD_SUCCESS = 5;

    private EditText etusername;

    private EditText etphone;

    private EditText etaddress;

    private Spinner spprovince;

    private Spinner spcity;

    private Spinner spdistrict;

    private Spinner spbestTime;

    /**
     * Stays true until the province spinner's first selection callback, which only clears it, so
     * that callback sends no city request.
     */
    boolean provicefirst = true;

    /**
     * Works like provicefirst, but for the city spinner and its district request.
     */
    boolean cityfirst = true;

    boolean discructfirst = true;

    /**
     * Id of the address being edited, taken from the launching intent and sent with both the query
     * and the save.
     */
    String addressId;

    /**
     * Region entries for each level. Entry i matches row i of the spinner's label list
     * (privince_data, city_data, area_data). Each list is replaced as a whole when a reply
     * arrives.
     */
    private List<LevelAddressInfo> first_address = new ArrayList<>();

    private List<LevelAddressInfo> second_address = new ArrayList<>();

    private List<LevelAddressInfo> third_address = new ArrayList<>();

    /**
     * Code "0", "1" or "2" of the chosen best-time row, sent as best_time on save.
     */
    private String best_time;

    private List<CharSequence> bestTime_data = null;

    private ArrayAdapter<CharSequence> times = null;

    /**
     * Label list behind the province adapter; changes to it show only after
     * privinces.notifyDataSetChanged().
     */
    private List<CharSequence> privince_data = null;

    private ArrayAdapter<CharSequence> privinces = null;

    /**
     * Name and id of the chosen province, set from the loaded address or by the province listener
     * and sent on save. The city and district pairs below are set the same way.
     */
    private String provinceText;

    private String cityText;

    private String districtText;

    private String province;

    private String city;

    private String district;

    private List<CharSequence> city_data = null;

    private ArrayAdapter<CharSequence> citys = null;

    private List<CharSequence> area_data = null;

    private ArrayAdapter<CharSequence> areas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edit_address_activity);

        etusername = (EditText) findViewById(R.id.etusername);

        etphone = (EditText) findViewById(R.id.etphone);

        etaddress = (EditText) findViewById(R.id.etaddress);

        spprovince = (Spinner) findViewById(R.id.spprovince);

        spcity = (Spinner) findViewById(R.id.spcity);

        spdistrict = (Spinner) findViewById(R.id.spdistrict);

        spbestTime = (Spinner) findViewById(R.id.spbestTime);
        // The three labels are listed in the order of their codes 0, 1 and 2, which both the
        // listener and the load path rely on.
        bestTime_data = new ArrayList<CharSequence>();
        bestTime_data.add("不限时间");
        bestTime_data.add("周一至周五");
        bestTime_data.add("周一至周六");
        times = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, bestTime_data);
        times.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spbestTime.setAdapter(times);
        spbestTime
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int pos, long arg3) {
                        // Maps the label to the code sent as best_time. Spinner also reports
                        // position 0 on its first layout, so best_time starts as "0" until the
                        // loaded address selects its saved row or the user picks another.
                        String time = bestTime_data.get(pos).toString();
                        if (time.equals("不限时间")) {
                            best_time = "0";
                        } else if (time.equals("周一至周五")) {
                            best_time = "1";
                        } else if (time.equals("周一至周六")) {
                            best_time = "2";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });


        privince_data = new ArrayList<CharSequence>();
        privinces = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, privince_data);
        privinces.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spprovince.setAdapter(privinces);
        spprovince
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int pos, long arg3) {
                        // Only the first callback is skipped. Every later one fetches the cities
                        // of the chosen province and records its name and id.
                        if (provicefirst) {
                            provicefirst = false;
                        } else {
                            // The province id becomes parentid for the city query. The reply
                            // arrives under GET_SECOND_ADDRESS_LIST and rebuilds the city list.
                            String regionId = first_address.get(pos).getId();
                            Map<String, String> params = new HashMap<>();
                            params.put("parentid", regionId);
                            // Cities and districts are fetched from the same URL, and only the tag
                            // decides which level the reply fills.
                            DataRequest.instance().request(Urls.getSecondAddressInfoUrl(),
                                    EditAddressActivity.this, 0, GET_SECOND_ADDRESS_LIST, params,
                                    new GetFirstAddressInfoHandler());
                            provinceText = first_address.get(pos).getRegionname();
                            province = regionId;
                        }
                    }


                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        city_data = new ArrayList<>();
        citys = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, city_data);
        citys.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spcity.setAdapter(citys);
        spcity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long arg3) {
                // The first callback is skipped. Every later one fetches the districts of the
                // chosen city and records its name and id.
                if (cityfirst) {
                    cityfirst = false;
                } else {
                    String regionId = second_address.get(pos).getId();
                    Map<String, String> params = new HashMap<>();
                    params.put("parentid", regionId);
                    DataRequest.instance().request(Urls.getSecondAddressInfoUrl(),
                            EditAddressActivity.this, 0, GET_THIRD_ADDRESS_LIST, params,
                            new GetFirstAddressInfoHandler());
                    cityText = second_address.get(pos).getRegionname();
                    city = regionId;
                    // Moves the district spinner back to its first row before the new district
                    // list arrives.
                    spdistrict.setSelection(0);
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        area_data = new ArrayList<>();
        areas = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, area_data);
        areas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spdistrict.setAdapter(areas);
        spdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // District selection triggers nothing; saveEditAddress reads the spinner position
            // directly.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long arg3) {
            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // A single query returns the saved address together with the three region lists.
        // CheckLogin.checklogin supplies the user id.
        addressId = getIntent().getStringExtra("addressId");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", CheckLogin.checklogin(this));
        params.put("adrsId", addressId);
        DataRequest.instance().request(Urls.queryAddressByIdUrl(), this,
                0, GET_FIRST_ADDRESS_LIST, params,
                new GetAddressByIdHandler());


    }

    /**
     * Created on the thread that builds the activity, so every list and view change caused by a
     * reply runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // msg.obj is the parser object handed to DataRequest, cast back here to read
                    // the parsed lists.
                    GetAddressByIdHandler getAddressByIdHandler = (GetAddressByIdHandler) msg.obj;
                    first_address = getAddressByIdHandler.getFirstLevelAddressInfoList();
                    second_address = getAddressByIdHandler.getSecondLevelAddressInfoList();
                    third_address = getAddressByIdHandler.getThirdLevelAddressInfoList();
                    // Labels are appended in the same order as the entity lists assigned above,
                    // which keeps row i of each spinner tied to entry i.
                    for (int i = 0; i < getAddressByIdHandler
                            .getFirstLevelAddressInfoList().size(); i++) {
                        privince_data.add(getAddressByIdHandler
                                .getFirstLevelAddressInfoList().get(i).getRegionname());
                    }
                    for (int i = 0; i < getAddressByIdHandler
                            .getSecondLevelAddressInfoList().size(); i++) {
                        city_data.add(getAddressByIdHandler
                                .getSecondLevelAddressInfoList().get(i).getRegionname());
                    }
                    for (int i = 0; i < getAddressByIdHandler
                            .getThirdLevelAddressInfoList().size(); i++) {
                        area_data.add(getAddressByIdHandler
                                .getThirdLevelAddressInfoList().get(i).getRegionname());
                    }
                    privinces.notifyDataSetChanged();
                    // Selects the province whose name equals the saved province_text and records
                    // its id and name. If no name matches, province and provinceText stay null.
                    for (int i = 0; i < getAddressByIdHandler
                            .getFirstLevelAddressInfoList().size(); i++) {
                        if (getAddressByIdHandler.getmGainAddressInfo()
                                .getProvince_text().equals(getAddressByIdHandler
                                        .getFirstLevelAddressInfoList().get(i).getRegionname())) {
                            spprovince.setSelection(i);
                            String regionId = first_address.get(i).getId();
                            provinceText = first_address.get(i).getRegionname();
                            province = regionId;
                        }
                    }
                    // The saved city and district are matched by name in the same way, against the
                    // second and third lists.
                    for (int i = 0; i < getAddressByIdHandler
                            .getSecondLevelAddressInfoList().size(); i++) {
                        if (getAddressByIdHandler.getmGainAddressInfo()
                                .getCity_text().equals(getAddressByIdHandler
                                        .getSecondLevelAddressInfoList().get(i).getRegionname())) {
                            spcity.setSelection(i);
                            String regionId = second_address.get(i).getId();
                            cityText = second_address.get(i).getRegionname();
                            city = regionId;
                        }
                    }
                    for (int i = 0; i < getAddressByIdHandler
                            .getThirdLevelAddressInfoList().size(); i++) {
                        if (getAddressByIdHandler.getmGainAddressInfo()
                                .getDistrict_text().equals(getAddressByIdHandler
                                        .getThirdLevelAddressInfoList().get(i).getRegionname())) {
                            spdistrict.setSelection(i);
                            String regionId = third_address.get(i).getId();
                            districtText = third_address.get(i).getRegionname();
                            district = regionId;
                        }
                    }
                    citys.notifyDataSetChanged();
                    areas.notifyDataSetChanged();
                    etusername.setText(getAddressByIdHandler.getmGainAddressInfo().getUser_name());
                    etphone.setText(getAddressByIdHandler.getmGainAddressInfo().getMobile());
                    // The street address field is filled from getZipcode, and saveEditAddress
                    // sends it back under the "zipcode" key.
                    etaddress.setText(getAddressByIdHandler.getmGainAddressInfo().getZipcode());
                    // The saved best_time code "0", "1" or "2" is the row of its label.
                    String savedTime = getAddressByIdHandler.getmGainAddressInfo().getBest_time();
                    spbestTime.setSelection("1".equals(savedTime) ? 1 : "2".equals(savedTime) ? 2 : 0);

                    break;

                // Failures of every request land here, and their message is shown.
                case REQUEST_FAIL:
                    // If the server gave no message, a fixed network-failure text is shown
                    // instead.
                    ToastUtil.show(EditAddressActivity.this, msg.obj != null ? (String) msg.obj : "网络请求失败...");
                    break;

                case SECOND_REQUEST_SUCCESS:
                    GetFirstAddressInfoHandler getSecondAddressInfoHandler = (GetFirstAddressInfoHandler) msg.obj;
                    // A new province invalidates both child levels. The city list is rebuilt, and
                    // the district names follow the first city.
                    second_address = getSecondAddressInfoHandler.getFirst_address();
                    city_data.clear();
                    areas.notifyDataSetChanged();
                    for (int i = 0; i < getSecondAddressInfoHandler.getFirst_address().size(); i++) {
                        city_data.add(getSecondAddressInfoHandler.getFirst_address().get(i)
                                .getRegionname());
                    }
                    citys.notifyDataSetChanged();
                    // Set again so the first city counts as a new selection and loads its districts.
                    spcity.setAdapter(citys);
                    area_data.clear();
                    areas.notifyDataSetChanged();
                    break;

                case THIRD_REQUEST_SUCCESS:
                    GetFirstAddressInfoHandler getThirdAddressInfoHandler = (GetFirstAddressInfoHandler) msg.obj;
                    // The district reply replaces third_address and the district labels together
                    // and in the same order, so rows and ids stay aligned.
                    third_address = getThirdAddressInfoHandler.getFirst_address();
                    area_data.clear();
                    areas.notifyDataSetChanged();
                    for (int i = 0; i < getThirdAddressInfoHandler.getFirst_address().size(); i++) {
                        area_data.add(getThirdAddressInfoHandler.getFirst_address().get(i)
                                .getRegionname());
                    }
                    areas.notifyDataSetChanged();
                    break;
                case ADD_SUCCESS:
                    // A successful save closes the screen, and the reply object is not read.
                    EditAddressActivity.this.finish();
                    break;
            }
        }

    };

    /**
     * DataRequest calls this with the tag given at request time. A result of "1" posts the
     * matching success code with the parsed object; any other result posts REQUEST_FAIL with the
     * server message. Unknown tags are ignored.
     */
    public void notify(String tag, String result, String msg, Object obj) {

        if (GET_FIRST_ADDRESS_LIST.equals(tag)) {
            if ("1".equals(result)) {
                mHandler.sendMessage(mHandler.obtainMessage(
                        REQUEST_SUCCESS, obj));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(
                        REQUEST_FAIL, msg));
            }
        } else if (GET_SECOND_ADDRESS_LIST.equals(tag)) {
            if ("1".equals(result)) {
                mHandler.sendMessage(mHandler.obtainMessage(
                        SECOND_REQUEST_SUCCESS, obj));

            } else {
                mHandler.sendMessage(mHandler.obtainMessage(
                        REQUEST_FAIL, msg));
            }


        } else if (GET_THIRD_ADDRESS_LIST.equals(tag)) {
            if ("1".equals(result)) {
                mHandler.sendMessage(mHandler.obtainMessage(
                        THIRD_REQUEST_SUCCESS, obj));

            } else {
                mHandler.sendMessage(mHandler.obtainMessage(
                        REQUEST_FAIL, msg));
            }

        } else if (ADD_ADDRESS_LIST.equals(tag)) {
            if ("1".equals(result)) {
                mHandler.sendMessage(mHandler.obtainMessage(
                        ADD_SUCCESS, obj));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(
                        REQUEST_FAIL, msg));
            }
        }
    }

    public void saveEditAddress(View view) {
        String user_id = CheckLogin.checklogin(EditAddressActivity.this);
        // An empty user id from CheckLogin sends the user to LoginActivity, and nothing is saved.
        if (!user_id.equals("")) {
            Map<String, String> params = new HashMap<>();
            // The province fields come from the stored id and name. They are null if no province
            // was ever matched or chosen.
            params.put("adrsId", addressId);
            params.put("provinceText", provinceText);
            // The city label and id come from the spinner's current position, not from
            // cityText/city. This relies on city_data and second_address being in the same order.
            // With an empty city list (not loaded, or a province without cities) nothing is
            // selected, and the city is sent as empty strings, like the district below.
            boolean hasCity = spcity.getSelectedItem() != null;
            params.put("cityText", hasCity ? spcity.getSelectedItem().toString() : "");
            params.put("province", province);
            params.put("city", hasCity ? second_address.get(spcity.getSelectedItemPosition()).getId() : "");
            // An empty district list makes getSelectedItem return null. The resulting exception is
            // caught, so the district is sent as empty strings.
            try {
                params.put("districtText", spdistrict.getSelectedItem().toString());
                params.put("district", third_address.get(spdistrict
                        .getSelectedItemPosition()).getId());
            } catch (Exception e) {
                params.put("districtText", "");
                params.put("district", "");
            }
            params.put("username", etusername.getText().toString());
            params.put("zipcode", etaddress.getText().toString());
            params.put("mobile", etphone.getText().toString());
            params.put("best_time", best_time);
            params.put("user_id", user_id);
            // The reply comes back under ADD_ADDRESS_LIST. Success closes the screen, and failure
            // shows a toast.
            DataRequest.instance().request(Urls.insertAddressInfoUrl(),
                    this, 0, ADD_ADDRESS_LIST, params,
                    new ResultHandler());


        } else {
            startActivity(new Intent(EditAddressActivity.this,
                    LoginActivity.class));
        }
    }

    public void goBack(View view) {
        finish();
    }

}
