/*
 * Declares an abstract binding that holds final references to one screen's views and nested row
 * bindings, all handed in through a single positional constructor and stored unchanged. It has no
 * behavior beyond storing them and forwarding 11, the root view and null to its superclass. Code
 * that builds it must pass every view in the exact field order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Abstract, so a concrete subclass supplies any further behavior and must call the constructor
 * below with all 44 views and row bindings.
 */
public abstract class ContentBinding extends androidx.databinding.e {
    public static final int layoutVersion = 0;

    /**
     * Row bindings and frames appear in alternating order, rowBinding0 then frame0 through
     * rowBinding8 then frame8. Adding a row means keeping that order in the fields and in the
     * parameter list.
     */
    public final SettingsItemBinding rowBinding0;
    public final FrameLayout frame0;
    public final Button button0;
    public final SettingsItemBinding rowBinding1;
    public final FrameLayout frame1;
    public final SettingsItemBinding rowBinding2;
    public final FrameLayout frame2;
    public final SettingsItemBinding rowBinding3;
    public final FrameLayout frame3;
    public final SettingsItemBinding rowBinding4;
    public final FrameLayout frame4;
    public final SettingsItemBinding rowBinding5;
    public final FrameLayout frame5;
    public final SettingsItemBinding rowBinding6;
    public final FrameLayout frame6;
    public final SettingsItemBinding rowBinding7;
    public final FrameLayout frame7;
    public final SettingsItemBinding rowBinding8;
    public final FrameLayout frame8;
    /**
     * From here on, buttons, frames and row bindings are interleaved rather than grouped by type.
     * This order matches the constructor's parameters one to one.
     */
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final FrameLayout frame9;
    public final SettingsItemBinding rowBinding9;
    public final Button button4;
    public final SeekBar seekBar;
    public final FrameLayout frame10;
    public final SettingsItemBinding rowBinding10;
    public final FrameLayout frame11;
    public final Button button5;
    public final Button button6;
    public final TextView text0;
    public final TextView text1;
    public final TextView text2;
    public final FrameLayout frame12;
    public final FrameLayout frame13;
    public final FrameLayout frame14;
    public final RelativeLayout relativeLayout0;
    public final RelativeLayout relativeLayout1;
    public final FrameLayout frame15;
    public final TextView text3;
    public final FrameLayout frame16;
    public final FrameLayout frame17;
    public final FrameLayout frame18;

    /**
     * Parameters are positional and many share a type: eleven SettingsItemBinding, nineteen
     * FrameLayout and seven Button arguments. Swapping two of the same type compiles and binds the
     * wrong view, so callers must follow the declaration order exactly.
     */
    public ContentBinding(View root, SettingsItemBinding rowBinding0, FrameLayout frame0, Button button0, SettingsItemBinding rowBinding1, FrameLayout frame1, SettingsItemBinding rowBinding2, FrameLayout frame2, SettingsItemBinding rowBinding3, FrameLayout frame3, SettingsItemBinding rowBinding4, FrameLayout frame4, SettingsItemBinding rowBinding5, FrameLayout frame5, SettingsItemBinding rowBinding6, FrameLayout frame6, SettingsItemBinding rowBinding7, FrameLayout frame7, SettingsItemBinding rowBinding8, FrameLayout frame8, Button button1, Button button2, Button button3, FrameLayout frame9, SettingsItemBinding rowBinding9, Button button4, SeekBar seekBar, FrameLayout frame10, SettingsItemBinding rowBinding10, FrameLayout frame11, Button button5, Button button6, TextView text0, TextView text1, TextView text2, FrameLayout frame12, FrameLayout frame13, FrameLayout frame14, RelativeLayout relativeLayout0, RelativeLayout relativeLayout1, FrameLayout frame15, TextView text3, FrameLayout frame16, FrameLayout frame17, FrameLayout frame18) {
        // The root goes up together with 11 and a null third argument. The fields below are set
        // only after that call returns.
        super(11, root, null);
        // Each argument is stored as given with no null check, so a null view shows up only when
        // some caller uses that field.
        this.rowBinding0 = rowBinding0;
        this.frame0 = frame0;
        this.button0 = button0;
        this.rowBinding1 = rowBinding1;
        this.frame1 = frame1;
        this.rowBinding2 = rowBinding2;
        this.frame2 = frame2;
        this.rowBinding3 = rowBinding3;
        this.frame3 = frame3;
        this.rowBinding4 = rowBinding4;
        this.frame4 = frame4;
        this.rowBinding5 = rowBinding5;
        this.frame5 = frame5;
        this.rowBinding6 = rowBinding6;
        this.frame6 = frame6;
        this.rowBinding7 = rowBinding7;
        this.frame7 = frame7;
        this.rowBinding8 = rowBinding8;
        this.frame8 = frame8;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.frame9 = frame9;
        this.rowBinding9 = rowBinding9;
        this.button4 = button4;
        this.seekBar = seekBar;
        this.frame10 = frame10;
        this.rowBinding10 = rowBinding10;
        this.frame11 = frame11;
        this.button5 = button5;
        this.button6 = button6;
        this.text0 = text0;
        this.text1 = text1;
        this.text2 = text2;
        this.frame12 = frame12;
        this.frame13 = frame13;
        this.frame14 = frame14;
        this.relativeLayout0 = relativeLayout0;
        this.relativeLayout1 = relativeLayout1;
        this.frame15 = frame15;
        this.text3 = text3;
        this.frame16 = frame16;
        this.frame17 = frame17;
        this.frame18 = frame18;
    }
}
