/*
 * Reacts on the handler's thread to article-detail and favorite results. 0 hides the loading view
 * and favorite button, 1 shows the loaded article, 3 toasts a server result message and 4 confirms
 * a saved favorite. It reads article and resultMessage, which ArticleDetailCallback and
 * FavoriteCallback set before sending.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.util.StatisticsReporter;
import com.weldelio.util.Utils;
import com.weldelio.zyls.R;

final class ArticleDetailHandler extends Handler {

    ArticleDetailHandler(ArticleDetailActivity articledetailactivity) {
        activity = articledetailactivity;
    }

    @Override
    public final void handleMessage(Message message) {

        switch (message.what) {
            default:
                break;
            case 0:
                activity.loadingView.setVisibility(View.GONE);
                activity.favoriteButton.setVisibility(View.GONE);
                Utils.printLog();
                break;
            case 1:
                // Case 1 needs activity.article to be set. It logs a statistics event carrying the
                // article id and its URL-encoded title before the views are shown.
                StatisticsReporter.report(activity.getApplicationContext(), "sh", "WZ01", String.valueOf(activity.article.getId()),  "", Utils.urlEncode(activity.article.getTitle()));
                activity.loadingView.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.VISIBLE);
                activity.bottomView.setVisibility(View.VISIBLE);
                activity.errorView.setVisibility(View.VISIBLE);
                activity.updateViews();
                // Favorite and share become clickable only once an article is on screen.
                activity.favoriteButton.setClickable(true);
                activity.shareButton.setClickable(true);
                break;
            case 3:
                // A null or empty resultMessage shows no toast.
                if (activity.resultMessage != null && !activity.resultMessage.equals(""))
                {
                    Toast.makeText(activity, activity.resultMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                Toast.makeText(activity, R.string.store_success, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    final ArticleDetailActivity activity;
}
