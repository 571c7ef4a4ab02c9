/*
 * Holds the title, time and image views of one image-style article row built by
 * ArticlesListAdapter.
 */
package com.weldelio.activity;

import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ArticleItemHolder {

    ArticleItemHolder(ArticlesListAdapter articleslistadapter)
    {
        adapter = articleslistadapter;
    }

    TextView title;
    TextView time;
    SmartImageView image;
    final ArticlesListAdapter adapter;

}
