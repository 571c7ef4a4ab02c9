/*
 * Starts the app's launcher activity under Robolectric against the local server process and waits
 * for its current tab to finish loading and for pictures to arrive. It then saves a PNG
 * screenshot. ServerStub supplies the server and the looper-driving wait. NATIVE graphics mode
 * makes drawing produce real pixels.
 */
package com.weldelio;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weldelio.zyls.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, run on demand (mvn -q test -Dtest=Launch): runs the server
 * stand-in, launches the manifest's launcher activity, waits until the tab it shows has loaded and
 * writes a screenshot of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Rule
	public final ServerStub server = new ServerStub();

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent names the activity the manifest marks as launcher; its class is loaded
		// by name so the test follows the manifest.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// The launcher must be an ActivityGroup, or this cast fails; the tab shown is its current
		// child activity.
		Activity tab = ((ActivityGroup) activity).getLocalActivityManager().getCurrentActivity();
		View loading = tab.findViewById(R.id.loading_view);
		// A tab without loading_view counts as loaded at once.
		ServerStub.waitFor(() -> loading == null || loading.getVisibility() == View.GONE);
		// A further second of running the looper gives the picture threads time to post their
		// bitmaps.
		long pictures = System.currentTimeMillis() + 1000;
		ServerStub.waitFor(() -> System.currentTimeMillis() > pictures);
		View screen = activity.getWindow().getDecorView();
		// Sized to the decor view so the whole window is captured.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target must already exist there.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getName() + "; screenshot: target/screen.png");
	}
}
