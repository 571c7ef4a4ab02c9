/*
 * Binds the activity's articles to list rows, choosing per article between a text-only layout and
 * a layout with an image. Each call inflates a fresh row and ignores the convert view. Rows of
 * both layouts can therefore sit in one list without a recycled row of the wrong kind being
 * reused.
 */
package com.weldelio.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.image.ImageRequest;
import com.weldelio.image.SmartImageView;
import com.weldelio.zyls.R;

final class ArticlesListAdapter extends BaseAdapter {

    ArticlesListAdapter(ArticlesListActivity articleslistactivity) {
        activity = articleslistactivity;
    }

    @Override
    public final int getCount() {
        // On an empty list getCount gives 0, and getItem returns null instead of throwing.
        return !activity.articles.isEmpty() ? activity.articles.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return !activity.articles.isEmpty() ? activity.articles.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        View view1;
        String picurl = activity.articles.get(i).getPicUrl();
        // A null or empty picUrl selects the nopic layout. Any other value is loaded into the
        // image view with def_icon as the fallback.
        if (picurl == null || picurl.equals("")) {
            view1 = View.inflate(activity, R.layout.article_list_item_nopic, null);
            TextView titleView = (TextView) view1.findViewById(R.id.article_title);
            TextView timeView = (TextView) view1.findViewById(R.id.article_time);
            // Titles are parsed as HTML, so tags and entities in a title render as formatting
            // rather than raw text.
            titleView.setText(Html.fromHtml(activity.articles.get(i).getTitle()));
            // A time length of 0 hides the time view. Otherwise the time string is shown.
            if (activity.articles.get(i).getTimeLength() == 0) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setText(activity.articles.get(i).getTime()); }
        } else {
            final ArticleItemHolder articleitemholder = new ArticleItemHolder(this);
            view1 = View.inflate(activity, R.layout.article_list_item, null);
            articleitemholder.title = (TextView) view1.findViewById(R.id.article_title);
            articleitemholder.time = (TextView) view1.findViewById(R.id.article_time);
            articleitemholder.image = (SmartImageView) view1.findViewById(R.id.showpic);
            articleitemholder.title.setText(Html.fromHtml(activity.articles.get(i).getTitle()));
            final Integer defaultImage = R.drawable.def_icon;
            articleitemholder.image.setImage(new ImageRequest(picurl), defaultImage);

            // Same time rule as the nopic row.
            if (activity.articles.get(i).getTimeLength() == 0) {
                articleitemholder.time.setVisibility(View.GONE);
            } else {
                articleitemholder.time.setText(activity.articles.get(i).getTime());
            }
        }

        return view1;
    }

    final ArticlesListActivity activity;
}
