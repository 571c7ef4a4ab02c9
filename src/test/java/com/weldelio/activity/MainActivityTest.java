/*
 * Checks MainActivity, the launcher TabActivity whose tabs, menu screen, starting tab and cart
 * badge all depend on values stored in settings. launch resolves the real launcher intent and
 * builds the activity, and tab switches tabs and returns the child activity the TabHost started.
 * Both are reused by the article tests. setUp removes the stub server, so tab children that load
 * data fail quietly, and several statics on MainActivity carry state between launches.
 */
package com.weldelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.weldelio.ServerStub;
import com.weldelio.zyls.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		// Without a server, tab children that request data just fail, and the tab layout can be
		// tested on its own.
		ServerStub.setNoServer();
	}

	/** Starts the launcher activity, as a first launch or not. */
	static ActivityController<MainActivity> launch(boolean first) {
		// isFirstLaunch is static and can stay set from an earlier launch, so it is cleared each
		// time; a first launch is marked only by the "first" extra.
		ReflectionHelpers.setStaticField(MainActivity.class, "isFirstLaunch", false);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Confirms that the manifest resolves the package's launcher entry to MainActivity.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		if (first) {
			intent.putExtra("first", true);
		}
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	static Activity tab(MainActivity main, int index) {
		main.getTabHost().setCurrentTab(index);
		// The child activity is looked up by the current tab's tag, because LocalActivityManager
		// keys its activities by tag.
		return main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
	}

	@Test
	public void launcherShowsConfiguredTabs() {
		ServerStub.settings().edit().putBoolean("business", true).commit();
		ActivityController<MainActivity> controller = launch(false);
		MainActivity main = controller.get();
		assertEquals(5, main.getTabWidget().getTabCount());
		// With no start_tab stored, the HOME tab at index 1 is selected.
		assertEquals(1, main.getTabHost().getCurrentTab());
		Activity home = main.getLocalActivityManager().getActivity("HOME");
		assertEquals(ArticleCategoryActivity.class, home.getClass());
		assertEquals(1, home.getIntent().getIntExtra("showtype", 0));
		assertEquals("Home", home.getIntent().getStringExtra("titlename"));
		assertTrue(home.getIntent().getBooleanExtra("goneBackBtn", false));
		// The tab child finds MainActivity as its parent only because of the getParent fallback in
		// TabShadows.
		assertEquals(main, home.getParent());
		assertEquals(MenuForFSActivity.class, tab(main, 0).getClass());
		assertEquals(ArticleCategoryForMatrixActivity.class, tab(main, 3).getClass());
		// Going from tab 0 to tab 3 leaves these statics recording the previous tab and the
		// current tab.
		assertEquals(0, MainActivity.previousTab);
		assertEquals(3, MainActivity.currentTab);
		assertEquals(View.GONE, MainActivity.homeTabIndicator.getVisibility());
		assertEquals(View.VISIBLE, MainActivity.shopCartTabIndicator.getVisibility());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows the exit toast.
		assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		// A new intent marked first switches back to tab 0.
		controller.newIntent(new Intent().putExtra("first", true));
		assertEquals(0, main.getTabHost().getCurrentTab());
	}

	@Test
	public void menuScreenFollowsRoleAndServiceType() {
		// Each case lists user_role, service_type and the menu screen expected in tab 0.
		Object[][] cases = {{1, 2, MenuFor4SActivity.class}, {1, 3, MenuForScenicActivity.class},
				{1, 4, MenuForFSScenicActivity.class}, {1, 1, MenuForFSActivity.class},
				{3, 3, MenuForFSActivity.class}, {6, 1, MenuForScenicActivity.class},
				{7, 3, MenuForScenicActivity.class}, {0, 4, MenuForFSActivity.class}};
		for (Object[] c : cases) {
			ServerStub.settings().edit().putInt("user_role", (Integer) c[0]).putInt("service_type", (Integer) c[1]).commit();
			assertEquals("role " + c[0] + " type " + c[1], c[2], tab(launch(false).get(), 0).getClass());
		}
	}

	@Test
	public void tabIdsPickScreensAndExtrasBySlot() {
		ServerStub.settings().edit().putString("tab_menu_ids", "2,555,106,16,25").putInt("user_role", 6).commit();
		// homeTabIndicator is static and may still be set by an earlier test, so it is cleared to
		// show that this layout never sets it.
		MainActivity.homeTabIndicator = null;
		MainActivity main = launch(false).get();
		// These five ids give four tabs, and no home tab is among them.
		assertEquals(4, main.getTabWidget().getTabCount());
		assertNull(MainActivity.homeTabIndicator);
		Activity map = tab(main, 0);
		assertEquals(ProductsListMapActivity.class, map.getClass());
		assertEquals(4, map.getIntent().getIntExtra("jumpstyle", 0));
		assertEquals(ProductCategoryActivity.class, tab(main, 1).getClass());
		// The third tab gets infotype 11 as an extra.
		assertEquals(11, tab(main, 2).getIntent().getIntExtra("infotype", 0));
		assertEquals(CouponsActivity.class, tab(main, 3).getClass());
		assertEquals("MORE", main.getTabHost().getCurrentTabTag());
	}

	@Test
	public void startTabAndFirstLaunch() {
		ServerStub.settings().edit().putInt("start_tab", 5).commit();
		// start_tab 5 selects tab index 4.
		assertEquals(4, launch(false).get().getTabHost().getCurrentTab());
		ServerStub.settings().edit().putInt("start_tab", 9).commit();
		// start_tab 9 falls back to the default tab 1.
		assertEquals(1, launch(false).get().getTabHost().getCurrentTab());
		// A first launch opens tab 0 whatever start_tab says, even with 9 still stored.
		assertEquals(0, launch(true).get().getTabHost().getCurrentTab());
	}

	@Test
	public void cartBadgeOnlyForRoleOneInBusiness() {
		ServerStub.settings().edit().putBoolean("business", true).putInt("user_role", 2).commit();
		launch(false);
		// The cart badge appears only when business mode is on and the role is 1; role 2 in
		// business mode hides it.
		assertEquals(View.GONE, MainActivity.shopCartTabIndicator.getVisibility());
		ServerStub.settings().edit().putBoolean("business", false).putInt("user_role", 1).commit();
		launch(false);
		// Role 1 outside business mode hides it too.
		assertEquals(View.GONE, MainActivity.shopCartTabIndicator.getVisibility());
	}
}
