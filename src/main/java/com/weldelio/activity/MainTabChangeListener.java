package com.weldelio.activity;

import android.widget.TabHost;

/**
 * Keeps the tab left in MainActivity.savedTabA and the tab chosen in MainActivity.savedTabB.
 */
final class MainTabChangeListener implements TabHost.OnTabChangeListener {

	MainTabChangeListener(MainActivity mainactivity) {
		activity = mainactivity;
		MainActivity.savedTabB = activity.getTabHost().getCurrentTab();
	}

	@Override
	public final void onTabChanged(String tabId) {
		MainActivity.savedTabA = MainActivity.savedTabB;
		MainActivity.savedTabB = activity.getTabHost().getCurrentTab();
	}

	final MainActivity activity;
}
