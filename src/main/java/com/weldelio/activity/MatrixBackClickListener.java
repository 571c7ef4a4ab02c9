/*
 * Closes the matrix category screen when its view is clicked, by finishing the activity it was
 * built with.
 */
package com.weldelio.activity;

import android.view.View;

final class MatrixBackClickListener implements View.OnClickListener {

    MatrixBackClickListener(ArticleCategoryForMatrixActivity articlecategoryformatrixactivity) {
        activity = articlecategoryformatrixactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    final ArticleCategoryForMatrixActivity activity;
}
