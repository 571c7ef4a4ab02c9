/*
 * Updates the matrix category screen on the handler's thread for three outcomes: 1 for the first
 * page loaded, 2 for a further page loaded and 3 for a failed load. It refreshes the already
 * attached MatrixAdapter rather than setting a new one. It removes the list footer once the loaded
 * count equals totalCount.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.zyls.R;

final class ArticleCategoryMatrixHandler  extends Handler {

    ArticleCategoryMatrixHandler(ArticleCategoryForMatrixActivity articlecategoryformatrixactivity) {
        activity = articlecategoryformatrixactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what){
            default:
                break;
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                if (!activity.categories.isEmpty()) {
                    activity.loadingView.setVisibility(View.GONE);
                    // Only a refresh is needed here, because MatrixAdapter recomputes its
                    // two-per-row count from the current list size.
                    activity.adapter.notifyDataSetChanged();
                    if (activity.listView.getFooterViewsCount() > 0 && activity.categories.size() == activity.totalCount) {
                        activity.listView.removeFooterView(activity.footerView);
                    }
                } else {
                    // An empty first result shows the empty view with the nodata text and hides
                    // its progress parts.
                    activity.listView.setEmptyView(activity.emptyView);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.progressText.setVisibility(View.GONE);
                    activity.emptyText.setText(R.string.nodata);
                }
                break;
            case 2:
                activity.adapter.notifyDataSetChanged();
                // With totalCount 12, the footer goes once 12 categories are loaded. At 10 it
                // stays.
                if (activity.listView.getFooterViewsCount() > 0 && activity.categories.size() == activity.totalCount) {
                    activity.listView.removeFooterView(activity.footerView);
                }
                break;
            case 3:
                // On the first page a failure shows the empty view. On later pages pageNum steps
                // back one so the same page is requested again, and the footer is left untouched.
                if (activity.pageNum == 1) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setEmptyView(activity.emptyView);
                } else {
                    activity.pageNum--;
                }
                break;
        }
    }

    final ArticleCategoryForMatrixActivity activity;
}
