/*
 * Lets a user enter a delivery address, picking province, city and district from three linked
 * spinners filled from the server, then posts it to be saved. Loading runs as a chain: onCreate
 * requests the provinces, each province selection requests its cities, and each city selection
 * requests its districts. Every reply passes through notify into mHandler according to its tag.
 * Each spinner's text list is built in the same order as its LevelAddressInfo list, so one spinner
 * position indexes both. The chosen ids and names are kept in fields that saveNewAddress reads,
 * and a successful save closes the screen.
 */
package com.example.nanliang.trolley;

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
import com.example.nanliang.json.GetFirstAddressInfoHandler;
import com.example.nanliang.json.ResultHandler;
import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNewAddressActivity extends Activity implements IRequestListener{
	
	/**
	 * Request tags; notify maps each one to a what code for mHandler.
	 */
	private static final String GET_FIRST_ADDRESS_LIST = "get_first_addresss_list";
	private static final String GET_SECOND_ADDRESS_LIST = "get_second_addresss_list";
	private static final String GET_THIRD_ADDRESS_LIST = "get_third_addresss_list";
	private static final String ADD_ADDRESS_LIST = "add_address_list";
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private static final int SECOND_REQUEST_SUCCESS = 3;
	private static final int THIRD_REQUEST_SUCCESS = 4;
	private static final int ADD_SUCCESS = 5;
	
	private EditText etusername;//购买者姓名
	private EditText etphone;//联系电话
	private EditText etaddress;//邮政编码
	
	private String provinceText;//省文本
	private String cityText;//市文本
	private String districtText;//县文本
	private String province;//省ID
	private String city;//市ID
	private String district;//县ID
	private String best_time;//最佳收货时间
	
	private Spinner spprovince;
	private Spinner spcity;
	private Spinner spdistrict;
	private Spinner spbestTime;
	
	/**
	 * Region lists from the last reply at each level; the selection listeners look up ids and
	 * names by spinner position, so these must stay aligned with the matching text lists.
	 */
	private List<LevelAddressInfo> first_address=new ArrayList<LevelAddressInfo>();
	private List<LevelAddressInfo> second_address=new ArrayList<LevelAddressInfo>();
	private List<LevelAddressInfo> third_address=new ArrayList<LevelAddressInfo>();
	private List<CharSequence> bestTime_data=null;
	private ArrayAdapter<CharSequence> times=null;
	private List<CharSequence> privince_data=null;
	private ArrayAdapter<CharSequence> privinces=null;
	private List<CharSequence> city_data=null;
	private ArrayAdapter<CharSequence> citys=null;
	private List<CharSequence> area_data=null;
	private ArrayAdapter<CharSequence> areas=null;

	/**
	 * Created with the activity, so its messages run on the main thread; every spinner list update
	 * happens here.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REQUEST_SUCCESS:
				// Province names go into privince_data, which only this reply fills, from the one
				// request onCreate sends; the lower levels stay empty until a province is picked.
				GetFirstAddressInfoHandler firstHandler = (GetFirstAddressInfoHandler) msg.obj;
				first_address=firstHandler.getFirst_address();
				for(int index=0;index<firstHandler.getFirst_address().size();index++){
					privince_data.add(firstHandler.getFirst_address().get(index).getRegionname());
				}
				city_data.clear();
				area_data.clear();
				// Once the spinner shows items and selects one, its listener starts the city
				// request.
				privinces.notifyDataSetChanged();
				
				break;
			case REQUEST_FAIL:
				// Failures from any request land here and change nothing, so a failed level keeps
				// its old entries.
				break;
			case SECOND_REQUEST_SUCCESS:
				// The city list is rebuilt from scratch for the new province. Districts are then
				// emptied because they belonged to the old city, and so are the city and district
				// chosen before; an empty new list leaves them unset.
				city_data.clear();
				city=cityText=district=districtText=null;
				areas.notifyDataSetChanged();
				GetFirstAddressInfoHandler cityHandler = (GetFirstAddressInfoHandler) msg.obj;
				second_address=cityHandler.getFirst_address();
				for(int index=0;index<cityHandler.getFirst_address().size();index++){
					city_data.add(cityHandler.getFirst_address().get(index).getRegionname());
				}
				citys.notifyDataSetChanged();
				// Set again so the first city counts as a new selection and loads its districts.
				spcity.setAdapter(citys);
				area_data.clear();
				areas.notifyDataSetChanged();
				break;
			case THIRD_REQUEST_SUCCESS:
				// The new districts replace the old list, and the chosen district is cleared until
				// the spinner reports a new one.
				GetFirstAddressInfoHandler districtHandler = (GetFirstAddressInfoHandler) msg.obj;
				third_address=districtHandler.getFirst_address();
				area_data.clear();
				district=districtText=null;
				for(int index=0;index<districtHandler.getFirst_address().size();index++){
					area_data.add(districtHandler.getFirst_address().get(index).getRegionname());
				}
				areas.notifyDataSetChanged();
				// Setting the adapter again makes the first district count as a new selection,
				// which fills district and districtText.
				spdistrict.setAdapter(areas);
				break;
			// A saved address closes this screen.
			case ADD_SUCCESS:
				AddNewAddressActivity.this.finish();
					
				  break;			
			}
		};
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_newaddress_activity);
		etusername=(EditText)findViewById(R.id.etusername);
		etphone=(EditText)findViewById(R.id.etphone);
		etaddress=(EditText)findViewById(R.id.etaddress);
		spprovince = (Spinner) findViewById(R.id.spprovince);
		spcity=(Spinner)findViewById(R.id.spcity);
		spdistrict=(Spinner)findViewById(R.id.spdistrict);
		spbestTime=(Spinner)findViewById(R.id.spbestTime);
		// The three best-time entries are fixed; the listener below matches their text, so
		// changing one means changing both places.
		bestTime_data = new ArrayList<CharSequence>();
		bestTime_data.add("不限时间");
		bestTime_data.add("周一至周五");
		bestTime_data.add("周一至周六");
		times = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, bestTime_data);
		times.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spbestTime.setAdapter(times);
		spbestTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The code comes from the chosen text: the first entry gives 0, the second 1, the
				// third 2.
				String select= bestTime_data.get(position).toString();//选择的最佳收货时间
				if(select.equals("不限时间")){
					best_time="0";
				}else if(select.equals("周一至周五")){
					best_time="1";
				}else if(select.equals("周一至周六")){
					best_time="2";
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		privince_data = new ArrayList<CharSequence>();
		privinces = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, privince_data);
		privinces.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spprovince.setAdapter(privinces);
		spprovince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes first_address because privince_data was built from it in the
				// same order.
				String selectId=first_address.get(position).getId();//选择的地址的ID
				Map<String, String> secondmap = new HashMap<String, String>();
				secondmap.put("parentid", selectId);
				
				// The name and id are stored right after the request is sent; the cities arrive
				// later through notify under GET_SECOND_ADDRESS_LIST.
				DataRequest.instance().request(Urls.getSecondAddressInfoUrl(), AddNewAddressActivity.this, 0, GET_SECOND_ADDRESS_LIST, secondmap, new GetFirstAddressInfoHandler());
				provinceText=first_address.get(position).getRegionname();
				province=selectId;
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// The city spinner starts empty and fills only after a province reply.
		city_data = new ArrayList<CharSequence>();
		citys = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, city_data);
		citys.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spcity.setAdapter(citys);
		spcity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String selectId=second_address.get(position).getId();//选择的地址的ID
				Map<String, String> thirdmap = new HashMap<String, String>();
				thirdmap.put("parentid", selectId);
				// Districts use the same URL as cities, asked with the city id as parentid, and
				// come back under the third tag.
				DataRequest.instance().request(Urls.getSecondAddressInfoUrl(), AddNewAddressActivity.this, 0, GET_THIRD_ADDRESS_LIST, thirdmap, new GetFirstAddressInfoHandler());
				cityText=second_address.get(position).getRegionname();
				city=selectId;
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// The district spinner starts empty and fills only after a city reply.
		area_data = new ArrayList<CharSequence>();
		areas = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, area_data);
		areas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spdistrict.setAdapter(areas);
		spdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a district only records it; no request follows, as it is the last level.
				String selectId=third_address.get(position).getId();//选择的地址的ID
				districtText=third_address.get(position).getRegionname();
				district=selectId;
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		// An empty map asks for the top-level list, which starts the whole chain.
		Map<String, String> map = new HashMap<String, String>();
		DataRequest.instance().request(Urls.getFirstAddressInfoUrl(), this, 0, GET_FIRST_ADDRESS_LIST, map, new GetFirstAddressInfoHandler());
		
		
	}


	@Override
	public void notify(String tag, String code, String errormsg, Object obj) {
		// Each reply succeeds only when code is "1"; any other code sends REQUEST_FAIL with
		// errormsg, which mHandler ignores.
		if(this.GET_FIRST_ADDRESS_LIST.equals(tag)){
			if ("1".equals(code)) {
			// Handing the parsed result to mHandler moves list changes onto the main thread that
			// created it.
			mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, obj));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, errormsg));
			}
		}
		else if(this.GET_SECOND_ADDRESS_LIST.equals(tag)){
			if ("1".equals(code)) {
				mHandler.sendMessage(mHandler.obtainMessage(SECOND_REQUEST_SUCCESS, obj));
				} else {
					mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, errormsg));
				}
			}
		else if(this.GET_THIRD_ADDRESS_LIST.equals(tag)){
			if ("1".equals(code)) {
				mHandler.sendMessage(mHandler.obtainMessage(THIRD_REQUEST_SUCCESS, obj));
				} else {
					mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, errormsg));
				}
			}
		else if(this.ADD_ADDRESS_LIST.equals(tag)){
			if ("1".equals(code)) {
				mHandler.sendMessage(mHandler.obtainMessage(ADD_SUCCESS, obj));
				} else {
					mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, errormsg));
				}
			}
		}

	/**
	 * Region ids, region texts and best_time stay null until their spinner reports a selection
	 * (a city and district also after the list above them changes), and they are sent as they are.
	 */
	public void saveNewAddress(View view){
		// An empty user id means no login: nothing is sent, the form stays, and the login screen
		// opens.
		String user_id=CheckLogin.checklogin(AddNewAddressActivity.this);
		if(!user_id.equals("")){
			Map<String, String> map = new HashMap<String, String>();
			map.put("provinceText", provinceText);
			map.put("cityText", cityText);
			map.put("districtText", districtText);
			map.put("province", province);
			map.put("city", city);
			map.put("district", district);
			map.put("username", etusername.getText().toString());
			// The zipcode value is read from etaddress.
			map.put("zipcode", etaddress.getText().toString());
			map.put("mobile", etphone.getText().toString());
			map.put("best_time", best_time);
			map.put("user_id",user_id);
			// ResultHandler parses the reply; on code "1" notify sends ADD_SUCCESS and the screen
			// closes.
			DataRequest.instance().request(Urls.insertAddressInfoUrl(), this, 0, ADD_ADDRESS_LIST, map, new ResultHandler());
		}else{
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
		}

	}
	/**
	 * Closes the form without saving.
	 */
	public void goBack(View view){
		finish();
	}
	
}
