/*
 * Lays out the matrix activity's categories as a grid with two images per row. It loads each
 * picUrl into a left or right image and wires clicks back to the activity with that category's
 * index in the list. Rows are inflated fresh on every call, so the hidden right image of a short
 * last row never carries over to another row.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldelio.image.ImageRequest;
import com.weldelio.image.SmartImageView;
import com.weldelio.zyls.R;

final class MatrixAdapter extends BaseAdapter {

    MatrixAdapter(ArticleCategoryForMatrixActivity articlecategoryformatrixactivity) {
        activity = articlecategoryformatrixactivity;
    }

    // Each row shows two categories side by side.
    @Override
    public final int getCount() {
        // Integer division already rounds up here: 5 categories give 6/2 = 3 rows and 4 give 5/2 =
        // 2.
        return (int) Math.ceil((activity.categories.size() + 1) / 2);
    }

    @Override
    public final Object getItem(int i) {
        // A row holds two categories rather than one item, so getItem returns null.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewgroup) {
        View view1 = View.inflate(activity, R.layout.product_matrix_item, null);
        final SmartImageView simagea = (SmartImageView) view1.findViewById(R.id.simagea);
        final SmartImageView simageb = (SmartImageView) view1.findViewById(R.id.simageb);
        // remainder is written onto the activity on each bind: 1 for an odd count and 0 for an
        // even one.
        activity.remainder = activity.categories.size() % 2;
        // Row 2 covers categories 4 and 5. With 5 categories, lastPos is 2 and remainder is 1, so
        // only index 4 is shown.
        final int posA = position * 2;
        final int posB = posA + 1;
        final int lastPos = (int) Math.ceil((activity.categories.size() + 1) / 2) - 1;
        final Integer defaultImage = R.drawable.def_icon;
        // With an odd count the last row shows only the left image. The right one is made
        // invisible rather than gone, so the left keeps its place.
        if (activity.remainder != 0 && position == lastPos) {
            System.out.println(position == lastPos);
            simagea.setImage(new ImageRequest(activity.categories.get(posA).picUrl), defaultImage);
            simageb.setVisibility(View.INVISIBLE);
        } else {
            simagea.setImage(new ImageRequest(activity.categories.get(posA).picUrl), defaultImage);
            simageb.setImage(new ImageRequest(activity.categories.get(posB).picUrl), defaultImage);
        }
        // The listeners receive absolute list indices, not row positions.
        simagea.setOnClickListener(new MatrixLeftClickListener(this, posA));
        simageb.setOnClickListener(new MatrixRightClickListener(this, posB));
        return view1;
    }

    final ArticleCategoryForMatrixActivity activity;
}
