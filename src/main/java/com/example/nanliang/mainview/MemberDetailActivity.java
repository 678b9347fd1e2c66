/*
 * Shows a member's points from a JSON string passed in the "userpoint" extra. getData parses it
 * while the list adapter is being built: it fills three summary text views and turns each point
 * record into a row of change mark, date and points changed. A back image closes the screen.
 */
package com.example.nanliang.mainview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.nanliang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberDetailActivity extends Activity{
    private ListView listView;
    private ImageView btnback;
    private List<Map<String, Object>> dataList;
    private TextView tvuser_point,tvtotalpoint,tvusedpoint;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memberdetailactivity);
        tvuser_point=(TextView) findViewById(R.id.tvuser_point);
        tvtotalpoint=(TextView) findViewById(R.id.tvtotalpoint);
        tvusedpoint=(TextView) findViewById(R.id.tvusedpoint);
        listView=(ListView) findViewById(R.id.lvlst);
        btnback = (ImageView) findViewById(R.id.btnback);
        dataList = new ArrayList<Map<String, Object>>();
        // getData runs inside this call, so the text views and dataList must already be set; it
        // fills the summary labels and returns the rows.
        SimpleAdapter adapter = new SimpleAdapter(this, getData(),
                R.layout.memberdetail, new String[]{"change_mark","operate_date","change_points_sum"}
                , new int[]{R.id.tvchange_mark,R.id.tvoperate_date,R.id.tvchange_points_sum});
        listView.setAdapter(adapter);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private List<Map<String,Object>> getData(){
        Intent intent=getIntent();
        String pointstr=intent.getStringExtra("userpoint");
        JSONObject  pointJson = null;
        try {
            pointJson = new JSONObject(pointstr);
            // The memberUser field is shown as the used-points figure.
            int usedPoints=pointJson.getInt("memberUser");
            tvusedpoint.setText(String.valueOf(usedPoints));
            JSONArray  pointInfo = pointJson.getJSONArray("pointinfo");
            // The first record's ava_balance fills both the current and the total points labels;
            // an empty pointinfo array throws here, so no rows are added.
            JSONObject obj=pointInfo.getJSONObject(0);
            String balance = obj.getString("ava_balance");
            tvuser_point.setText(balance);
            tvtotalpoint.setText(balance);
            // Each record must hold every key read below; getString throws on a missing one, the
            // catch ends parsing, and only rows added before it are shown.
            for(int i = 0;i<pointInfo.length();i++){
                obj=pointInfo.getJSONObject(i);
                String mem_user_id=obj.getString("mem_user_id");
                String operate_date=obj.getString("operation_date");
                String ava_balance=obj.getString("ava_balance");
                String change_mark=obj.getString("change_mark");
                String change_type=obj.getString("change_type");
                String operator_type=obj.getString("operator_type");
                String change_points_sum=obj.getString("change_points_sum");
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("change_mark", change_mark);
                map.put("operate_date",operate_date );
                map.put("change_points_sum",change_points_sum );
                dataList.add(map);
            }

        } catch (JSONException e) {

        }

        return dataList;
    }
}
