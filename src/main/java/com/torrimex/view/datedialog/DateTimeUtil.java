package com.torrimex.view.datedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date / time picking dialogs that write the picked value into a text view:
 * date and time "yyyy-MM-dd HH:mm:ss", date "yyyy-MM-dd" (_s), year and month "yyyy-M" (_m).
 * The dialog starts from the value shown in the view, or from now. cancelOutside: whether a touch
 * outside the dialog closes it.
 */
public class DateTimeUtil {

    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_DAY = "yyyy-MM-dd";
    private static final String FORMAT_MONTH = "yyyy-M";

    /**
     * Listener of the dialog opened last; each dialog starts without one.
     */
    private static onCallBackListener mListener;

    public interface onCallBackListener {
        void onTimeSelect(String date);
    }

    public void setOnCallBackListener(onCallBackListener listener) {
        mListener = listener;
    }

    /**
     * 选择日期和时间
     */
    public static void initSelectTimePopuwindow(Context context, TextView textView, boolean cancelOutside) {
        show(context, textView, FORMAT_TIME, true, true, cancelOutside);
    }

    /**
     * 选择日期
     */
    public static void initSelectTimePopuwindow_s(Context context, TextView textView, boolean cancelOutside) {
        show(context, textView, FORMAT_DAY, true, false, cancelOutside);
    }

    /**
     * 选择年月
     */
    public static void initSelectTimePopuwindow_m(Context context, TextView textView, boolean cancelOutside) {
        show(context, textView, FORMAT_MONTH, false, false, cancelOutside);
    }

    private static void show(Context context, final TextView textView, final String pattern,
                             boolean withDay, boolean withTime, boolean cancelOutside) {
        mListener = null;
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(textView.getText().toString()));
        } catch (ParseException e) {
            // 不是日期时从现在开始
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        if (withTime) {
            layout.addView(timePicker);
        }
        final boolean day = withDay;
        final boolean time = withTime;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(),
                                day ? datePicker.getDayOfMonth() : 1,
                                time ? timePicker.getCurrentHour() : 0,
                                time ? timePicker.getCurrentMinute() : 0, 0);
                        String value = format.format(picked.getTime());
                        textView.setText(value);
                        if (mListener != null) {
                            mListener.onTimeSelect(value);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
    }
}
