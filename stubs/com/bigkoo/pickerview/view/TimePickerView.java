// Stand-in for Android-PickerView (com.bigkoo.pickerview): date/time picker, one wheel per
// shown field (year, month, day, hour, minute, second), the result kept inside the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;
    private final String[] labels;
    private final boolean cyclic;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, boolean[] type, String[] labels, boolean cyclic) {
        super(context);
        this.listener = listener;
        this.date = date != null ? date : Calendar.getInstance();
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.labels = labels;
        this.cyclic = cyclic;
    }

    @Override
    protected void addColumns(LinearLayout columns) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel(columns, labels[i]);
            int offset = i == 1 ? 1 : 0;
            // Only the year wheel follows the range; months and days always offer their full span,
            // and an out-of-range choice is moved to the nearest end on confirm, whereas the
            // library narrows each wheel to the range.
            wheel.setMinValue(i == 0 ? (startDate != null ? startDate.get(Calendar.YEAR) : 1900) : (i <= 2 ? 1 : 0));
            wheel.setMaxValue(i == 0 && endDate != null ? endDate.get(Calendar.YEAR) : MAX[i]);
            wheel.setValue(date.get(FIELDS[i]) + offset);
            wheel.setWrapSelectorWheel(cyclic);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            wheels[i] = wheel;
        }
        updateDays();
    }

    private Calendar selected() {
        Calendar calendar = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        return calendar;
    }

    /**
     * 日的上限随年、月变化
     */
    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        int day = wheels[2].getValue();
        wheels[2].setValue(1);
        Calendar calendar = selected();
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(day);
    }

    @Override
    protected void onConfirm() {
        Calendar calendar = selected();
        if (startDate != null && calendar.before(startDate)) {
            calendar = startDate;
        }
        if (endDate != null && calendar.after(endDate)) {
            calendar = endDate;
        }
        // The view argument is null here, whereas the library passes the clicked button.
        listener.onTimeSelect(calendar.getTime(), null);
    }
}
