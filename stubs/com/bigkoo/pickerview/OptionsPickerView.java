// Stands in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo, not served by Maven Central): one to three linked option columns; Submit reports the picked indices.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * Draws its columns with Android NumberPicker widgets, unlike the library, which uses its own
 * wheel views; this Builder keeps only the title, the title background and the submit colour,
 * while the library's Builder offers many more settings.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int titleBgColor = 0xFFF5F5F5;
        private int submitColor = Color.parseColor("#057DFF");

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private final NumberPicker column3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.title, builder.titleBgColor, builder.submitColor);
        this.listener = builder.listener;
        column1 = addColumn();
        column2 = addColumn();
        column3 = addColumn();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateLinkedColumns();
            }
        };
        column1.setOnValueChangedListener(relink);
        column2.setOnValueChangedListener(relink);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        setValues(column1, labels(options1));
        column2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        column3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        updateLinkedColumns();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        column1.setValue(option1);
        updateLinkedColumns();
        column2.setValue(option2);
        updateLinkedColumns();
        column3.setValue(option3);
    }

    private void updateLinkedColumns() {
        int first = column1.getValue();
        if (options2 != null) {
            setValues(column2, labels(first < options2.size() ? options2.get(first) : null));
        }
        if (options3 != null) {
            List<List<T>> third = first < options3.size() ? options3.get(first) : null;
            int second = column2.getValue();
            setValues(column3, labels(third != null && second < third.size() ? third.get(second) : null));
        }
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener != null && options1 != null && !options1.isEmpty()) {
            listener.onOptionsSelect(column1.getValue(), options2 == null ? 0 : column2.getValue(),
                    options3 == null ? 0 : column3.getValue(), submitView);
        }
    }
}
