/*
 * Opens the category behind the right image of a matrix row by passing the activity and that
 * category's list index to ArticleCategoryForMatrixActivity.onItemClick. This index is one past
 * the left image's.
 */
package com.weldelio.activity;

import android.view.View;

final class MatrixRightClickListener implements View.OnClickListener {

    MatrixRightClickListener(MatrixAdapter matrixadapter, int position) {
        adapter = matrixadapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ArticleCategoryForMatrixActivity.onItemClick(adapter.activity, position);
    }

    final MatrixAdapter adapter;
    private final int position;

}
