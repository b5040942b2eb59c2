package com.bigkoo.pickerview.builder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder, which no registry here serves: build() gives a
 * date picker, on today, that hands the confirmed date to the listener.
 */
public class TimePickerBuilder {

    private final DatePickerDialog dialog;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            listener.onTimeSelect(calendar.getTime(), view);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The picker offers the date alone, whatever the type asks. */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public DatePickerDialog build() {
        return dialog;
    }
}
