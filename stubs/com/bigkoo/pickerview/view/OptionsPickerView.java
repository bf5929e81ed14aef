// Stand-in for Android-PickerView (com.bigkoo.pickerview): one or two linked option wheels
// (e.g. province and its cities); 确定 reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    @Override
    protected void addColumns(LinearLayout columns) {
        wheel1 = addWheel(columns, null);
        setItems(wheel1, options1);
        if (options2 != null) {
            wheel2 = addWheel(columns, null);
            setItems(wheel2, options2.get(0));
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> setItems(wheel2, options2.get(newVal)));
        }
    }

    private void setItems(NumberPicker wheel, List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    @Override
    protected void onConfirm() {
        // The third index is always 0 and the view argument is null, whereas the library reports a
        // third wheel and passes the clicked button.
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, null);
    }
}
