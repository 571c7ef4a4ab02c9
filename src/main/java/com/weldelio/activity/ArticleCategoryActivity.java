/*
 * Lists the top-level article categories a page at a time on the PagedListActivity screen.
 * onCreate reads the display style from the showtype extra, makes a row tap open that category's
 * articles and posts message 0 to ArticleCategoryHandler. loadCategories sends a request whose
 * callback holds a handler message. loadMoreCategories shows the footer spinner before asking for
 * the page after pageNum.
 */
package com.weldelio.activity;

import android.os.Bundle;

import com.weldelio.model.ArticleCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level article categories as text rows (showtype 2 or none) or picture rows (showtype 1).
 */
public class ArticleCategoryActivity extends PagedListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// viewType is 0 when the extra is absent.
		viewType = getIntent().getIntExtra("showtype", 0);
		listView.setOnItemClickListener((parent, view, position, id) -> ArticlesListActivity.open(this, categories.get(position)));
		handler.sendEmptyMessage(0);
	}

	/** Requests one page; its message reports what 1 for the first page, 2 for a further one, 3 on failure. */
	static void loadCategories(ArticleCategoryActivity activity, int page) {
		// pageNum is set before the request so the next loadMoreCategories builds on it: page 1
		// gives what 1, and from pageNum 2 loadMoreCategories asks for page 3 with what 2.
		activity.pageNum = page;
		new ArticleCategoryCallback(activity, activity.handler.obtainMessage(3), page == 1 ? 1 : 2)
				.get(activity, "getpagecategorylist", "&page=" + page + "&pagesize=" + PAGE_SIZE);
	}

	static void loadMoreCategories(ArticleCategoryActivity activity) {
		activity.showFooterProgress();
		loadCategories(activity, activity.pageNum + 1);
	}

	@Override
	void loadMore() {
		loadMoreCategories(this);
	}

	final List<ArticleCategory> categories = new ArrayList<>();
	final ArticleCategoryAdapter adapter = new ArticleCategoryAdapter(this);
	final ArticleCategoryHandler handler = new ArticleCategoryHandler(this);
	int viewType;
	/** The first page. */
	int page = 1;
}
