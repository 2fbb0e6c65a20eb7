package com.zentario.mobile.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择框：以文本框里的 "yyyy-MM-dd HH:mm" 为初值，确定后把选择的日期时间按同样格式写回文本框
 */
public class DatetimePickDialog {
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private final Activity mActivity;
    private final String mTitle;
    private final TextView mTarget;

    public DatetimePickDialog(Activity activity, String title, TextView target, AlertDialog dialog, LayoutInflater inflater) {
        this.mActivity = activity;
        this.mTitle = title;
        this.mTarget = target;
    }

    /** 创建(不显示)选择框 */
    public AlertDialog ShowDatetimeDialog() {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(mFormat.parse(mTarget.getText().toString()));
        } catch (ParseException e) {
            // Unparsable text starts from now.
        }
        final DatePicker datePicker = new DatePicker(mActivity);
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(mActivity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        return new AlertDialog.Builder(mActivity).setTitle(mTitle).setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        mTarget.setText(mFormat.format(picked.getTime()));
                    }
                }).setNegativeButton("取消", null).create();
    }
}
