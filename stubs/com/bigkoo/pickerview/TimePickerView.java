// Stands in for Android-PickerView 3.x's TimePickerView (com.bigkoo, not served by Maven Central): date and time columns within a range; Submit reports the picked Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL(true, true, true, true, true), YEAR_MONTH_DAY(true, true, true, false, false),
        HOURS_MINS(false, false, false, true, true), MONTH_DAY_HOUR_MIN(false, true, true, true, true),
        YEAR_MONTH(true, true, false, false, false);

        final boolean[] shown;

        Type(boolean... shown) {
            this.shown = shown;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * The color is ignored in this stub, so the wheels keep the platform NumberPicker's text
         * color; the real builder applies it to the selected row.
         */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /**
         * The size is ignored in this stub, so column text keeps the NumberPicker default size;
         * the real builder applies it to the wheel text.
         */
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final OnTimeSelectListener listener;
    private final Type type;
    private final Calendar start;
    private final Calendar end;
    private final String[] labels;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        super(builder.context, "", 0xFFF5F5F5, Color.parseColor("#057DFF"));
        this.listener = builder.listener;
        this.type = builder.type;
        this.labels = builder.labels;
        start = builder.startDate != null ? builder.startDate : yearStart(1900);
        end = builder.endDate != null ? builder.endDate : yearStart(2100);
        NumberPicker.OnValueChangeListener refresh = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges(selected());
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = addColumn();
            pickers[i].setVisibility(type.shown[i] ? View.VISIBLE : View.GONE);
            pickers[i].setOnValueChangedListener(refresh);
        }
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        updateRanges(date);
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    public void setDate(Calendar date) {
        updateRanges((Calendar) date.clone());
    }

    /** Clamps the date into the range and sets each column's bounds and value from it. */
    private void updateRanges(Calendar date) {
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : date.getActualMinimum(field);
            int max = atEnd ? end.get(field) : date.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, date.get(field)));
            date.set(field, value);
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                values[v - min] = (field == Calendar.MONTH ? v + 1 : v) + labels[i];
            }
            pickers[i].setValue(0);
            setValues(pickers[i], values);
            pickers[i].setTag(min);
            pickers[i].setValue(value - min);
            atStart = atStart && value == min;
            atEnd = atEnd && value == max;
        }
    }

    private Calendar selected() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            int value = (Integer) pickers[i].getTag() + pickers[i].getValue();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                value = Math.min(value, date.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            date.set(FIELDS[i], value);
        }
        return date;
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener != null) {
            listener.onTimeSelect(selected().getTime(), submitView);
        }
    }
}
