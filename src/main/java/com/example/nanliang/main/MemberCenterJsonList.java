/*
 * Fills the member-center page with the user's name, avatar and four rows that only some members
 * see. GetNlJson binds the views, then sends a request if a user id is stored; notify forwards a
 * status "1" reply to mHandler. With no stored user id it posts an empty
 * GetMemberCenterInfoHandler to mHandler and opens LoginActivity. mHandler shows the four rows
 * only when the member's isfx is "1", and falls back to the default avatar and "未登录" when there is
 * no member info.
 */
package com.example.nanliang.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetMemberCenterInfoHandler;
import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class MemberCenterJsonList implements IRequestListener{
    private Context instance = null;
    private static final String GET_CENTER_LIST = "get_center_list";
    private static final int REQUEST_SUCCESS = 1;
    private SharedPreferences spuser;
    private static final int REQUEST_FAIL = 2;
    private TextView tvUserName;
    private LinearLayout llfirst;
    private LinearLayout llsecond;
    private LinearLayout llthird;
    private LinearLayout llresult;
    private ImageView ivAvatar;
    private View view4;

    /**
     * Runs on the Looper of the thread that creates this object and is the only place the page's
     * views are changed.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case REQUEST_SUCCESS:
                    GetMemberCenterInfoHandler center = (GetMemberCenterInfoHandler) msg.obj;
                    // With no member info the page gets the default avatar, the "未登录" label and
                    // the four rows hidden.
                    if(center.getMemberuserInfo()!=null) {
                        // Only an isfx of exactly "1" shows the four rows; any other value hides
                        // them.
                        if (center.getMemberuserInfo().getIsfx().equals("1")) {
                            llfirst.setVisibility(View.VISIBLE);
                            llsecond.setVisibility(View.VISIBLE);
                            llthird.setVisibility(View.VISIBLE);
                            llresult.setVisibility(View.VISIBLE);
                        } else {
                            llfirst.setVisibility(View.GONE);
                            llsecond.setVisibility(View.GONE);
                            llthird.setVisibility(View.GONE);
                            llresult.setVisibility(View.GONE);
                        }
                        tvUserName.setText(center.getMemberuserInfo().getUser_name());
                        // A picture value that contains "http" is used as a full address; any
                        // other value is treated as a path on the shop host and prefixed with it.
                        if(center.getMemberuserInfo().getMember_picture().contains("http")) {
                            ImageLoader.getInstance().displayImage(center.getMemberuserInfo().getMember_picture(), ivAvatar);
                        }else
                        {
                            ImageLoader.getInstance().displayImage("http://shop.example:8011"+center.getMemberuserInfo().getMember_picture(), ivAvatar);
                        }
                    }
                    else
                    {
                        ivAvatar.setImageDrawable(instance.getResources().getDrawable(R.drawable.user_header));
                        tvUserName.setText("未登录");
                        llfirst.setVisibility(View.GONE);
                        llsecond.setVisibility(View.GONE);
                        llthird.setVisibility(View.GONE);
                        llresult.setVisibility(View.GONE);
                    }
                    break;
                // Failure messages carry the server's message text, but nothing is done with it
                // here.
                case REQUEST_FAIL:
                    break;
            }

        }

    };
    /**
     * Views are bound before the request is sent, so the handler finds them set. Without a stored
     * user id, no request is sent: the page shows the logged-out state and LoginActivity opens.
     */
    public void GetNlJson(Context instance,View view4) {
        this.instance=instance;
        this.view4=view4;
        llfirst=(LinearLayout)view4.findViewById(R.id.llfirst);
        llsecond=(LinearLayout)view4.findViewById(R.id.llsecond);
        llthird=(LinearLayout)view4.findViewById(R.id.llthird);
        llresult=(LinearLayout)view4.findViewById(R.id.llresult);
        tvUserName=(TextView)view4.findViewById(R.id.textView1);
        ivAvatar=(ImageView)view4.findViewById(R.id.imageView2);
        spuser=this.instance.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        if(checklogin())
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", CheckLogin.checklogin(this.instance));
            DataRequest.instance().request(Urls.getMemberCenterUrl(), this,0, GET_CENTER_LIST, params, new GetMemberCenterInfoHandler());
        }
        else
        {
            // The message is queued, so the handler runs after GetNlJson returns, and
            // LoginActivity has already been started by then.
            mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, new GetMemberCenterInfoHandler()));
            Intent intent=new Intent(this.instance,LoginActivity.class);
            this.instance.startActivity(intent);
        }

    }
    @Override
    public void notify(String requestId, String status, String msg, Object obj) {
        // Replies with other request ids are ignored; only status "1" is passed on as success.
        if (GET_CENTER_LIST.equals(requestId)) {
            if ("1".equals(status)) {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, obj));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
            }
        }
    }
    /**
     * Logged in means a non-empty USER_ID is stored in userinfo; a missing key reads as "" and
     * gives false.
     */
    public boolean checklogin()
    {

        String userid=spuser.getString("USER_ID","");
        if(!"".equals(userid))
            return true;
        else
            return false;
    }
}
