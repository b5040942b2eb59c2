package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's listener, which no registry here serves: the confirmed date.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
