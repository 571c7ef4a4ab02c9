package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.util.Utils;
import com.weldelio.zyls.R;

/**
 * what 0 starts the load, 1 means the first page arrived, 2 a further page, 3 a failure.
 */
final class ArticlesListHandler extends Handler {

    ArticlesListHandler(ArticlesListActivity articleslistactivity) {
        activity = articleslistactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what){
            case 0:
                // Without a network only the empty view is shown.
                if (Utils.isNetworkAvailable(activity)) {
                    activity.loadingView.setVisibility(0);
                    activity.listView.setVisibility(0);
                    ArticlesListActivity.requestArticles(activity);
                } else {
                    activity.loadingView.setVisibility(8);
                    activity.listView.setVisibility(8);
                    activity.emptyView.setVisibility(0);
                }
                break;
            case 1:
                activity.loadingView.setVisibility(8);
                if (!activity.articles.isEmpty()) {
                    activity.loadingView.setVisibility(8);
                    // A new adapter is built for the first page; later pages only notify it.
                    activity.adapter = new ArticlesListAdapter(activity);
                    activity.listView.setAdapter(activity.adapter);
                    // The footer is removed once all counted articles are loaded.
                    if (activity.listView.getFooterViewsCount() > 0 && activity.articles.size() == activity.totalCount) {
                        activity.listView.removeFooterView(activity.footerView);
                    }
                } else {
                    activity.listView.setEmptyView(activity.emptyView); }
                break;
            case 2:
                if (!activity.articles.isEmpty()) {
                    activity.adapter.notifyDataSetChanged();
                    if (activity.listView.getFooterViewsCount() > 0) {
                        if (activity.articles.size() < activity.totalCount) {
                            activity.footerProgress.setVisibility(8);
                            activity.footerText.setVisibility(0);
                            Utils.printLog();
                        } else {
                            activity.listView.removeFooterView(activity.footerView);
                            Utils.printLog();
                        }
                    }
                }
                break;
            case 3:
                // Page 1 failures show the empty view. Later failures show the failure text and
                // step pageNum back so the failed page is not counted.
                if (activity.pageNum == 1) {
                    activity.loadingView.setVisibility(8);
                    activity.emptyView.setVisibility(0);
                    activity.listView.setEmptyView(activity.emptyView);
                } else {
                    activity.footerProgress.setVisibility(8);
                    activity.footerText.setVisibility(0);
                    activity.footerText.setText(R.string.load_fail);
                    activity.pageNum--;
                }
                break;
        }
    }

    final ArticlesListActivity activity;
}
