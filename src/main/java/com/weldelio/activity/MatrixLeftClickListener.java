/*
 * Opens the category behind the left image of a matrix row by passing the activity and that
 * category's list index to ArticleCategoryForMatrixActivity.onItemClick. MatrixAdapter fixes the
 * index when it builds the row.
 */
package com.weldelio.activity;

import android.view.View;

final class MatrixLeftClickListener implements View.OnClickListener {

    MatrixLeftClickListener(MatrixAdapter matrixadapter, int position) {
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
