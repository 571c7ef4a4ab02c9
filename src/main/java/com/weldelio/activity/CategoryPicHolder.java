/*
 * Keeps the image, title and enclosing layout of one image-style category row, stored in the row's
 * tag by ArticleCategoryAdapter so a recycled row skips the view lookups.
 */
package com.weldelio.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class CategoryPicHolder{

    CategoryPicHolder(ArticleCategoryAdapter articlecategoryadapter)
    {
        adapter = articlecategoryadapter;
    }

    public SmartImageView image;
    public TextView title;
    public LinearLayout layout;
    final ArticleCategoryAdapter adapter;

}
