/*
 * Shows one staff member as a horizontal row: a text column with name and job takes the spare
 * width, and call and message buttons follow it. setCurrentUnitCode has to come before setData,
 * because setData looks up the job for that unit when it binds the staff. Taps on the row and on
 * both buttons go through notifyClick, which reports the bound staff and the area index to the
 * listener.
 */
package com.alibaba.taurus.user.kit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dinggov.bundle.contact.model.Staff;

import unnamed.JobUtils;
import unnamed.R;

/**
 * A staff row of the organisation page: name and the job in the current unit, with call and
 * message buttons. Taps report the area: 0 the row, 1 call, 2 message.
 */
public class StaffItemView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(Staff staff, int position);
    }

    private final TextView nameView;
    private final TextView jobView;
    private final TextView callView;
    private final TextView messageView;
    private String currentUnitCode;
    private Staff staff;
    private OnItemClickListener listener;

    public StaffItemView(Context context) {
        this(context, null);
    }

    public StaffItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#171A1D"));
        jobView = new TextView(context);
        jobView.setTextColor(Color.parseColor("#747677"));
        texts.addView(nameView);
        texts.addView(jobView);
        // Zero width with weight 1 lets the text column fill whatever the buttons leave.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        callView = button(context, R.string.staff_call);
        messageView = button(context, R.string.staff_message);
        setOnClickListener(v -> notifyClick(0));
        callView.setOnClickListener(v -> notifyClick(1));
        messageView.setOnClickListener(v -> notifyClick(2));
    }

    /**
     * Each button adds itself to the row, so creating call before message fixes their order.
     */
    private TextView button(Context context, int textId) {
        TextView view = new TextView(context);
        view.setText(textId);
        view.setTextColor(Color.parseColor("#3296FA"));
        // Padding is given in raw pixels.
        view.setPadding(24, 12, 24, 12);
        addView(view);
        return view;
    }

    private void notifyClick(int position) {
        // Taps before setData, or with no listener set, report nothing.
        if (listener != null && staff != null) {
            listener.onItemClick(staff, position);
        }
    }

    public void setCallVisible(boolean visible) {
        // GONE frees the call button's width, and the weighted text column takes it.
        callView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCurrentUnitCode(String unitCode) {
        this.currentUnitCode = unitCode;
    }

    public void setData(Staff staff) {
        this.staff = staff;
        nameView.setText(staff.getName());
        // The job depends on the unit code set earlier, so with no code set the result may differ.
        String job = JobUtils.getJobNameByOrgCode(currentUnitCode, staff);
        jobView.setText(job);
        // An empty job hides its line, so the name alone sits in the column.
        jobView.setVisibility(TextUtils.isEmpty(job) ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
