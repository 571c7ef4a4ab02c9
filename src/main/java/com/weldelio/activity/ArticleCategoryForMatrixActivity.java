/*
 * Shows the subcategories of one category, or of the top level, as a picture grid loaded a page at
 * a time. onCreate takes the categoryid extra when present, sets up the back button and the
 * adapter, and requests page pageNum. loadMore advances pageNum and requests again. Each answer
 * reaches ArticleCategoryMatrixHandler through a message that starts as what 3.
 */
package com.weldelio.activity;

import android.os.Bundle;
import android.view.View;

import com.weldelio.model.ArticleCategory;
import com.weldelio.zyls.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories under categoryId (the top level when it is empty) as pictures, two to a row.
 */
public class ArticleCategoryForMatrixActivity extends PagedListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra, categoryId stays empty, so the request carries &categoryid= with no
		// value.
		if (getIntent().getStringExtra("categoryid") != null) {
			categoryId = getIntent().getStringExtra("categoryid");
		}
		View backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(new MatrixBackClickListener(this));
		// A goneBackBtn of true hides the back button; by default it shows.
		backButton.setVisibility(getIntent().getBooleanExtra("goneBackBtn", false) ? View.GONE : View.VISIBLE);
		listView.setAdapter(adapter);
		load();
	}

	private void load() {
		// what is 1 for page 1 and 2 otherwise: after two loadMore calls pageNum is 3, and the
		// request asks for page 3 with what 2.
		new ArticleCategoryMatrixCallback(this, handler.obtainMessage(3), pageNum == 1 ? 1 : 2)
				.get(this, "getpagecategorylist", "&categoryid=" + categoryId + "&page=" + pageNum + "&pagesize=" + PAGE_SIZE);
	}

	@Override
	void loadMore() {
		// pageNum advances before load because load reads it for both the page and the what value.
		pageNum++;
		load();
	}

	static void onItemClick(ArticleCategoryForMatrixActivity activity, int position) {
		ArticlesListActivity.open(activity, activity.categories.get(position));
	}

	final List<ArticleCategory> categories = new ArrayList<>();
	final MatrixAdapter adapter = new MatrixAdapter(this);
	final ArticleCategoryMatrixHandler handler = new ArticleCategoryMatrixHandler(this);
	String categoryId = "";
	int remainder;
}
