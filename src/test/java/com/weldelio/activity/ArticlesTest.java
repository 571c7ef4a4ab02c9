/*
 * Checks ArticlesListActivity, which lists a category's articles page by page, and
 * ArticleDetailActivity, which loads one article and offers favorite and share actions. The first
 * test goes from a category tab to a list built from the Intent that tab really started, and from
 * there to an article. Other tests use the helpers articles and article, which build the screens
 * from bare extras. Failure cases stop or remove the stub server, or pass the detail callback
 * answers that lack usable content.
 */
package com.weldelio.activity;

import static com.weldelio.ServerStub.waitFor;
import static com.weldelio.activity.ArticleCategoryTest.nextStarted;
import static com.weldelio.activity.ArticleCategoryTest.text;
import static com.weldelio.activity.MainActivityTest.launch;
import static com.weldelio.activity.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.weldelio.ServerStub;
import com.weldelio.zyls.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
	@Rule
	public final ServerStub server = new ServerStub();

	private static ArticlesListActivity articles(String categoryId) {
		return Robolectric.buildActivity(ArticlesListActivity.class, new Intent().putExtra("categoryid", categoryId)).setup().get();
	}

	private static ArticleDetailActivity article(int id) {
		return Robolectric.buildActivity(ArticleDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
	}

	@Test
	public void articleListOpenedFromCategoryPagesAndOpensArticle() throws Exception {
		ArticleCategoryActivity categories = (ArticleCategoryActivity) tab(launch(false).get(), 1);
		waitFor(() -> categories.categories.size() == 10);
		categories.listView.performItemClick(null, 0, 0);
		// Building the list from the recorded Intent passes it exactly the extras that the
		// category screen sent.
		ArticlesListActivity list = Robolectric.buildActivity(ArticlesListActivity.class, nextStarted()).setup().get();
		waitFor(() -> list.articles.size() == 10 && list.loadingView.getVisibility() == View.GONE);
		View pictureRow = list.adapter.getView(0, null, list.listView);
		assertEquals("Spring reopening", text(pictureRow, R.id.article_title));
		assertEquals("2026-03-01", text(pictureRow, R.id.article_time));
		// Row 1 is built from a layout without a picture, so it has no showpic view at all.
		assertNull(list.adapter.getView(1, null, list.listView).findViewById(R.id.showpic));
		// Rows 2 and 3 keep the time view but hide it.
		assertEquals(View.GONE, list.adapter.getView(2, null, list.listView).findViewById(R.id.article_time).getVisibility());
		assertEquals(View.GONE, list.adapter.getView(3, null, list.listView).findViewById(R.id.article_time).getVisibility());
		list.footerView.performClick();
		waitFor(() -> list.articles.size() == 12);
		// As with the categories, a short second page (12 in all) removes the footer.
		assertEquals(0, list.listView.getFooterViewsCount());
		list.listView.performItemClick(null, 4, 4);
		Intent open = nextStarted();
		assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
		// Position 4 is the fifth article, whose id is 105.
		assertEquals(105, open.getIntExtra("id", 0));
	}

	@Test
	public void failedArticlePages() throws Exception {
		ArticlesListActivity list = articles("1");
		waitFor(() -> list.articles.size() == 10);
		server.stop();
		list.footerView.performClick();
		waitFor(() -> list.footerText.getText().toString().equals(list.getString(R.string.load_fail)));
		// The failed page leaves pageNum at 1, so the next tap asks for the same page again.
		assertEquals(1, list.pageNum);
		ArticlesListActivity unreachable = articles("1");
		waitFor(() -> unreachable.emptyView.getVisibility() == View.VISIBLE);
	}

	@Test
	public void articlePageShowsReportsFavoritesAndShares() throws Exception {
		// The stored user id is what the favorite request sends, so it is set before the page is
		// built.
		ServerStub.settings().edit().putInt("userid", 7).commit();
		ArticleDetailActivity page = article(101);
		waitFor(() -> page.contentView.getVisibility() == View.VISIBLE);
		assertEquals("Spring reopening", text(page.contentView, R.id.detail_title));
		// The content view may add whitespace around the text, so it is trimmed before comparing.
		assertEquals("The hotel reopens on 1 March after its renovation.", text(page.contentView, R.id.detail_content).trim());
		waitFor(() -> {
			try {
				// The page reports the view to the server as one tab-separated record that carries
				// the article id and its title still in HTML; this checks what the stub server
				// received.
				return server.output().contains("statistics\tsh\tWZ01\t101\t\t<b>Spring</b> reopening");
			} catch (Exception e) {
				// output() can throw checked exceptions, which the lambda cannot pass on, so they
				// are rethrown as assertion failures.
				throw new AssertionError(e);
			}
		});
		assertTrue(page.favoriteButton.isClickable());
		page.favoriteButton.performClick();
		waitFor(() -> page.getString(R.string.store_success).equals(ShadowToast.getTextOfLatestToast()));
		page.favoriteButton.performClick();
		// A second favorite of the same article is refused by the server, and its message is shown
		// as the toast.
		waitFor(() -> "Already in your favorites".equals(ShadowToast.getTextOfLatestToast()));
		page.shareButton.performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing wraps an ACTION_SEND intent in a chooser, and the wrapped intent carries the raw
		// HTML title as its text.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("<b>Spring</b> reopening", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void articlePageFailsForUnknownIdOrNoServer() throws Exception {
		ArticleDetailActivity unknown = article(999);
		// The favorite button cannot be clicked until an article has loaded.
		assertFalse(unknown.favoriteButton.isClickable());
		waitFor(() -> unknown.loadingView.getVisibility() == View.GONE);
		// An unknown id ends the loading and then hides the favorite button.
		assertEquals(View.GONE, unknown.favoriteButton.getVisibility());
		ServerStub.setNoServer();
		ArticleDetailActivity unreachable = article(101);
		waitFor(() -> unreachable.favoriteButton.getVisibility() == View.GONE);
		// The answers are a page with a title but no id, and an empty page field; neither may show
		// the content view.
		for (String answer : new String[] {"{showpageinfo:{title:'No id'}}", "{showpageinfo:''}"}) {
			// Calls the callback directly with a message from the activity's own handler, so its
			// result reaches the activity just as a server reply would.
			new ArticleDetailCallback(unreachable, unreachable.handler.obtainMessage(0)).onSuccess(new JSONObject(answer));
			waitFor(() -> true);
			assertEquals(View.GONE, unreachable.contentView.getVisibility());
		}
	}
}
