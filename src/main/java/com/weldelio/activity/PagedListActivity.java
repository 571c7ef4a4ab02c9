/*
 * Builds the shared screen for lists loaded page by page. onCreate hides the window title,
 * inflates list_page, sets the title from the titlename extra, looks up the loading, empty and
 * progress views, and adds a clickable footer to the list. A footer tap calls loadMore, which each
 * subclass implements by requesting the next page. A subclass may show the footer spinner
 * meanwhile and may store the server's total in totalCount.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.zyls.R;

/**
 * A screen of one list loaded a page at a time: title bar, loading view, the list with a footer
 * that loads the next page, and an empty view. The subclasses load the pages.
 */
abstract class PagedListActivity extends Activity {

	/**
	 * Sent as pagesize with every page request.
	 */
	static final int PAGE_SIZE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_page);
		((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("titlename"));
		loadingView = findViewById(R.id.loading_view);
		listView = (ListView) findViewById(R.id.list_view);
		emptyView = findViewById(R.id.empty_view);
		progressBar = findViewById(R.id.empty_progress);
		progressText = findViewById(R.id.empty_progress_text);
		emptyText = (TextView) findViewById(R.id.empty_text);
		// Inflated with no parent because the ListView lays it out once it is added as a footer.
		footerView = View.inflate(this, R.layout.list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerProgress = footerView.findViewById(R.id.footer_progress);
		footerView.setOnClickListener(v -> loadMore());
		// Added here, before subclasses call setAdapter after super.onCreate; older Android
		// versions accept addFooterView only before setAdapter.
		listView.addFooterView(footerView);
	}

	/** Loads the page after pageNum. */
	abstract void loadMore();

	/** The footer while its page loads; the handler shows the text again. */
	void showFooterProgress() {
		// The text is reset to the more prompt while hidden, so whatever shows it again shows that
		// prompt.
		footerText.setText(R.string.more);
		footerText.setVisibility(View.GONE);
		footerProgress.setVisibility(View.VISIBLE);
	}

	View loadingView;
	ListView listView;
	View emptyView;
	View progressBar;
	View progressText;
	TextView emptyText;
	View footerView;
	TextView footerText;
	View footerProgress;
	int totalCount;
	/**
	 * Starts at 1 for the first page; each loadMore moves it on before its request.
	 */
	int pageNum = 1;
}
