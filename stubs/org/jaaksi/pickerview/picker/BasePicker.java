// Stand-in for jaaksi pickerview's BasePicker: here only the hook that styles each column as it is made.
package org.jaaksi.pickerview.picker;

import android.widget.LinearLayout;

import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {
    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }
}
