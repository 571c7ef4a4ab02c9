/*
 * Drives the article list screen on the handler's thread. 0 starts a request when the network is
 * up, 1 shows the first page, 2 refreshes after a further page and 3 reports a failed load. It
 * shares the activity's articles, totalCount, pageNum, adapter and footer views with the code that
 * posts these messages.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.util.Utils;
import com.weldelio.zyls.R;

final class ArticlesListHandler extends Handler {

    ArticlesListHandler(ArticlesListActivity articleslistactivity) {
        activity = articleslistactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what){
            case 0:
                // Without a network, only the empty view stays visible.
                if (Utils.isNetworkAvailable(activity)) {
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.VISIBLE);
                    ArticlesListActivity.requestArticles(activity);
                } else {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                if (!activity.articles.isEmpty()) {
                    activity.loadingView.setVisibility(View.GONE);
                    // A fresh adapter is built for each first-page result, and attaching it resets
                    // the list.
                    activity.adapter = new ArticlesListAdapter(activity);
                    activity.listView.setAdapter(activity.adapter);
                    // With totalCount 30, the footer is removed once all 30 articles are loaded.
                    if (activity.listView.getFooterViewsCount() > 0 && activity.articles.size() == activity.totalCount) {
                        activity.listView.removeFooterView(activity.footerView);
                    }
                } else {
                    activity.listView.setEmptyView(activity.emptyView); }
                break;
            case 2:
                // When no footer is attached, only the refresh happens.
                if (!activity.articles.isEmpty()) {
                    activity.adapter.notifyDataSetChanged();
                    if (activity.listView.getFooterViewsCount() > 0) {
                        // For 20 of 30 loaded, the footer goes back to its text with the progress
                        // hidden. Once the count reaches 30 it is removed.
                        if (activity.articles.size() < activity.totalCount) {
                            activity.footerProgress.setVisibility(View.GONE);
                            activity.footerText.setVisibility(View.VISIBLE);
                            Utils.printLog();
                        } else {
                            activity.listView.removeFooterView(activity.footerView);
                            Utils.printLog();
                        }
                    }
                }
                break;
            case 3:
                // A first-page failure shows the empty view. Later pages show load_fail in the
                // footer and step pageNum back one, so the same page is requested again.
                if (activity.pageNum == 1) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setEmptyView(activity.emptyView);
                } else {
                    activity.footerProgress.setVisibility(View.GONE);
                    activity.footerText.setVisibility(View.VISIBLE);
                    activity.footerText.setText(R.string.load_fail);
                    activity.pageNum--;
                }
                break;
        }
    }

    final ArticlesListActivity activity;
}
