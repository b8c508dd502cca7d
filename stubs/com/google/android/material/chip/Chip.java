// Stands in for Material Components' Chip (Material is not served): a check box whose y holds the
// listener its own checked-change listener hands changes on to.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public class Chip extends AppCompatCheckBox {
    public CompoundButton.OnCheckedChangeListener y;

    public Chip(Context context) {
        super(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
