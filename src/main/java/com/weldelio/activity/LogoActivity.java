package com.weldelio.activity;

import android.app.Activity;

/** A screen that this part of the app does not hold: a plain stand-in, with its login setting. */
public class LogoActivity extends Activity {
	/** 1 when coupons need a logged-in user; 0 unless something sets it. */
	public static int loginRequired = 0;
}
