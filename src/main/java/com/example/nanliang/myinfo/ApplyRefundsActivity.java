/*
 * Lets a user file a refund or a return for one order and, for a return, attach up to three
 * pictures, each uploaded as soon as it is picked. A picked gallery image goes from
 * onActivityResult to uploadLogo. The upload reply comes back through notify to mHandler, which
 * rebuilds the carousel with initBanner and rewrites the stored filenames. The SharedPreferences
 * file apply_pic_url is the shared state: its keys sndcwbbpic1 to sndcwbbpic3 hold the uploaded
 * filenames that the add, delete and banner code all read. The save button hands the order id, a
 * type flag and the typed remark to NLRefundDetailActivity and closes this screen.
 */
package com.example.nanliang.myinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.CycleViewPager;
import com.example.nanliang.NLRefundDetailActivity;
import com.example.nanliang.R;
import com.example.nanliang.entity.ADInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.UpLoadResultHandler;
import com.example.nanliang.utils.StringUtils;
import com.example.nanliang.utils.Urls;
import com.example.nanliang.utils.ViewFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApplyRefundsActivity extends Activity implements IRequestListener,OnClickListener{
	/**
	 * Mode passed in by the caller: 1 is a refund (picture buttons hidden, refund title); 2 is a
	 * return with pictures. Any other value shows the return layout, but the save button then
	 * starts nothing.
	 */
	int status = 0;
	private final static int REQUEST_SUCCESS = 1;
	private final static int REQUEST_FAIL = 2;
	private final static String UPLOAD_REQUEST = "upload_request";
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册获得
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private String logoUrl;
    private String shopId = "";
    private ImageView iv_image;
	private File tempFile;
	private Button btngo,btndel,btnsave;
	private EditText et_refund;
	private SharedPreferences sp;
	/**
	 * Parallel lists rebuilt by initBanner and initspBanner: picUrls holds the display URL from
	 * StringUtils.getPicUrl and netUrls the raw stored filename at the same index.
	 */
	private ArrayList picUrls = new ArrayList();;
	private ArrayList netUrls = new ArrayList();;
	/**
	 * One ADInfo per picture in slot order; its netUrl is the value the delete button matches
	 * against the stored keys.
	 */
	private List<ADInfo> infos = new ArrayList<ADInfo>();;
	/**
	 * Carousel pages: every picture plus one wrap-around copy at each end, so this list is always
	 * two longer than a non-empty infos.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private CycleViewPager cycleViewPager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.applyrefunds_activity);
		//本地清空
		 sp = this.getSharedPreferences("apply_pic_url", Context.MODE_PRIVATE);
		 // Cleared on every launch so pictures from an earlier request are neither counted nor
		 // shown; commit writes synchronously before any button can read the keys.
		 sp.edit().clear().commit();
		Intent intent = this.getIntent();
		status = intent.getIntExtra("status",0);
		shopId = intent.getStringExtra("shopId");
		btngo = (Button)findViewById(R.id.btngo);
		
		btndel = (Button)findViewById(R.id.btndel);
		et_refund = (EditText)findViewById(R.id.et_refund);
		btnsave = (Button)findViewById(R.id.btnsave);
		btndel = (Button)findViewById(R.id.btndel);
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		btnsave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Both branches forward the same order id and remark; only type ("1" for refund,
				// "0" for return) and status differ, and finish() removes this screen so Back does
				// not come back to it.
				if(status == 1)
				{
					Intent i = new Intent(ApplyRefundsActivity.this,NLRefundDetailActivity.class);
					i.putExtra("ord_id",shopId);
					i.putExtra("type", "1");
					i.putExtra("vou_remark", et_refund.getText().toString());
					i.putExtra("status", 1);
					startActivity(i);
					finish();
				}
				if(status == 2)
				{
					Intent i = new Intent(ApplyRefundsActivity.this,NLRefundDetailActivity.class);
					i.putExtra("ord_id",shopId);
					i.putExtra("type", "0");
					i.putExtra("vou_remark", et_refund.getText().toString());
					i.putExtra("status", 2);
					startActivity(i);
					finish();
				}
				
			}
		});
		TextView tvTitle = (TextView)findViewById(R.id.textView2);
		if(status == 1)
		{	
			
			btngo.setVisibility(View.GONE);
			btndel.setVisibility(View.GONE);
			tvTitle.setText("申请退款");
		}
		else
		{
			
			tvTitle.setText("申请退货");
			btngo.setVisibility(View.VISIBLE);
			btndel.setVisibility(View.VISIBLE);
			btngo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Counts the non-empty slots. A pick is refused once either this count or the
					// carousel size reaches three; for example, two stored filenames still allow
					// one more pick.
					int filled = 0;
					if(!sp.getString("sndcwbbpic1","").equals(""))
					{
						filled = 1;
					}
					if(!sp.getString("sndcwbbpic2","").equals(""))
					{
						filled = filled + 1;
					}
					if(!sp.getString("sndcwbbpic3","").equals(""))
					{
						filled = filled + 1;
					}
					if(infos.size() <3&&filled<3)
					{
						Intent i = new Intent(Intent.ACTION_PICK, null);  
                        i.setType("image/*");  
                        startActivityForResult(i, PHOTO_REQUEST_GALLERY); 
					}
					else
					{
						Toast.makeText(ApplyRefundsActivity.this,"图片不得超过三张",Toast.LENGTH_SHORT).show();
					}
				}
			});
			btndel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					try{
						// The pager position is one past the picture index because initBanner puts
						// a copy of the last picture first. A position with no matching picture
						// throws, and the outer catch then ignores the tap.
						String deltpicurl = infos.get(cycleViewPager.getCurrentPostion()-1).getNetUrl();
						for(int i=0;i<3;i++)
						{
							
							
							// Any slot holding this filename is emptied; the other slots keep
							// their positions until the next successful upload compacts them.
							if(deltpicurl.equals(sp.getString("sndcwbbpic1","")))
							{
								sp.edit().putString("sndcwbbpic1","").commit();
								
							}
							
							
							if(deltpicurl.equals(sp.getString("sndcwbbpic2","")))
							{
								sp.edit().putString("sndcwbbpic2","").commit();
								
							}
							
							if(deltpicurl.equals(sp.getString("sndcwbbpic3","")))
							{
								sp.edit().putString("sndcwbbpic3","").commit();
								
							}
							

						}
						
						// With one picture or none left, the old pages are dropped first, because
						// initspBanner cannot build a carousel from an empty list.
						if(picUrls.size() <= 1)
						{
							cycleViewPager.getViewPager().removeAllViewsInLayout();

						}
						
						// If the last picture was deleted, infos is empty and infos.get(0) in
						// initspBanner throws; this catch then leaves the pager cleared.
						try {
							initspBanner();
						}
						
						catch(Exception e)
						{
							cycleViewPager.getViewPager().removeAllViewsInLayout();
						}
						
						
					}
					catch(Exception e)
					{
						
					}
					
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}
	/**
	 * Rebuilds the carousel from the stored slots in order 1 to 3, skipping empty ones, then
	 * appends the just-uploaded picture (url for display, picurl as its stored filename). With
	 * slots A, empty, C and a new N, infos becomes A, C, N and views becomes N, A, C, N, A.
	 */
	public void initBanner(String url,String picurl) {
		picUrls.clear();
		netUrls.clear();
		String pic1 = StringUtils.getPicUrl(sp.getString("sndcwbbpic1",""));
		String pic2 =StringUtils.getPicUrl(sp.getString("sndcwbbpic2",""));
		String pic3 =StringUtils.getPicUrl(sp.getString("sndcwbbpic3",""));
		String file1 = sp.getString("sndcwbbpic1","");
		String file2 = sp.getString("sndcwbbpic2","");
		String file3 = sp.getString("sndcwbbpic3","");
		if(!(pic1.equals("")))
		{
			netUrls.add(file1);
			picUrls.add(pic1);
		}
		if(!(pic2.equals("")))
		{
			netUrls.add(file2);
			picUrls.add(pic2);
		}
		if(!(pic3.equals("")))
		{
			netUrls.add(file3);
			picUrls.add(pic3);
		}
		picUrls.add(url);
		netUrls.add(picurl);
		
		infos.clear();
		views.clear();
		
		for (int i = 0; i < picUrls.size(); i++) {
			ADInfo info = new ADInfo();
			info.setUrl(picUrls.get(i).toString());
			info.setContent("图片-->" + i);
			info.setNetUrl(netUrls.get(i).toString());
			infos.add(info);
		}
		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this,
				infos.get(infos.size() - 1).getUrl()));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i)
					.getUrl()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory
				.getImageView(this, infos.get(0).getUrl()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// 加载数据
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		// 设置轮播
		cycleViewPager.setWheel(false);

		// 设置轮播时间
		cycleViewPager.setTime(5000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}
	// 删除图片后刷新轮播图
	public void initspBanner() {
		// Builds the carousel the same way as initBanner but appends no new picture. The try
		// covers only the leading copy, so with no pictures left the trailing infos.get(0) throws
		// to the caller.
		picUrls.clear();
		netUrls.clear();
		String pic1 = StringUtils.getPicUrl(sp.getString("sndcwbbpic1",""));
		String pic2 =StringUtils.getPicUrl(sp.getString("sndcwbbpic2",""));
		String pic3 =StringUtils.getPicUrl(sp.getString("sndcwbbpic3",""));
		String file1 = sp.getString("sndcwbbpic1","");
		String file2 = sp.getString("sndcwbbpic2","");
		String file3 = sp.getString("sndcwbbpic3","");
		if(!(pic1.equals("")))
		{
			netUrls.add(file1);
			picUrls.add(pic1);
		}
		if(!(pic2.equals("")))
		{
			netUrls.add(file2);
			picUrls.add(pic2);
		}
		if(!(pic3.equals("")))
		{
			netUrls.add(file3);
			picUrls.add(pic3);
		}
		
		infos.clear();
		views.clear();
		
		for (int i = 0; i < picUrls.size(); i++) {
			ADInfo info = new ADInfo();
			info.setUrl(picUrls.get(i).toString());
			info.setNetUrl(netUrls.get(i).toString());
			info.setContent("图片-->" + i);
			infos.add(info);
		}
		try {
		views.add(ViewFactory.getImageView(this,
				infos.get(infos.size() - 1).getUrl()));
		}
		catch(Exception e)
		{
			
		}
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i)
					.getUrl()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory
				.getImageView(this, infos.get(0).getUrl()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// 加载数据
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		// 设置轮播
		cycleViewPager.setWheel(false);

		// 设置轮播时间
		cycleViewPager.setTime(5000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}
	/**
	 * 轮播图片监听
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			try {
				// A tap only shows the tapped position; no picture action is tied to it.
				if (cycleViewPager.isCycle()) {
					Toast.makeText(ApplyRefundsActivity.this, "当前图片:" + position,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
		}

	};

	@Override
	public void notify(String requestName, String responseStatus,String tip, Object response) 
	{
		// Only the upload reply is handled. Status "1" passes the parsed UpLoadResultHandler on
		// and anything else passes the server tip. Both go through mHandler, so the UI work runs
		// in handleMessage on the main thread that created the handler.
		if(UPLOAD_REQUEST.equals(requestName))
		{
			if("1".equals(responseStatus)) //如果成功
			{
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, response));
			}
			else
			{
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, tip));
			}
		}
	}
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == REQUEST_SUCCESS)
			{
				UpLoadResultHandler resp = (UpLoadResultHandler) msg.obj;
				if(resp != null)
				{
					Toast.makeText(ApplyRefundsActivity.this,"图片上传成功",Toast.LENGTH_SHORT).show();
					// The returned filename becomes the newest picture, which initBanner appends
					// after the stored ones.
					logoUrl = resp.getFilename();
					initBanner(StringUtils.getPicUrl(logoUrl),logoUrl);
							// Writes the carousel back into slots 1 to 3 in order, which closes
							// gaps: slots empty, B, C plus a new N become B, C, N. A slot past the
							// end of infos keeps its old value.
							for(int i=0;i<infos.size();i++)
							{
								String pic = infos.get(i).getNetUrl();
								switch(i)
								{
									case 0:
										sp.edit().putString("sndcwbbpic1",pic).commit();
										break;
									case 1:
										sp.edit().putString("sndcwbbpic2",pic).commit();
										break;
									case 2:
										sp.edit().putString("sndcwbbpic3",pic).commit();
										break;
										default:
								}
							}
					
				}
			}
			else if(msg.what == REQUEST_FAIL)
			{
				// Shows the server tip, or a generic network-failure text when no tip came back.
				Toast.makeText(ApplyRefundsActivity.this,msg.obj != null ? (String) msg.obj : "网络请求失败...",Toast.LENGTH_SHORT).show();
			}
		}
	};
	protected String getAbsoluteImagePath(Uri uri) {  
        // 从相册的Uri获取真实的图片路径  
        String[] proj = { MediaStore.Images.Media.DATA };  
        // Returns the file path from the DATA column of the first row that the picked URI resolves
        // to, or null when the provider gives no row or no path (nothing is attached then).
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);  
        if (actualimagecursor == null || !actualimagecursor.moveToFirst()) {
            return null;
        }
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
        actualimagecursor.moveToFirst();  
        String img_path = actualimagecursor.getString(actual_image_column_index);  
        return img_path;  
    } 
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{  
        if (requestCode == PHOTO_REQUEST_GALLERY) 
        {  // 从相册返回的数据  
            if (data != null)
            {  
                // 得到图片的全路径  
                Uri uri = data.getData();  
                String imgpath = getAbsoluteImagePath(uri);  
                try {
                    MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                } catch (IOException e) {
                }
                
            		// A null path (no cursor row or no DATA value) uploads nothing, because
            		// uploadLogo ignores a null file.
            		uploadLogo(imgpath == null ? null : new File(imgpath));
            }  
        } 
        else if (requestCode == PHOTO_REQUEST_CUT)
        {  
            if (data != null)
            {  
                // 取得返回的Bitmap  
                Bitmap image = data.getParcelableExtra("data");  
                iv_image.setImageBitmap(image);  
            }  
            try {
	            	tempFile.delete();
            } catch (Exception e) {
            e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	/**
	 * Starts the upload of one picture under UPLOAD_REQUEST, and the reply arrives in notify. A
	 * null file is dropped without any message to the user.
	 */
	private void uploadLogo(File file)
	{
		if(file != null)
		{
			DataRequest.instance().request(Urls.getUploadicUrl(), this, 3, UPLOAD_REQUEST, file, new UpLoadResultHandler());
		}
	}
	// 触碰返回按钮
	public void goback(View view) {
		this.finish();
	}
}
