package com.alibaba.taurus.uikit.widget.picker.timepicker;

/** Options of the wheel pickers. */
public class PickerOptions {
    /** How the wheels share the row: spread over it, or packed in the middle. */
    public enum ChainStyle {
        SPREAD,
        SPREAD_INSIDE,
        PACKED
    }
}
