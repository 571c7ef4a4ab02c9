/*
 * Shows a full-screen dialog with a title and HTML body taken from the launching intent's extras,
 * then sends the user onward when open is tapped. The intent's type picks the target: 5 opens the
 * appointment list, 7 opens coupons or login, and any other value opens the message screen. Both
 * open and close finish this activity.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldelio.util.PreferenceUtil;
import com.weldelio.zyls.R;

public class AlertActivity extends Activity {
	/**
	 * Defaults stay empty strings so setText and Html.fromHtml get non-null input when an extra is
	 * missing.
	 */
	private String text = "";
	private String title = "";
	private String contentHtml = "";
	private int messageType = 0;
	private String messageId = "";
	private int actionType = 0;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	public void close(View view){
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		//去除Title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		// The layout is set only after the window feature and flags, since requestWindowFeature
		// must run before content is added.
		setContentView(R.layout.alert_dialog);
	 	if (getIntent().getStringExtra("title")!=null) {
			title = getIntent().getStringExtra("title");
		}
		if (getIntent().getStringExtra("content")!=null) {
			contentHtml = getIntent().getStringExtra("content");
		}
		if (getIntent().getStringExtra("id")!=null) {
			messageId = getIntent().getStringExtra("id");
		}
		actionType = getIntent().getIntExtra("action_type", 0);
		// A missing type defaults to 0, which in open falls through to the message screen.
		messageType = getIntent().getIntExtra("type", 0);
		((TextView)findViewById(R.id.alert_title)).setText(title);
		((TextView)findViewById(R.id.alert_content)).setText(Html.fromHtml(contentHtml));
		
	
	}
	
	public void open(View view){
		Intent in = new Intent();
		if(messageType == 5){
			in = new Intent(getApplicationContext(),AppointmentListActivity.class);
		}else if(messageType == 7){
			int userId = PreferenceUtil.getInt("userid");
			Intent i = new Intent();
			//是否需要登陆才能查看更多优惠券信息 ： 0：不需要，1：需要
			int is_login = LogoActivity.loginRequired;
			// Login comes first only when loginRequired is 1 and the user id is 0; otherwise
			// coupons open directly.
			if(is_login==1 && userId==0){
				i.putExtra("isFromCoupons", true);//是否来自优惠劵接口
				i.putExtra("couponsTitleName", this.title);//优惠劵标题
				i.setClass(getApplicationContext(), LoginActivity.class);
			}else{
				i.putExtra("titlename", this.title);
				i.setClass(getApplicationContext(), CouponsActivity.class);
			}
			in = i;
		}else{
			in = new Intent(getApplicationContext(),MessageActivity.class);
			in.putExtra("title", title);
			in.putExtra("content", contentHtml);	
		}
		startActivity(in);
		// Finishing after startActivity closes the dialog behind the new screen.
		finish();
	}
}
