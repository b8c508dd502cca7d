/*
 * Backs a list view of game invitations: applyFilters rebuilds filteredInvites from invites using
 * the public filter fields, then calls notifyDataSetChanged so the list asks getCount and getView
 * again. Position 0 is always a header row with column titles and a filter button, and every later
 * position maps to filteredInvites at position minus one. Each invite row shows nickname, game
 * name, one-based difficulty and an expiry date formatted by language code in UTC.
 * getExpiryBounds, isExpired and isExpiringSoon sort each invite into expired, expiring soon or
 * later, which drives both row colours and the time filters. Checkbox pairs from bindCheckBoxes
 * switch the name filters between starts-with and contains matching.
 */
package app.ixravan.adapters;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.ixravan.IxravanApp;
import app.game.Backgrounds;
import app.spans.ViewHelper;

import java.sql.Timestamp;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Rows come from a single layout, with position 0 fixed as the header, so anything that indexes
 * filteredInvites must subtract one from a list position.
 */
public final class InviteAdapter extends BaseAdapter {

    /**
     * Supplies the layout inflater for new rows in getView.
     */
    public MenuBaseActivity activity;
    /**
     * The full, unfiltered source; applyFilters casts each element to Invite, so it must hold only
     * Invite objects.
     */
    public List invites;
    /**
     * What the list actually shows; it must be non-null before getCount or getView runs, and
     * applyFilters replaces it with a new list on every call.
     */
    public ArrayList filteredInvites;
    public InviteFilter filter;
    /**
     * Styled by styleButton and must be set before that method is called.
     */
    public Button actionButton;

    // Filter values
    public String nameFilter;
    /**
     * A null filter string disables that check, while an empty string passes every invite, because
     * every string contains and starts with the empty string.
     */
    public String gameNameFilter;
    /**
     * Level bounds are one-based and compared against zero-based invite levels in applyFilters;
     * null disables each bound.
     */
    public Integer minLevel;
    public Integer maxLevel;
    /**
     * An exact one-based level; when set it applies together with minLevel and maxLevel, and all
     * three must pass.
     */
    public Integer level;

    // Filter params
    public boolean nameStartsWith;
    /**
     * When true the game name filter uses a prefix match, otherwise a substring match;
     * bindCheckBoxes keeps this flag and its checkbox pair in step.
     */
    public boolean gameNameStartsWith;
    /**
     * showGlobal keeps invites with a non-zero globalId and showPrivate keeps those with globalId
     * zero, so clearing both empties the list.
     */
    public boolean showGlobal;
    public boolean showPrivate;
    /**
     * The three time flags cover exclusive categories (expired, expiring within three days,
     * later), so each invite is governed by exactly one of them.
     */
    public boolean showExpired;
    public boolean showExpiring;
    public boolean showLater;
    /**
     * ownerOnly and participatedOnly are checked one after another, so setting both keeps only own
     * invites that also carry a score.
     */
    public boolean ownerOnly;
    public boolean participatedOnly;

    /**
     * Colours actionButton from a theme attribute; a null actionButton makes this throw.
     */
    public static void styleButton(InviteAdapter adapter) {
        adapter.actionButton.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
    }

    // One extra row for the header
    @Override
    public final int getCount() {
        // The extra row is the header, so an empty filteredInvites still yields a count of 1 and
        // the filter button stays reachable; three filtered invites give a count of 4.
        return filteredInvites.size() + 1;
    }

    @Override
    public final Object getItem(int i) {
        // The header has no data item, so an empty string stands in and getView never reads it.
        return (i == 0) ? "" : filteredInvites.get(i - 1);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are just positions, so they change whenever applyFilters reorders or removes rows.
        return (long) i;
    }

    @Override
    public final View getView(int position, View awview, ViewGroup parent) {

        // A recycled view may previously have been the header or an invite row, since both use the
        // same layout; each branch therefore sets the visibility of every widget the other branch
        // toggles.
        View view = (awview == null)
            ? activity.getLayoutInflater().inflate(2131558516, null)
            : awview;

        if (position == 0) {

            // Labels
            TextView userName = (TextView) view.findViewById(2131362449);
            TextView gameName = (TextView) view.findViewById(2131362456);
            TextView difficulty = (TextView) view.findViewById(2131362455);

            // Buttons
            Button acceptButton = (Button) view.findViewById(2131362458);
            Button declineButton = (Button) view.findViewById(2131362457);
            Button removeButton = (Button) view.findViewById(2131362450);
            Button filterButton = (Button) view.findViewById(2131362454);

            // Details
            LinearLayout details = (LinearLayout) view.findViewById(2131362451);

            // The header has no expiry or status details, so the details block is removed from
            // layout.
            details.setVisibility(View.GONE);

            userName.setText(IxravanApp.getStringRes(2131886712));
            gameName.setText(IxravanApp.getStringRes(2131886734));
            difficulty.setText(IxravanApp.getStringRes(2131886733));

            // INVISIBLE keeps the accept button's space so header columns line up with the invite
            // rows below, while the other buttons are removed entirely.
            acceptButton.setVisibility(View.INVISIBLE);
            declineButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            filterButton.setVisibility(View.VISIBLE);

            // The click listener receives this adapter and the argument 1.
            filterButton.setOnClickListener(new com.google.android.material.datepicker.l_2(this, 1));

            ViewHelper.setDarkerBackground(view);
            ViewHelper.setTextColorSecondary(userName);
            ViewHelper.setTextColorSecondary(gameName);
            // This runs after setTextColorSecondary on the same view, so the theme attribute
            // colour is the one the game name header keeps.
            gameName.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
            ViewHelper.setTextColorSecondary(difficulty);

        } else {

            // Shifts past the header: position 1 reads filteredInvites index 0.
            int actualCount = position - 1;

            // Labels
            TextView userName = (TextView) view.findViewById(2131362449);
            TextView gameName = (TextView) view.findViewById(2131362456);
            TextView difficulty = (TextView) view.findViewById(2131362455);

            // Buttons
            Button acceptButton = (Button) view.findViewById(2131362458);
            Button declineButton = (Button) view.findViewById(2131362457);
            Button removeButton = (Button) view.findViewById(2131362450);
            Button filterButton = (Button) view.findViewById(2131362454);

            // Details
            LinearLayout details = (LinearLayout) view.findViewById(2131362451);
            TextView statusField = (TextView) view.findViewById(2131362452);
            TextView expirationField = (TextView) view.findViewById(2131362453);

            filterButton.setVisibility(View.GONE);
            details.setVisibility(View.VISIBLE);

            Invite entry = (Invite) filteredInvites.get(actualCount);

            userName.setText(entry.nickname);
            gameName.setText(entry.gameName);
            // Invite levels are stored zero-based and shown one-based, so gameLevel 0 is displayed
            // as 1.
            difficulty.setText("" + (entry.gameLevel.intValue() + 1));

            // All three action buttons share one drawable background; only their text colours
            // differ below.
            acceptButton.setBackground(IxravanApp.getDrawableRes(2131230892));
            declineButton.setBackground(IxravanApp.getDrawableRes(2131230892));
            removeButton.setBackground(IxravanApp.getDrawableRes(2131230892));

            acceptButton.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
            declineButton.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
            removeButton.setTextColor(IxravanApp.resolveThemeAttr(2130968847));

            // Invitations without a global id are shown in the bright text colour
            if (entry.globalId.longValue() == 0L) {
                // The same theme attribute colours all five text fields, and the expiry checks
                // further down may still override them.
                userName.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                gameName.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                difficulty.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                expirationField.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                statusField.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
            } else {
                userName.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
                gameName.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
                difficulty.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
                expirationField.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
                statusField.setTextColor(IxravanApp.resolveThemeAttr(2130968854));
            }

            // The calendar is pinned to UTC, so the displayed day is the UTC calendar day, which
            // can differ from the device's local day near midnight.
            Timestamp ts = entry.inviteExpires;
            // A language code read from a string resource selects one of the date layouts below;
            // any unmatched code falls to the final else.
            String locale = IxravanApp.getStringRes(2131886114);
            Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            cal.setTimeInMillis(ts.getTime());
            // Calendar.MONTH is zero-based, which is why every branch prints cMonth + 1 or uses
            // cMonth directly as an array index.
            int cYear = cal.get(Calendar.YEAR);
            int cMonth = cal.get(Calendar.MONTH);
            int cDay = cal.get(Calendar.DAY_OF_MONTH);

            // Locale dependent date format
            StringBuilder builder = new StringBuilder();
            // Layout here is year, month, day separated by dots, with month and day passed through
            // ViewHelper.twoDigits.
            if ("hu".equals(locale)) {
                // hungarian
                builder.append("" + cYear);
                builder.append(".");
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append(".");
                builder.append(ViewHelper.twoDigits(cDay));
            } else if ("de".equals(locale)) {
                // german
                builder.append(ViewHelper.twoDigits(cDay));
                builder.append(".");
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append(".");
                builder.append("" + cYear);
            } else if ("uk".equals(locale)) {
                // Day/month/year with only the last two year digits; cYear % 100 is appended as a
                // plain number, so a year ending in 07 prints as 7.
                builder.append(ViewHelper.twoDigits(cDay));
                builder.append("/");
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append("/");
                builder.append("" + (cYear % 100));
            } else if ("es".equals(locale)) {
                // spanish
                builder.append(ViewHelper.twoDigits(cDay));
                builder.append("-");
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append("-");
                builder.append("" + (cYear % 100));
            } else if ("fr".equals(locale)) {
                // french
                builder.append(ViewHelper.twoDigits(cDay));
                builder.append("/");
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append("/");
                builder.append("" + cYear);
            } else if ("pt".equals(locale)) {
                // portuguese
                builder.append(ViewHelper.twoDigits(cDay));
                builder.append("/");
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append("/");
                builder.append("" + cYear);
            } else if ("br".equals(locale)) {
                // brazilian portuguese
                builder.append(ViewHelper.twoDigits(cDay));
                builder.append("/");
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append("/");
                builder.append("" + cYear);
            } else if ("it".equals(locale)) {
                // italian
                builder.append(cDay);
                builder.append("/");
                builder.append(cMonth + 1);
                builder.append("/");
                builder.append("" + cYear);
            } else if ("en".equals(locale)) {
                // English
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append("-");
                builder.append(ViewHelper.twoDigits(cDay));
                builder.append("-");
                builder.append("" + (cYear % 100));
            } else if ("ru".equals(locale)) {
                // Russian
                builder.append(ViewHelper.twoDigits(cDay));
                builder.append(".");
                builder.append(ViewHelper.twoDigits(cMonth + 1));
                builder.append(".");
                builder.append("" + cYear);
            } else {
                // The fallback writes the day number, the month name from ViewHelper.monthNames
                // indexed by the zero-based month, a comma and the full year.
                builder.append(cDay);
                builder.append(" ");
                builder.append(ViewHelper.monthNames[cMonth]);
                builder.append(", ");
                builder.append(cYear);
            }

            expirationField.setText(builder.toString());

            // Every invite row gets the same status string resource; nothing here varies it per
            // invite.
            statusField.setText(IxravanApp.getStringRes(2131886573));

            // Computed once per row and shared by both colour checks below, so they judge the
            // invite against the same "now".
            final Timestamp[] expiry = getExpiryBounds(entry);

            // InviteClickListener takes an action code: 0 for accept, 1 for decline and 2 for
            // remove, each bound to this row's Invite.
            acceptButton.setOnClickListener(new InviteClickListener(this, entry, 0));
            acceptButton.setVisibility(View.VISIBLE);

            declineButton.setOnClickListener(new InviteClickListener(this, entry, 1));
            // Decline is offered only for someone else's invite that has no score yet; INVISIBLE
            // keeps its slot so the row layout does not shift.
            if (entry.score == null && !entry.isOwnInvite) {
                declineButton.setVisibility(View.VISIBLE);
            } else {
                declineButton.setVisibility(View.INVISIBLE);
            }
            // Runs after the decline check and overrides it: an own invite with fewer than one
            // player swaps decline for remove, removing decline from layout.
            if (entry.isOwnInvite && entry.players.intValue() < 1) {
                declineButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
            } else {
                removeButton.setVisibility(View.GONE);
            }

            removeButton.setOnClickListener(new InviteClickListener(this, entry, 2));

            // Every switch branch below assigns a colour, so the -1 start value never reaches a
            // view.
            int accent = -1;
            // Accent colour depends on the saved background name and subtheme index; index 0 and 1
            // pick their own colours and any other index falls to the third colour of that
            // background.
            if (isExpiringSoon(expiry)) {

                ArrayList backgrounds = Backgrounds.adultItems;

                SharedPreferences prefs = IxravanApp.getPrefs();
                // A missing preference yields "Unknown", which matches no case and takes the
                // default colour.
                String backgroundName = prefs.getString("app.ixravan.ixravan.background_name", "Unknown");
                int subthemeIndex = prefs.getInt("app.ixravan.ixravan.background_subthemeindex", 0);

                switch (backgroundName) {
                    case "Car":
                        if (subthemeIndex == 0) {
                            accent = IxravanApp.getColorRes(2131100223);
                        } else if (subthemeIndex == 1) {
                            accent = IxravanApp.getColorRes(2131100221);
                        } else {
                            accent = IxravanApp.getColorRes(2131100222);
                        }
                        break;
                    case "Cat":
                        if (subthemeIndex == 0) {
                            accent = IxravanApp.getColorRes(2131100226);
                        } else if (subthemeIndex == 1) {
                            accent = IxravanApp.getColorRes(2131100224);
                        } else {
                            accent = IxravanApp.getColorRes(2131100225);
                        }
                        break;
                    case "Owl":
                        if (subthemeIndex == 0) {
                            accent = IxravanApp.getColorRes(2131100238);
                        } else if (subthemeIndex == 1) {
                            accent = IxravanApp.getColorRes(2131100236);
                        } else {
                            accent = IxravanApp.getColorRes(2131100237);
                        }
                        break;
                    case "Sky":
                        if (subthemeIndex == 0) {
                            accent = IxravanApp.getColorRes(2131100241);
                        } else if (subthemeIndex == 1) {
                            accent = IxravanApp.getColorRes(2131100239);
                        } else {
                            accent = IxravanApp.getColorRes(2131100240);
                        }
                        break;
                    case "Dune":
                        if (subthemeIndex == 0) {
                            accent = IxravanApp.getColorRes(2131100229);
                        } else if (subthemeIndex == 1) {
                            accent = IxravanApp.getColorRes(2131100227);
                        } else {
                            accent = IxravanApp.getColorRes(2131100228);
                        }
                        break;
                    case "Water":
                        if (subthemeIndex == 0) {
                            accent = IxravanApp.getColorRes(2131100244);
                        } else if (subthemeIndex == 1) {
                            accent = IxravanApp.getColorRes(2131100242);
                        } else {
                            accent = IxravanApp.getColorRes(2131100243);
                        }
                        break;
                    case "Forest":
                        if (subthemeIndex == 0) {
                            accent = IxravanApp.getColorRes(2131100232);
                        } else if (subthemeIndex == 1) {
                            accent = IxravanApp.getColorRes(2131100230);
                        } else {
                            accent = IxravanApp.getColorRes(2131100231);
                        }
                        break;
                    case "Garden":
                        if (subthemeIndex == 0) {
                            accent = IxravanApp.getColorRes(2131100235);
                        } else if (subthemeIndex == 1) {
                            accent = IxravanApp.getColorRes(2131100233);
                        } else {
                            accent = IxravanApp.getColorRes(2131100234);
                        }
                        break;
                    default:
                        accent = IxravanApp.getColorRes(2131100220);
                }

                // Replaces the globalId-based colours set earlier on all five text fields.
                userName.setTextColor(accent);
                gameName.setTextColor(accent);
                difficulty.setTextColor(accent);

                statusField.setTextColor(accent);
                expirationField.setTextColor(accent);
            }

            // isExpiringSoon excludes expired invites, so at most one of the two recolouring
            // blocks runs for a row.
            if (isExpired(expiry)) {

                ArrayList backgrounds = Backgrounds.adultItems;

                SharedPreferences prefs = IxravanApp.getPrefs();

                int accent1 = -1;
                // Same background and subtheme lookup as the expiring block, but every case picks
                // from a separate set of colour resources.
                String backgroundName = prefs.getString("app.ixravan.ixravan.background_name", "Unknown");
                int subthemeIndex = prefs.getInt("app.ixravan.ixravan.background_subthemeindex", 0);

                switch (backgroundName) {
                    case "Car":
                        if (subthemeIndex == 0) {
                            accent1 = IxravanApp.getColorRes(2131100193);
                        } else if (subthemeIndex == 1) {
                            accent1 = IxravanApp.getColorRes(2131100191);
                        } else {
                            accent1 = IxravanApp.getColorRes(2131100192);
                        }
                        break;
                    case "Cat":
                        if (subthemeIndex == 0) {
                            accent1 = IxravanApp.getColorRes(2131100196);
                        } else if (subthemeIndex == 1) {
                            accent1 = IxravanApp.getColorRes(2131100194);
                        } else {
                            accent1 = IxravanApp.getColorRes(2131100195);
                        }
                        break;
                    case "Owl":
                        if (subthemeIndex == 0) {
                            accent1 = IxravanApp.getColorRes(2131100208);
                        } else if (subthemeIndex == 1) {
                            accent1 = IxravanApp.getColorRes(2131100206);
                        } else {
                            accent1 = IxravanApp.getColorRes(2131100207);
                        }
                        break;
                    case "Sky":
                        if (subthemeIndex == 0) {
                            accent1 = IxravanApp.getColorRes(2131100211);
                        } else if (subthemeIndex == 1) {
                            accent1 = IxravanApp.getColorRes(2131100209);
                        } else {
                            accent1 = IxravanApp.getColorRes(2131100210);
                        }
                        break;
                    case "Dune":
                        if (subthemeIndex == 0) {
                            accent1 = IxravanApp.getColorRes(2131100199);
                        } else if (subthemeIndex == 1) {
                            accent1 = IxravanApp.getColorRes(2131100197);
                        } else {
                            accent1 = IxravanApp.getColorRes(2131100198);
                        }
                        break;
                    case "Water":
                        if (subthemeIndex == 0) {
                            accent1 = IxravanApp.getColorRes(2131100215);
                        } else if (subthemeIndex == 1) {
                            accent1 = IxravanApp.getColorRes(2131100213);
                        } else {
                            accent1 = IxravanApp.getColorRes(2131100214);
                        }
                        break;
                    case "Forest":
                        if (subthemeIndex == 0) {
                            accent1 = IxravanApp.getColorRes(2131100202);
                        } else if (subthemeIndex == 1) {
                            accent1 = IxravanApp.getColorRes(2131100200);
                        } else {
                            accent1 = IxravanApp.getColorRes(2131100201);
                        }
                        break;
                    case "Garden":
                        if (subthemeIndex == 0) {
                            accent1 = IxravanApp.getColorRes(2131100205);
                        } else if (subthemeIndex == 1) {
                            accent1 = IxravanApp.getColorRes(2131100203);
                        } else {
                            accent1 = IxravanApp.getColorRes(2131100204);
                        }
                        break;
                    default:
                        accent1 = IxravanApp.getColorRes(2131100190);
                }

                userName.setTextColor(accent1);
                gameName.setTextColor(accent1);
                difficulty.setTextColor(accent1);

                statusField.setTextColor(accent1);
                expirationField.setTextColor(accent1);

                // Overrides the earlier decline and remove visibility: an expired row keeps only
                // the accept button visible.
                declineButton.setVisibility(View.INVISIBLE);
                removeButton.setVisibility(View.GONE);

            }

            // Applied after all text colours are set and only for invite rows; the header uses
            // setDarkerBackground instead.
            ViewHelper.setThemeBackground(view);

        }

        return view;

    }

    // [0] the invite's time, [1] end of today (UTC), [2] end of the day three days from now (UTC)
    public static Timestamp[] getExpiryBounds(Invite invite) {

        // Both bounds are built from the current time at each call, so the same invite can move
        // between categories as the days pass.
        Timestamp[] expiry = new Timestamp[3];

        expiry[0] = invite.inviteExpires;

        // Starts at the current instant; only hour, minute and second are overwritten, so the
        // current milliseconds remain in the bound.
        Calendar cal1 = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal1.set(Calendar.HOUR_OF_DAY, 23);
        cal1.set(Calendar.MINUTE, 59);
        cal1.set(Calendar.SECOND, 59);

        // The end of the current UTC day, at 23:59:59.
        expiry[1] = new Timestamp(cal1.getTimeInMillis());

        Calendar cal2 = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // The date is moved forward three days before the time of day is set, giving 23:59:59 UTC
        // three days after today.
        cal2.add(Calendar.DATE, 3);
        cal2.set(Calendar.HOUR_OF_DAY, 23);
        cal2.set(Calendar.MINUTE, 59);
        cal2.set(Calendar.SECOND, 59);

        expiry[2] = new Timestamp(cal2.getTimeInMillis());

        return expiry;

    }

    /**
     * Strict before: an invite counts as expired when its timestamp is earlier than the end of
     * today in UTC, which includes expiry times still ahead later today.
     */
    public static boolean isExpired(Timestamp[] expiry) {

        // A null expiry[0], from an invite without inviteExpires, makes this throw.
        if (expiry[0].before(expiry[1])) {

            return true;

        } else {

            return false;

        }

    }

    /**
     * Covers the window from the end of today up to the end of the day three days ahead; for
     * example, an expiry at noon UTC two days from now falls inside it, and one at noon UTC five
     * days from now does not.
     */
    public static boolean isExpiringSoon(Timestamp[] expiry) {
        if (!isExpired(expiry) && expiry[0].before(expiry[2])) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Makes two checkboxes act as a radio pair for one flag: box1 reflects the starts-with setting
     * and box2 its negation; isNameRadio picks nameStartsWith or gameNameStartsWith.
     */
    public final void bindCheckBoxes(CheckBox box1, CheckBox box2, boolean isNameRadio) {

        // Each box's state is set before its new listener is attached, so these setChecked calls
        // do not reach the listeners created here.
        box1.setChecked((isNameRadio)
                            ? nameStartsWith
                            : gameNameStartsWith);
        // Each listener receives the opposite box, the same isNameRadio value and index 0 for box1
        // or 1 for box2.
        box1.setOnCheckedChangeListener(new InviteCheckListener(this, isNameRadio, box2, 0));

        box2.setChecked(isNameRadio
                            ? !nameStartsWith
                            : !gameNameStartsWith);
        box2.setOnCheckedChangeListener(new InviteCheckListener(this, isNameRadio, box1, 1));

    }

    /**
     * NFKD splits accented letters into a base letter plus combining marks and also expands
     * compatibility characters, so "Ångström" becomes "Angstrom" once the marks are removed.
     */
    public static String stripAccents(String input) {
        // Decompose combined characters into base + diacritic
        String s = Normalizer.normalize(input, Normalizer.Form.NFKD);
        // Remove all diacritic marks (Unicode combining marks)
        return s.replaceAll("\\p{M}", "");
    }

    /**
     * Each check uses continue to reject an invite at the first failed test, so only invites
     * passing every active filter reach filteredInvites, and their order follows invites.
     */
    public final void applyFilters() {

        // A fresh list is built instead of clearing the old one, so any caller still holding the
        // previous list reference keeps its contents.
        filteredInvites = new ArrayList();

        for (Object o : invites) {

            Invite invite = (Invite) o;

            String nickname = invite.nickname;
            String gameName = invite.gameName;
            Integer inviteLevel = invite.gameLevel;

            // Bounds use the current time, so the same filters can give different results on a
            // later call.
            Timestamp[] expiry = getExpiryBounds(invite);
            Log.d("*#*#*INVITEFILTER", "Nickname: " + nickname);

            // Nickname filter
            if (nameStartsWith) {
                // Assumes nickname is non-null whenever nameFilter is set, because stripAccents
                // normalizes it.
                if (nameFilter != null && !startsWithIgnoreCase(nickname, nameFilter)) {
                    Log.d("*#*#*INVITEFILTER", "*** Name starts fails");
                    continue;
                }
            }
            if (!nameStartsWith) {
                if (nameFilter != null && !containsIgnoreCase(nickname, nameFilter)) {
                    Log.d("*#*#*INVITEFILTER", "*** Name contains fails");
                    continue;
                }
            }

            // Game name filter
            if (gameNameStartsWith) {
                if (gameNameFilter != null && !startsWithIgnoreCase(gameName, gameNameFilter)) {
                    Log.d("*#*#*INVITEFILTER", "*** Gamename starts fails");
                    continue;
                }
            }
            if (!gameNameStartsWith) {
                if (gameNameFilter != null && !containsIgnoreCase(gameName, gameNameFilter)) {
                    Log.d("*#*#*INVITEFILTER", "*** Gamename starts fails");
                    continue;
                }
            }

            // Level filters are one-based, invite levels zero-based
            if (level != null && inviteLevel.intValue() != level.intValue() - 1) {
                Log.d("*#*#*INVITEFILTER", "*** Level fails");
                continue;
            }
            if (minLevel != null && inviteLevel.intValue() < minLevel.intValue() - 1) {
                Log.d("*#*#*INVITEFILTER", "*** Min level fails");
                continue;
            }
            if (maxLevel != null && inviteLevel.intValue() > maxLevel.intValue() - 1) {
                Log.d("*#*#*INVITEFILTER", "*** Max level fails");
                continue;
            }

            // Global filter
            if (!showGlobal && invite.globalId.longValue() != 0L) {
                Log.d("*#*#*INVITEFILTER", "*** Global fails");
                continue;
            }
            // Private filter
            if (!showPrivate && invite.globalId.longValue() == 0L) {
                Log.d("*#*#*INVITEFILTER", "*** Private fails");
                continue;
            }

            // Expired filter
            if (!showExpired && isExpired(expiry)) {
                Log.d("*#*#*INVITEFILTER", "*** Expired fails");
                continue;
            }
            // Expiring soon filter
            if (!showExpiring && isExpiringSoon(expiry)) {
                Log.d("*#*#*INVITEFILTER", "*** Expires fails");
                continue;
            }
            // Neither expired nor expiring soon
            if (!showLater && !isExpired(expiry) && !isExpiringSoon(expiry)) {
                Log.d("*#*#*INVITEFILTER", "*** Later fails");
                continue;
            }

            // Only owner
            if (ownerOnly && !invite.isOwnInvite) {
                Log.d("*#*#*INVITEFILTER", "*** Not the owner");
                continue;
            }
            // or only player
            if (participatedOnly && invite.score == null) {
                Log.d("*#*#*INVITEFILTER", "*** Not participated");
                continue;
            }

            Log.d("*#*#*INVITEFILTER", "### Passed");
            filteredInvites.add(invite);

        }

        // Tells the list to re-query getCount and getView, which now read the new filteredInvites.
        notifyDataSetChanged();

    }

    /**
     * Both strings lose accents first, then are compared in lower and in upper case; the
     * upper-case pass catches letters whose case mapping changes length, so "Straße" contains "SS"
     * only after upper-casing to "STRASSE".
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        String s = stripAccents(str);
        String t = stripAccents(searchStr);

        // toLowerCase and toUpperCase without arguments use the default locale's case rules.
        if (s.toLowerCase().contains(t.toLowerCase())) {
            return true;
        }
        if (s.toUpperCase().contains(t.toUpperCase())) {
            return true;
        }

        return false;
    }

    /**
     * Same accent stripping and two-case comparison as containsIgnoreCase, applied to a prefix;
     * "Éva" starts with "ev" because the accent is removed before comparing.
     */
    public static boolean startsWithIgnoreCase(String str, String prefix) {
        // Remove diacritics from both strings
        String s = stripAccents(str);
        String p = stripAccents(prefix);

        if (s.toLowerCase().startsWith(p.toLowerCase())) {
            return true;
        }
        if (s.toUpperCase().startsWith(p.toUpperCase())) {
            return true;
        }

        return false;
    }

}
