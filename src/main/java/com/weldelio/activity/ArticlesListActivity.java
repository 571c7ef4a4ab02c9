/*
 * Lists one category's articles a page at a time and opens an article's detail screen when its row
 * is tapped. open starts the screen with the category's id and name, and PagedListActivity shows
 * the name as the title. requestArticles sends getpagelist for pageNum, appends the returned
 * articles to articles, keeps totalcount and reports to ArticlesListHandler with exactly one
 * message. loadMore shows the footer spinner and advances pageNum first.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.weldelio.model.Article;
import com.weldelio.model.ArticleCategory;
import com.weldelio.net.JsonHttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of the category named by the "categoryid" extra.
 */
public class ArticlesListActivity extends PagedListActivity {

	static void open(Activity from, ArticleCategory category) {
		from.startActivity(new Intent(from, ArticlesListActivity.class)
				.putExtra("categoryid", category.id).putExtra("titlename", category.name));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
				new Intent(this, ArticleDetailActivity.class).putExtra("id", articles.get(position).getId())));
		handler.sendEmptyMessage(0);
	}

	/** Requests page pageNum; one message reports what 1 for the first page, 2 for a further one, 3 on failure. */
	static void requestArticles(final ArticlesListActivity activity) {
		// The message starts as what 3, so every path that does not reach the assignment below
		// reports a failure.
		final Message message = activity.handler.obtainMessage(3);
		// Read before the request so the value matches the page asked for even if pageNum changes
		// meanwhile: pageNum 1 gives 1, pageNum 4 gives 2.
		final int what = activity.pageNum == 1 ? 1 : 2;
		new JsonHttpHandler() {
			@Override
			public void onResult(JSONObject jsonobject) {
				try {
					// An answer without getpagelist adds no rows but still counts as a success.
					if (jsonobject.has("getpagelist")) {
						JSONArray jsonarray = jsonobject.getJSONArray("getpagelist");
						for (int i = 0; i < jsonarray.length(); i++) {
							activity.articles.add(new Article(jsonarray.getJSONObject(i)));
						}
					}
					// Without totalcount the previous total stays.
					if (jsonobject.has("totalcount")) {
						activity.totalCount = jsonobject.optInt("totalcount", 0);
					}
					message.what = what;
				} catch (JSONException jsonexception) {
					jsonexception.printStackTrace();
				} finally {
					// finally sends the message on success and on error alike, so the handler
					// hears exactly once per request.
					activity.handler.sendMessage(message);
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				activity.handler.sendMessage(message);
			}
		}.get(activity, "getpagelist", "&categoryid=" + activity.getIntent().getStringExtra("categoryid")
				+ "&page=" + activity.pageNum + "&pagesize=" + PAGE_SIZE);
	}

	@Override
	void loadMore() {
		// pageNum advances before requestArticles because that method reads it: after page 1, a
		// footer tap asks for page 2.
		showFooterProgress();
		pageNum++;
		requestArticles(this);
	}

	final List<Article> articles = new ArrayList<>();
	ArticlesListAdapter adapter;
	final ArticlesListHandler handler = new ArticlesListHandler(this);
}
