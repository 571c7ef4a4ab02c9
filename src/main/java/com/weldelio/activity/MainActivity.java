/*
 * Builds the main screen as a bottom tab bar from a configured list of function ids, then wires
 * its start tab, change listener and cart badge. In onCreate, each id in the list is turned into
 * an Intent for a target screen, and the id's position (0 to 4) picks the tab's label, icon and
 * tag. The user role and service type read at start steer both the choice of target screens and
 * the cart badge. onNewIntent re-reads the launch extras and can jump back to the first tab. The
 * back key is taken over so that leaving the app needs two presses within five seconds.
 */
package com.weldelio.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.model.AppConfig;
import com.weldelio.util.Utils;
import com.weldelio.view.TabIndicatorView;
import com.weldelio.zyls.R;

public class MainActivity extends TabActivity {
	public static TabHost tabHost;
	public static TextView homeTabIndicator;
	public static TextView shopCartTabIndicator;
	public static int pendingTab=0;
	/**
	 * Static, so a value set by one launch outlives this instance; loadLaunchExtras only
	 * overwrites it when the incoming extras contain the "first" key.
	 */
	private static Boolean isFirstLaunch = false;
	public static int previousTab = 0, currentTab = 0;
	private int userRole = 0;
	private int serviceType = 0;
	String logTag = "MainActivity";
	SharedPreferences preferences = null;

	// for tabUI update purpose
	private void updateTabVisibility() {
		// The preferences object is fetched on first use and reused on later calls, such as those
		// from onNewIntent.
		if (preferences == null) {
			preferences = getSharedPreferences("DHotelService", MODE_PRIVATE);
		}
		// A missing "business" entry counts as false, which hides the cart badge.
		Boolean business = preferences.getBoolean("business", false);
		Utils.debugLog();

		// The home badge is always hidden; the cart badge shows only for role 1 with the
		// "business" flag set. A badge whose tab slot was not filled stays unset and is skipped.
		if (homeTabIndicator != null)
			homeTabIndicator.setVisibility(View.GONE);
		if (shopCartTabIndicator == null)
			return;

		if ( userRole == 1 && business) {
			shopCartTabIndicator.setVisibility(View.VISIBLE);
		} else {
			shopCartTabIndicator.setVisibility(View.GONE);
		}
	}

	/**
	 * Extras without the "first" key leave isFirstLaunch unchanged rather than resetting it to
	 * false.
	 */
	private void loadLaunchExtras() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			if (extras.containsKey("first")) {
				isFirstLaunch = extras.getBoolean("first", false);
			}
		}
	}

	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long currentTime;

	/**
	 * Every back-key event is consumed (returns true), including key-up and auto-repeat events, so
	 * the framework's own back handling never runs here.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (event.getRepeatCount() == 0) {
					long nowTime = System.currentTimeMillis();
					// Example: a toast at t=10000 and a second press at t=13000 gives 3000 ≤ 5000,
					// so the app exits; a press at t=16000 instead shows the toast again and
					// restarts the window from 16000.
					if (nowTime - currentTime > 5000) {
						Toast.makeText(MainActivity.this, R.string.exit, Toast.LENGTH_SHORT).show();
						currentTime = nowTime;
					} else {
						this.finish();
						// finish() alone would only close this activity; System.exit ends the
						// whole process, including the tab child screens.
						System.exit(0);
					}
				}
			}
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// Both values must be set before the tab loop, because the target screen for ids 100 and 2
		// depends on them.
		userRole = AppConfig.getUserRole(DHotelApplication.getInstance());
		serviceType = AppConfig.getServiceType(DHotelApplication.getInstance());

		loadLaunchExtras();

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		//添加默认tab页
		int[] defaultTabContentIds = AppConfig.getTabMenuIds(DHotelApplication.getInstance());
		// Tab position comes from the loop index i, not from how many tabs were added. An unknown
		// id therefore leaves its slot empty, and any later tabs keep their own fixed labels.
		// Entries past index 4 get an Intent built but no tab added.
		for (int i = 0; i < defaultTabContentIds.length; i++) {
			Intent intent = new Intent();
			//获取对应的功能项id
			switch (defaultTabContentIds[i]) {
				// Id 100 opens a menu screen chosen by role and service type. Roles 1 and 7 map
				// service 2, 3 and 4 to the 4S, Scenic and FSScenic menus, and anything else to
				// FS. Role 6 maps service 2 to 4S and anything else to Scenic. Every other role
				// maps service 2 to 4S and anything else to FS.
				case 100:
					switch (userRole) {
						case 1:
							if (serviceType == 2) {
								intent.setClass(MainActivity.this, MenuFor4SActivity.class);
							} else if (serviceType == 3) {
								intent.setClass(MainActivity.this, MenuForScenicActivity.class);
							} else if (serviceType == 4) {
								intent.setClass(MainActivity.this, MenuForFSScenicActivity.class);
							}else {
								intent.setClass(MainActivity.this, MenuForFSActivity.class);
							}
							break;
						case 2:
							if (serviceType == 2) {
								intent.setClass(MainActivity.this, MenuFor4SActivity.class);
							} else {
								intent.setClass(MainActivity.this, MenuForFSActivity.class);
							}
							break;
						case 3:
							if (serviceType == 2) {
								intent.setClass(MainActivity.this, MenuFor4SActivity.class);
							} else {
								intent.setClass(MainActivity.this, MenuForFSActivity.class);
							}
							break;
						case 4:
							if (serviceType == 2) {
								intent.setClass(MainActivity.this, MenuFor4SActivity.class);
							} else {
								intent.setClass(MainActivity.this, MenuForFSActivity.class);
							}
							break;
						case 5:
							if (serviceType == 2) {
								intent.setClass(MainActivity.this, MenuFor4SActivity.class);
							} else {
								intent.setClass(MainActivity.this, MenuForFSActivity.class);
							}
							break;
						// Example: role 6 with service type 3 opens MenuForScenicActivity, while
						// role 2 with service type 3 falls to MenuForFSActivity.
						case 6:
							if (serviceType == 2) {
								intent.setClass(MainActivity.this, MenuFor4SActivity.class);
							} else {
								intent.setClass(MainActivity.this, MenuForScenicActivity.class);
							}
							break;
						case 7:
							if (serviceType == 2 ) {
								intent.setClass(MainActivity.this, MenuFor4SActivity.class);
							} else if (serviceType == 3) {
								intent.setClass(MainActivity.this, MenuForScenicActivity.class);
							} else if (serviceType == 4) {
								intent.setClass(MainActivity.this, MenuForFSScenicActivity.class);
							}else {
								intent.setClass(MainActivity.this, MenuForFSActivity.class);
							}
							break;
						default:
							if (serviceType == 2) {
								intent.setClass(MainActivity.this, MenuFor4SActivity.class);
							} else {
								intent.setClass(MainActivity.this, MenuForFSActivity.class);
							}
							break;
					}
					break;
				case 16://CompanyDetailsActivity, infotype 11
					intent.setClass(MainActivity.this, CompanyDetailsActivity.class);
					intent.putExtra("infotype", 11);
					break;
				case 17://CompanyDetailsActivity, infotype 12
					intent.setClass(MainActivity.this, CompanyDetailsActivity.class);
					intent.putExtra("infotype", 12);
					break;
				case 18://CompanyDetailsActivity, infotype 13
					intent.setClass(MainActivity.this, CompanyDetailsActivity.class);
					intent.putExtra("infotype", 13);
					break;
				case 19://CompanyDetailsActivity, infotype 14
					intent.setClass(MainActivity.this, CompanyDetailsActivity.class);
					intent.putExtra("infotype", 14);
					break;
				case 101: //101 SalesPromotionActivity
					intent.setClass(MainActivity.this, SalesPromotionActivity.class);
					break;
				case 103: //103 AppointmentFor4sActivity
					intent.setClass(MainActivity.this, AppointmentFor4sActivity.class);
					break;
				case 104: //104 MoreActivity
					intent.setClass(MainActivity.this, MoreActivity.class);
					break;
				case 3:
					intent.setClass(MainActivity.this, MessageActivity.class);
					break;
				case 5:
					intent.setClass(MainActivity.this, BusinessActivity.class);
					break;
				case 6:
					intent.setClass(MainActivity.this, MyfavActivity.class);
					break;
				case 102: //102 SEAdsDisplayActivity
					intent.setClass(MainActivity.this, SEAdsDisplayActivity.class);
					break;
				case 23:// 分销预约
					intent.setClass(MainActivity.this, AppointmentForFxActivity.class);
					break;
				case 24:
					intent.setClass(MainActivity.this, OLConsultListActivity.class);
					break;
				case 11: //业务员信息
					intent.setClass(MainActivity.this, YewuActivity.class);
					break;
				// The product list screen gets jumpstyle 4 for role 6 and 2 for every other role.
				case 2:
					if (userRole == 6) {
						intent.putExtra("jumpstyle", 4);
					} else {
						intent.putExtra("jumpstyle", 2);
					}
					intent.setClass(MainActivity.this, ProductsListMapActivity.class);
					break;
				case 12:
					intent.setClass(MainActivity.this, ShopActivity.class);
					break;
				case 22:
					intent.setClass(MainActivity.this, ProductBoutiqueActivity.class);
					break;
				case 25:
					intent.setClass(MainActivity.this, CouponsActivity.class);
					break;
				case 1:
					intent.setClass(MainActivity.this, CallHotlineActivity.class);
					break;
				case 9:
					intent.setClass(MainActivity.this, ArticleCategoryForMatrixActivity.class);
					break;
				case 10:
					intent.setClass(MainActivity.this, ViewFeedBackActivity.class);
					break;
				case 105:
					intent.setClass(MainActivity.this, ProductCategoryForMatrixActivity.class);
					break;
				case 106:
					intent.putExtra("showtype", 1);
					intent.setClass(MainActivity.this, ProductCategoryActivity.class);
					break;
				case 107:
					intent.putExtra("showtype", 3);
					intent.setClass(MainActivity.this, ProductCategoryActivity.class);
					break;
				case 108:
					intent.putExtra("showtype", 2);
					intent.setClass(MainActivity.this, ArticleCategoryActivity.class);
					break;
				case 109:
					intent.putExtra("showtype", 1);
					intent.setClass(MainActivity.this, ArticleCategoryActivity.class);
					break;

				// Skipping here also skips the "goneBackBtn" extra and the tab creation below.
				default:
					// unknown ids get no tab
					continue;

			}   //end switch (defaultTabContentIds[i]) {

			//继续完善Intent Extras
			//底部Tab的页面都是TabActivity的子页面，所以隐藏Back Button
			intent.putExtra("goneBackBtn", true);

			TabIndicatorView mMenuIndicatorView = null;  // Tab上面的控件(一般是图标)
			TabHost.TabSpec mMenuTabSpec = null;
			// Positions 1, 2 and 3 also pass "from" = 1 to their screen. Positions 0 and 4 do not.
			switch (i) {
				case 0:
					//底部Menu Tab
					intent.putExtra("titlename", getString(R.string.main_menu_menu));
					mMenuIndicatorView = new TabIndicatorView(this, getString(R.string.main_menu_menu), R.drawable.btn_t01, "0");
					mMenuTabSpec = tabHost.newTabSpec("MENU").setIndicator(mMenuIndicatorView).setContent(intent);
					Utils.debugLog();
					tabHost.addTab(mMenuTabSpec);
					break;
				case 1:
					intent.putExtra("from", 1);
					//底部Home Tab
					intent.putExtra("titlename", getString(R.string.main_menu_home));
					mMenuIndicatorView = new TabIndicatorView(this, getString(R.string.main_menu_home), R.drawable.btn_t02, "1");
					// Set only when positions 1 and 2 map to known ids; updateTabVisibility skips
					// this and shopCartTabIndicator while they are unset.
					homeTabIndicator = mMenuIndicatorView.badgeView;
					mMenuTabSpec = tabHost.newTabSpec("HOME").setIndicator(mMenuIndicatorView).setContent(intent);
					tabHost.addTab(mMenuTabSpec);
					break;
				case 2:
					intent.putExtra("from", 1);
					//底部ShopCart Tab
					intent.putExtra("titlename", getString(R.string.main_menu_shopcart));
					mMenuIndicatorView = new TabIndicatorView(this, getString(R.string.main_menu_shopcart), R.drawable.btn_t03, "1");
					shopCartTabIndicator = mMenuIndicatorView.badgeView;
					mMenuTabSpec = tabHost.newTabSpec("SHOPCART").setIndicator(mMenuIndicatorView).setContent(intent);
					tabHost.addTab(mMenuTabSpec);
					break;
				case 3:
					intent.putExtra("from", 1);
					//Order Tab
					intent.putExtra("titlename", getString(R.string.main_menu_order));
					mMenuIndicatorView = new TabIndicatorView(this, getString(R.string.main_menu_order), R.drawable.btn_t04, "0");
					mMenuTabSpec = tabHost.newTabSpec("ORDER").setIndicator(mMenuIndicatorView).setContent(intent);
					tabHost.addTab(mMenuTabSpec);
					break;
				case 4:
					//More Tab
					intent.putExtra("titlename", getString(R.string.main_menu_more));
					mMenuIndicatorView = new TabIndicatorView(this, getString(R.string.main_menu_more), R.drawable.btn_t05, "0");
					mMenuTabSpec = tabHost.newTabSpec("MORE").setIndicator(mMenuIndicatorView).setContent(intent);
					tabHost.addTab(mMenuTabSpec);
					break;
			}

		}     //end for (int i = 0; i < defaultTabContentIds.length; i++) {

		// The start tab is only applied on a normal launch. With the "first" extra set, this block
		// is skipped, so the TabHost keeps whatever tab it already shows.
		if (isFirstLaunch == false) {
			//设置初始启动TAB
			int currentViewInfoTab = AppConfig.getStartTab(DHotelApplication.getInstance());
			// The configured start value is 1-based and the TabHost index is 0-based. Example: a
			// value of 3 selects index 2 (the SHOPCART slot). Values outside 1 to 5, including 0,
			// select index 1.
			switch (currentViewInfoTab) {

				case 1:
					tabHost.setCurrentTab(0);
					break;

				case 2:
					tabHost.setCurrentTab(1);
					break;

				case 3:
					tabHost.setCurrentTab(2);
					break;

				case 4:
					tabHost.setCurrentTab(3);
					break;

				case 5:
					tabHost.setCurrentTab(4);
					break;

				default:
					tabHost.setCurrentTab(1);
					break;
			}

		}
		// The listener is attached after the start tab is set, so that initial selection is made
		// before the listener exists.
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

		// This must run after the tab loop, because the badge views it touches are only assigned
		// while positions 1 and 2 are being built.
		updateTabVisibility();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored Intent makes loadLaunchExtras, which reads getIntent(), see the new
		// extras instead of the original launch ones.
		setIntent(intent);
		Utils.debugLog();
		loadLaunchExtras();
		// Only a true "first" flag forces the first tab. Otherwise the current tab stays as it is
		// and the configured start tab is not re-applied.
		if (isFirstLaunch == true)
			tabHost.setCurrentTab(0);
		updateTabVisibility();
	}
}
