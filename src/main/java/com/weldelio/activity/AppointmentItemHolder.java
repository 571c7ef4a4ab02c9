package com.weldelio.activity;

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
	final AppointmentListDetailActivity activity;
}
