// Stand-in for Android-PickerView's TimePickerView (no registry serves the library): only declared as a field type.
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
