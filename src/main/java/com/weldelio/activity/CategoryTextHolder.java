/*
 * Caches the name view of a text-only category row, kept in the row's tag by
 * ArticleCategoryAdapter.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class CategoryTextHolder{

    CategoryTextHolder(ArticleCategoryAdapter articlecategoryadapter)
    {
        adapter = articlecategoryadapter;
    }

    public TextView nameView;
    final ArticleCategoryAdapter adapter;

}
