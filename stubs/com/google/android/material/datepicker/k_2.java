// Stands in for Material Components' MaterialCalendar (Material is not served): o0 = the calendar
// selector (1 = day grid, 2 = year grid), S(selector) = setSelector.
package com.google.android.material.datepicker;

public class k_2 {
    public int o0 = 1;

    public void S(int selector) {
        this.o0 = selector;
    }
}
