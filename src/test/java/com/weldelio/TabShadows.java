/*
 * Test-only Robolectric shadows that let the real TabHost run, so tab activities are really
 * started through LocalActivityManager and can find their parent. Host and Spec define no
 * @Implementation methods, so every TabHost and TabSpec call goes through to the framework code.
 * Child is shared by Activity, ActivityGroup and TabActivity through subclassing, giving all three
 * the same getParent fallback. SandboxAuthority answers the one sandbox check on the launch path
 * that the tests would otherwise be unable to get past.
 */
package com.weldelio;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test-only Robolectric shadows, listed in robolectric.properties, that replace Robolectric's own
 * fakes of the tab classes so that the real TabHost shows its tabs and starts their activities.
 */
public final class TabShadows {

	/**
	 * An empty shadow replaces Robolectric's own one, so the real TabHost view code runs
	 * unchanged.
	 */
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/** The tab children need their parent: getParent() falls back to the real field. */
	@Implements(Activity.class)
	public static class Child extends ShadowActivity {
		/**
		 * Overrides the shadowed getParent so that tab children started by LocalActivityManager
		 * still see the activity that hosts them.
		 */
		@Implementation
		protected Activity getParent() {
			Activity parent = super.getParent();
			// Robolectric's parent is null for activities that LocalActivityManager starts, so the
			// framework's mParent field on the real activity is read instead.
			return parent != null ? parent : ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	/**
	 * Extends Child so that ActivityGroup keeps the getParent fallback instead of losing it under
	 * a separate shadow.
	 */
	@Implements(ActivityGroup.class)
	public static class Group extends Child {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}

	/** The launch path through LocalActivityManager asks this, which Robolectric cannot answer. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
	public static class SandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always reports a normal activity intent, so LocalActivityManager launches tab
			// intents the ordinary way.
			return false;
		}
	}
}
