/*
 * Records tab switches in MainActivity's static currentTab and previousTab.
 */
package com.weldelio.activity;

import android.widget.TabHost;

/**
 * Keeps the tab left in MainActivity.previousTab and the tab chosen in MainActivity.currentTab.
 */
final class MainTabChangeListener implements TabHost.OnTabChangeListener {

	MainTabChangeListener(MainActivity mainactivity) {
		activity = mainactivity;
		// Seeding currentTab with the tab shown now makes the first switch store the right
		// previousTab.
		MainActivity.currentTab = activity.getTabHost().getCurrentTab();
	}

	@Override
	public final void onTabChanged(String tabId) {
		// Copied before currentTab is overwritten: going from tab 0 to tab 2 leaves previousTab 0
		// and currentTab 2.
		MainActivity.previousTab = MainActivity.currentTab;
		MainActivity.currentTab = activity.getTabHost().getCurrentTab();
	}

	final MainActivity activity;
}
