/*
 * Drives the category list screen from messages handled on the handler's thread. 0 starts a load,
 * 1 shows the first page, 2 merges a further page and 3 reports a failed load. It reads and
 * changes the activity's views, categories list, totalCount and pageNum, which
 * ArticleCategoryCallback fills before sending its message.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.util.Utils;
import com.weldelio.zyls.R;

final class ArticleCategoryHandler  extends Handler {

    ArticleCategoryHandler(ArticleCategoryActivity articlecategoryactivity) {
        activity = articlecategoryactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {

            default:
                break;

            case 0:
                // Without a network the list and spinner are hidden and only the empty
                // view shows.
                if (Utils.isNetworkAvailable(activity)) {
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.VISIBLE);
                    // Requests the page held in activity.page.
                    ArticleCategoryActivity.loadCategories(activity, activity.page);
                } else {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                activity.loadingView.setVisibility(View.GONE);
                if (!activity.categories.isEmpty()) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.listView.setAdapter(activity.adapter);
                    // The footer is dropped once the loaded count equals the server total, for
                    // example 20 of 20. With 20 of 45 it stays for paging.
                    if (activity.listView.getFooterViewsCount() > 0 && activity.categories.size() == activity.totalCount)
                    {
                        activity.listView.removeFooterView(activity.footerView);
                    }
                } else {
                    // An empty first result shows the empty view, hides its progress parts and
                    // replaces the text with nodata.
                    activity.listView.setEmptyView(activity.emptyView);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.progressText.setVisibility(View.GONE);
                    activity.emptyText.setText(R.string.nodata);
                }
                break;

            case 2:
                {
                    if (!activity.categories.isEmpty()) {
                        activity.adapter.notifyDataSetChanged();
                        if (activity.listView.getFooterViewsCount() > 0) {
                            // With totalCount 45, after two pages of 20 (40 items) the footer
                            // returns to its text state for another request. At 45 items it is
                            // removed.
                            if (activity.categories.size() < activity.totalCount) {
                                activity.footerView.setVisibility(View.VISIBLE);
                                activity.footerText.setVisibility(View.VISIBLE);
                                activity.footerProgress.setVisibility(View.GONE);
                            } else {
                                activity.listView.removeFooterView(activity.footerView);
                            }
                        } else {
                            // With no footer on the list, a non-empty page triggers
                            // loadMoreCategories straight away.
                            ArticleCategoryActivity.loadMoreCategories(activity);
                        }
                        break;
                    }
                    break;
                }

            case 3:

                // A failure on the first page shows the empty view. On a later page the footer
                // shows load_fail and pageNum steps back one, so the next request asks for the
                // same page again.
                if (activity.pageNum == 1) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setEmptyView(activity.emptyView);
                } else {
                    activity.footerProgress.setVisibility(View.GONE);
                    activity.footerText.setVisibility(View.VISIBLE);
                    activity.footerText.setText(R.string.load_fail);
                    activity.pageNum = activity.pageNum - 1;
                }
                break;
        }
    }

    final ArticleCategoryActivity activity;
}
