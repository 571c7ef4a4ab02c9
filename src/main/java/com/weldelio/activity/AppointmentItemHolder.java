/*
 * Holds the text views of one appointment row, the text colors it was inflated with and the screen
 * it belongs to, for the code that fills the row.
 */
package com.weldelio.activity;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * The four text views of one appointment row, kept in the row's tag.
 */
final class AppointmentItemHolder {

	AppointmentItemHolder(AppointmentListDetailActivity appointmentlistdetailactivity) {
		activity = appointmentlistdetailactivity;
	}

	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView statusView;
	/** The text colors the row was inflated with. */
	ColorStateList plainColors;
	/**
	 * The screen whose appointments the row shows; fixed at construction.
	 */
	final AppointmentListDetailActivity activity;
}
