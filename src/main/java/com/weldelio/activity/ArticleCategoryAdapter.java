/*
 * Binds the activity's article categories to a list in one of two row styles chosen by the
 * activity's viewType: a text-only row for 0 or 2, and an image-with-title row for 1. Each style
 * keeps its own holder class in the view tag. Because viewType is read from the activity, a
 * recycled row is expected to already match the current style. In image mode the app-wide display
 * mode can hide a row's image block and title.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.image.ImageRequest;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.AppConfig;
import com.weldelio.zyls.R;

final class ArticleCategoryAdapter extends BaseAdapter {

    ArticleCategoryAdapter(ArticleCategoryActivity articlecategoryactivity) {
        activity = articlecategoryactivity;
    }

    @Override
    public final int getCount() {
        // On an empty list this gives the same 0 that size() would. getItem returns null on an
        // empty list instead of throwing.
        return !activity.categories.isEmpty() ? activity.categories.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return !activity.categories.isEmpty() ? activity.categories.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewgroup) {

        // viewType values other than 0, 1 and 2 skip both branches, and the convert view is
        // returned as given.
        if(activity.viewType == 2 || activity.viewType == 0){

            CategoryTextHolder holder;
            if(view == null){
                holder = new CategoryTextHolder(this);
                view = View.inflate(activity, R.layout.article_category_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.article_category_name);
                view.setTag(holder);
            }
            else
            {
                holder = (CategoryTextHolder) view.getTag();
            }
            // The text row shows only the category name.
            holder.nameView.setText(activity.categories.get(position).name);

        }else if(activity.viewType == 1){

            CategoryPicHolder holder;
            if(view == null){
                holder = new CategoryPicHolder(this);
                view = View.inflate(activity, R.layout.article_category_item_pic, null);
                holder.image = (SmartImageView) view.findViewById(R.id.article_category_item_pic_iv);
                holder.layout = (LinearLayout) view.findViewById(R.id.article_category_item_pic_ll);
                holder.title = (TextView) view.findViewById(R.id.article_category_item_pic_tv);
                view.setTag(holder);
            }
            else
            {
                holder = (CategoryPicHolder) view.getTag();
            }
            final Integer defaultImage = R.drawable.def_icon;
            // The category's picUrl is loaded into the image view, with def_icon passed as the
            // fallback image.
            holder.image.setImage(new ImageRequest(activity.categories.get(position).picUrl), defaultImage);
            holder.title.setText(activity.categories.get(position).name);
            // When the app display mode is 1, only categories whose showType is 1 keep their image
            // block and title. The else branch restores visibility because a recycled row may have
            // been hidden.
            if (AppConfig.getDisplayMode(activity.getApplicationContext()) == 1 && activity.categories.get(position).showType != 1)
            {
                holder.layout.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
            } else
            {
                holder.layout.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    final ArticleCategoryActivity activity;
}
