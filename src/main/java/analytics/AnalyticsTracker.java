/*
 * Logs page views and builds the hamburger menu's rows for a page. track only stores the page name
 * and sends one event, and loadMenuItems builds its list from its own argument. Each call to
 * loadMenuItems makes a new list and new rows, except for the two group rows, which are the same
 * objects every time. So whatever expanded state is set on customize or legal decides, on the next
 * load, whether that group's child rows appear right after it. The settings rows read the current
 * preferences and app flags on every load.
 */
package analytics;

import android.content.SharedPreferences;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;
import app.ixravan.listeners.MenuItem2;

import java.util.ArrayList;

/**
 * The hamburger menu's model for one page. It records the page as a screen view and builds the
 * menu rows for it: navigation, the settings group ("customize") with toggles that show the
 * current state, the legal group, purchases and, when the app is debuggable, the debug entries.
 * The two group rows are kept, so their expanded flag survives each reload of the rows.
 */
public final class AnalyticsTracker {

    /**
     * The last page passed to track; loadMenuItems takes the page as its own argument and does not
     * read this field.
     */
    public String screen;
    /**
     * Built once per tracker and added as the same instance on every load, so its expanded flag
     * persists and decides whether the settings rows follow it.
     */
    public final MenuItem2 customize = new MenuItem2(R.string.icon_menu_customize, R.string.menu_customize, "customize");
    public final MenuItem2 legal = new MenuItem2(R.string.icon_menu_legal, R.string.menu_legal, "legal");

    /**
     * Records that the page is shown.
     */
    public void track(String screen) {
        this.screen = screen;
        // For example, track("play") logs the action "play_view" with the detail "Screen view"
        // under the category "SCREEN", and passes "play" as the last argument.
        IxravanApp.logContentSelect("SCREEN", screen + "_view", "Screen view", screen);
    }

    /**
     * The menu rows of a page. A row's key is the action that onHamburgerItemSelected runs.
     */
    public MenuItem2[] loadMenuItems(String screen) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        // Navigation rows leave out the page the user is on: "main" gets no home row, "play" no
        // play row, and so on. A null page gets all five, because the constant's equals returns
        // false for null.
        if (!"main".equals(screen)) {
            items.add(new MenuItem2(R.string.icon_menu_home, R.string.menu_home, "home"));
        }
        if (!"play".equals(screen)) {
            items.add(new MenuItem2(R.string.icon_menu_play, R.string.menu_play, "play"));
        }
        if (!"multi".equals(screen)) {
            items.add(new MenuItem2(R.string.icon_menu_multi, R.string.menu_multi, "multi"));
        }
        if (!"help".equals(screen)) {
            items.add(new MenuItem2(R.string.icon_menu_help, R.string.menu_help, "help"));
        }
        if (!"offline".equals(screen)) {
            items.add(new MenuItem2(R.string.icon_menu_offline, R.string.menu_offline, "offline"));
        }
        // Only the main page offers the tour.
        if ("main".equals(screen)) {
            items.add(new MenuItem2(R.string.icon_menu_tour, R.string.menu_tour, "tour"));
        }
        items.add(new MenuItem2(R.string.icon_menu_board, R.string.menu_board, "Board"));
        items.add(new MenuItem2(R.string.icon_menu_music, R.string.menu_music, "music"));

        items.add(customize);
        if (customize.expanded) {
            // The preferences are read again on every load, so the rows show the current state.
            // Missing keys count as pictures on, animation on and a day/night value of 1.
            SharedPreferences prefs = IxravanApp.getPrefs();
            boolean pictures = prefs.getBoolean("app.ixravan.ixravan.theme.pictures", true);
            boolean animation = prefs.getBoolean("app.ixravan.ixravan.theme.animation", true);
            int dayNight = prefs.getInt("app.ixravan.ixravan.theme.daynightflag", 1);
            // Only the stored values 2 and 32 count as night. For example, 1 gives the "nightmode"
            // row and 32 gives the "daymode" row.
            boolean night = dayNight == 2 || dayNight == 32;
            // Pictures, animation and sound rows are named by their current state; the small
            // pictures and day/night rows by the change they make.
            items.add(pictures
                    ? new MenuItem2(R.string.icon_menu_pictures, R.string.menu_pic_on, "pic_on")
                    : new MenuItem2(R.string.icon_menu_pictures, R.string.menu_pic_off, "pic_off"));
            items.add(IxravanApp.smallPictures
                    ? new MenuItem2(R.string.icon_menu_pictures, R.string.menu_small_pics_off, "small_pics_off")
                    : new MenuItem2(R.string.icon_menu_pictures, R.string.menu_small_pics_on, "small_pics_on"));
            items.add(animation
                    ? new MenuItem2(R.string.icon_menu_animation, R.string.menu_anim_on, "anim_on")
                    : new MenuItem2(R.string.icon_menu_animation, R.string.menu_anim_off, "anim_off"));
            items.add(IxravanApp.isSoundEnabled()
                    ? new MenuItem2(R.string.icon_menu_sound, R.string.menu_sound_on, "sound_on")
                    : new MenuItem2(R.string.icon_menu_sound, R.string.menu_sound_off, "sound_off"));
            items.add(night
                    ? new MenuItem2(R.string.icon_menu_daynight, R.string.menu_daymode, "daymode")
                    : new MenuItem2(R.string.icon_menu_daynight, R.string.menu_nightmode, "nightmode"));
            // These three rows carry no state in their labels and are the same on every load.
            items.add(new MenuItem2(R.string.icon_menu_sound, R.string.menu_sound_volume, "sound_volume"));
            items.add(new MenuItem2(R.string.icon_menu_background, R.string.menu_background, "background"));
            items.add(new MenuItem2(R.string.icon_menu_age, R.string.menu_age, "age"));
        }

        // The buy row is added on every page and does not depend on the screen.
        items.add(new MenuItem2(2131886306, IxravanApp.getStringRes(2131886432), "buy"));
        items.add(new MenuItem2(R.string.icon_menu_rate, R.string.menu_rate, "rate"));
        items.add(new MenuItem2(R.string.icon_menu_share, R.string.menu_share, "share"));
        items.add(new MenuItem2(R.string.icon_menu_feedback, R.string.menu_feedback, "feedback"));

        items.add(legal);
        // With legal expanded, the EULA, privacy and info rows follow it directly.
        if (legal.expanded) {
            items.add(new MenuItem2(R.string.icon_menu_legal, R.string.menu_eula, "eula"));
            items.add(new MenuItem2(R.string.icon_menu_legal, R.string.menu_privacy, "privacy"));
            items.add(new MenuItem2(2131886348, IxravanApp.getStringRes(2131886441), "info"));
        }

        // Debug rows appear only when the app is debuggable, between the legal group and the exit
        // row.
        if (IxravanApp.isDebuggable) {
            String[] debugActions = {"dbg_First page", "dbg_Own AD page", "dbg_Share page", "dbg_Rate us page",
                    "dbg_Quick help", "dbg_Reset Ad values", "dbg_Reset lives and hints", "dbg_Consume products",
                    "dbg_purge", "dbg_Purge Offline Games", "dbg_maxlevel", "dbg_firstlevel", "dbg_owl", "dbg_test"};
            for (String action : debugActions) {
                // The label is the action without its four-character "dbg_" prefix. For example,
                // "dbg_owl" is shown as "owl" and keeps "dbg_owl" as its key.
                items.add(new MenuItem2(R.string.icon_menu_debug, action.substring(4), action));
            }
        }

        // Exit is always the last row.
        items.add(new MenuItem2(2131886326, IxravanApp.getStringRes(2131886437), "exit"));
        // The order is navigation, board and music, the customize group, buy, rate, share and
        // feedback, the legal group, debug, then exit.
        return items.toArray(new MenuItem2[0]);
    }
}
