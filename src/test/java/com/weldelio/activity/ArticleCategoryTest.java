/*
 * Checks the article category lists that appear as tabs of MainActivity: ArticleCategoryActivity
 * shows one category per row, and ArticleCategoryForMatrixActivity shows two pictures per row. The
 * tests cover paging through a footer view, how rows change with the show type and the display
 * mode, failed and offline loads, and the intents started when a category is picked. The helpers
 * nextStarted, assertOpensCategory and text are package-visible because ArticlesTest uses them
 * too.
 */
package com.weldelio.activity;

import static com.weldelio.ServerStub.waitFor;
import static com.weldelio.activity.MainActivityTest.launch;
import static com.weldelio.activity.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldelio.ServerStub;
import com.weldelio.zyls.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleCategoryTest {
	@Rule
	public final ServerStub server = new ServerStub();

	/** The category list shown in the main screen's tab at index, once its first page is in. */
	private static ArticleCategoryActivity categoryTab(int index) throws Exception {
		ArticleCategoryActivity activity = (ArticleCategoryActivity) tab(launch(false).get(), index);
		// Waiting only for ten categories is not enough, because the loading view is hidden by a
		// separate step after the page arrives.
		waitFor(() -> activity.categories.size() == 10 && activity.loadingView.getVisibility() == View.GONE);
		return activity;
	}

	static Intent nextStarted() {
		// Reads the starts recorded on the application's shadow, so it also catches intents
		// started by tab children, not only those started by the top activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Picking a category always opens ArticlesListActivity with the category id and its name as
	 * the title.
	 */
	static void assertOpensCategory(String id, String name) {
		Intent intent = nextStarted();
		assertEquals(ArticlesListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getStringExtra("categoryid"));
		assertEquals(name, intent.getStringExtra("titlename"));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void categoryListLoadsPagesAndOpensArticles() throws Exception {
		ArticleCategoryActivity list = categoryTab(1);
		assertEquals(1, list.viewType);
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("Hotel news", text(row, R.id.article_category_item_pic_tv));
		ImageView picture = row.findViewById(R.id.article_category_item_pic_iv);
		Drawable placeholder = picture.getDrawable();
		// The first drawable is a placeholder, and the real picture replaces it once it has loaded
		// in the background.
		waitFor(() -> picture.getDrawable() != placeholder);
		// A footer is present while more pages may follow.
		assertEquals(1, list.listView.getFooterViewsCount());
		list.footerView.performClick();
		waitFor(() -> list.categories.size() == 12);
		// The second page brings only two more categories (12 in all), so the list treats it as
		// the last page and removes the footer.
		assertEquals(0, list.listView.getFooterViewsCount());
		// Position 1 is the second category, which has id "2" and the name "Rooms".
		list.listView.performItemClick(null, 1, 1);
		assertOpensCategory("2", "Rooms");
	}

	@Test
	public void rowsFollowShowTypeAndDisplayMode() throws Exception {
		ArticleCategoryActivity text = categoryTab(2);
		assertEquals("Dining", text(text.adapter.getView(2, null, text.listView), R.id.article_category_name));
		// Display mode 1 makes the layout of each row depend on that category's own show type.
		ServerStub.settings().edit().putInt("display_mode", 1).commit();
		ArticleCategoryActivity pictures = categoryTab(1);
		View showType0 = pictures.adapter.getView(2, null, pictures.listView);
		assertEquals(View.GONE, showType0.findViewById(R.id.article_category_item_pic_ll).getVisibility());
		// Reusing the row that hid its picture for a category with show type 1 checks that the
		// picture block is made visible again.
		View showType1 = pictures.adapter.getView(0, showType0, pictures.listView);
		assertEquals(View.VISIBLE, showType1.findViewById(R.id.article_category_item_pic_ll).getVisibility());
	}

	@Test
	public void failedLoadsShowEmptyViewOrFooterText() throws Exception {
		ArticleCategoryActivity list = categoryTab(1);
		// Stopping the server after page one makes the next page fail while the first page stays
		// on screen.
		server.stop();
		list.footerView.performClick();
		waitFor(() -> list.footerText.getText().toString().equals(list.getString(R.string.load_fail)));
		// A failed page leaves pageNum at 1, so tapping the footer again asks for the same page.
		assertEquals(1, list.pageNum);

		ArticleCategoryActivity unreachable = (ArticleCategoryActivity) tab(launch(false).get(), 1);
		// A first page that fails shows the empty view and hides the loading view.
		waitFor(() -> unreachable.emptyView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, unreachable.loadingView.getVisibility());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the activity report being offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ArticleCategoryActivity offline = (ArticleCategoryActivity) tab(launch(false).get(), 1);
		// Offline, the empty view shows at once without waiting for a request, and the list is
		// hidden.
		assertEquals(View.VISIBLE, offline.emptyView.getVisibility());
		assertEquals(View.GONE, offline.listView.getVisibility());
	}

	@Test
	public void matrixShowsTwoPicturesARowAndOpensThem() throws Exception {
		ArticleCategoryForMatrixActivity matrix = (ArticleCategoryForMatrixActivity) tab(launch(false).get(), 3);
		waitFor(() -> matrix.categories.size() == 10);
		// Two categories fill one row, so 10 categories give 5 rows and 12 give 6.
		assertEquals(5, matrix.adapter.getCount());
		// Inside the tab host the back button is hidden.
		assertEquals(View.GONE, matrix.findViewById(R.id.back_button).getVisibility());
		matrix.footerView.performClick();
		waitFor(() -> matrix.categories.size() == 12);
		assertEquals(6, matrix.adapter.getCount());
		assertEquals(0, matrix.listView.getFooterViewsCount());
		// Row 5 holds categories 11 and 12, one in each of its two image slots.
		View row = matrix.adapter.getView(5, null, matrix.listView);
		row.findViewById(R.id.simagea).performClick();
		assertOpensCategory("11", "Members");
		row.findViewById(R.id.simageb).performClick();
		assertOpensCategory("12", "Contact");
	}

	@Test
	public void matrixOddCountAndBackButton() throws Exception {
		ArticleCategoryForMatrixActivity matrix = Robolectric.buildActivity(ArticleCategoryForMatrixActivity.class,
				new Intent().putExtra("categoryid", "2")).setup().get();
		waitFor(() -> matrix.categories.size() == 1);
		assertEquals(1, matrix.adapter.getCount());
		View row = matrix.adapter.getView(0, null, matrix.listView);
		// The empty second slot is INVISIBLE rather than GONE, so the first picture keeps its
		// half-width place.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.simageb).getVisibility());
		// Started outside the tab host, the back button is shown and finishes the activity.
		matrix.findViewById(R.id.back_button).performClick();
		assertTrue(matrix.isFinishing());
	}
}
