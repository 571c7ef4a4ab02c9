/*
 * Feeds the activity's appointments list into a list view, one row per appointment, showing a
 * labelled name with its remark, time, content and status. Rows are recycled through an
 * AppointmentItemHolder stored as the view's tag. Each bind sets both the text and the color, so
 * nothing stale survives reuse. The list is read live from the activity on every call, so the
 * activity has to call notifyDataSetChanged after changing it.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.util.Utils;
import com.weldelio.zyls.R;

final class AppointmentDetailAdapter extends BaseAdapter {

    AppointmentDetailAdapter(AppointmentListDetailActivity appointmentlistdetailactivity) {
        activity = appointmentlistdetailactivity;
    }

    @Override
    public final int getCount() {
        return activity.appointments.size();
    }

    @Override
    public final Object getItem(int i) {
        return activity.appointments.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids follow the list order and change when items are
        // inserted or removed.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        AppointmentItemHolder holder;
        // A new row looks up its four text views once and records the name view's original colors
        // before any dark color can be applied. Later binds take all of these from the tag.
        if (view == null) {
            holder = new AppointmentItemHolder(activity);
            view = View.inflate(activity, R.layout.appointment_list_detail_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.app_item_name);
            holder.timeView = (TextView) view.findViewById(R.id.app_item_time);
            holder.contentView = (TextView) view.findViewById(R.id.app_item_content);
            holder.statusView = (TextView) view.findViewById(R.id.app_item_status);
            holder.plainColors = holder.nameView.getTextColors();
            view.setTag(holder);
        } else {
            holder = (AppointmentItemHolder) view.getTag();
        }
        // Each line is a localized label followed by the value. The name line also appends the
        // remark after a single space, so name N with remark R reads as label, N, a space, R.
        holder.nameView.setText(activity.getResources().getString(R.string.appa_name) + activity.appointments.get(i).getName() + " " + activity.appointments.get(i).getRemark());
        holder.timeView.setText(activity.getResources().getString(R.string.appa_time) + activity.appointments.get(i).getTime());
        holder.contentView.setText(activity.getResources().getString(R.string.appa_content) + activity.appointments.get(i).getContent());
        holder.statusView.setText(activity.getResources().getString(R.string.appa_status) + activity.appointments.get(i).getStatus());
        // Only appointments with a non-empty time get the dark text color; the others get the
        // row's own colors back, as a recycled row may have been dark.
        if (!Utils.isEmpty(activity.appointments.get(i).getTime()))
        {
            int darkColor = activity.getResources().getColor(R.color.app_dark_color);
            holder.nameView.setTextColor(darkColor);
            holder.timeView.setTextColor(darkColor);
            holder.contentView.setTextColor(darkColor);
            holder.statusView.setTextColor(darkColor);
        } else {
            holder.nameView.setTextColor(holder.plainColors);
            holder.timeView.setTextColor(holder.plainColors);
            holder.contentView.setTextColor(holder.plainColors);
            holder.statusView.setTextColor(holder.plainColors);
        }
        return view;
    }

    /**
     * The owning activity, used for inflating rows, for resources and for the live appointments
     * list.
     */
    final AppointmentListDetailActivity activity;
}
