/*
 * Keeps the running Application in a static field set in onCreate, so getInstance() returns null
 * until the app object has been created.
 */
package com.weldelio;

import android.app.Application;

/**
 * The application object; getInstance() gives code without a Context access to it.
 */
public class DHotelApplication extends Application {
	private static DHotelApplication instance;

	public static DHotelApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
