/*
 * Builds a vertical, centered stack of one tab's badge text, icon and title, in that order from
 * top to bottom.
 */
package com.weldelio.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.zyls.R;

/**
 * A tab's indicator: icon, title and a badge text, the badge hidden when its text is "0".
 */
public class TabIndicatorView extends LinearLayout {

	public TabIndicatorView(Context context, String title, int icon, String badge) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		badgeView = new TextView(context);
		badgeView.setText(badge);
		// Only the exact text "0" hides the badge; "00", an empty string or null leaves it
		// visible.
		badgeView.setVisibility("0".equals(badge) ? GONE : VISIBLE);
		addView(badgeView);
		ImageView iconView = new ImageView(context);
		iconView.setImageResource(icon);
		addView(iconView);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		// A color state list, so the title's color follows the view's state.
		titleView.setTextColor(context.getResources().getColorStateList(R.color.tab_text));
		addView(titleView);
	}

	/**
	 * Exposed so its text and visibility can be changed after construction.
	 */
	public final TextView badgeView;
}
