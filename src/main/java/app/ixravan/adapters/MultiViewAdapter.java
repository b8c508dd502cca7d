/*
 * Backs a list with one of three row layouts, picked by viewType: leaderboard entries, per-game
 * level progress, or the main page's word entries. Each type reports one more row than items
 * holds. Position 0 is a header built from the same layout as the data rows, so getItem and
 * getView subtract one from the position to reach items. Callers must set activity and items
 * before the list asks for rows. getView inflates through activity, and the default type casts
 * activity to Page_Main.
 */
package app.ixravan.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.spans.ViewHelper;

import app.ixravan.game.GameInfo;

import app.ixravan.listeners.MenuBaseActivity;

import app.ixravan.util.StringUtils;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Main;

import messaging.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

public final class MultiViewAdapter extends BaseAdapter
{
    /**
     * Only 0 and 1 are named; any other viewType value falls to the default branches, which build
     * the main page rows.
     */
    private static final int VIEW_TYPE_LEADERBOARD = 0;
    private static final int VIEW_TYPE_GAME_PROGRESS = 1;

    /**
     * Supplies the layout inflater in getView; under the default view type it must be a Page_Main,
     * or the cast there throws ClassCastException.
     */
    public MenuBaseActivity activity;
    public List items;   // rows shown below the header row
    /**
     * Fixed at construction; it picks the branch taken in getCount, getItem and getView.
     */
    public final int viewType;

    public MultiViewAdapter (int tp)
    {
        this.viewType = tp;
    }// MultiViewAdapter

    /**
     * Returns the last two characters of the string StringUtils.concat builds from x and "000";
     * getView uses it for the hours, minutes and seconds of a leaderboard time.
     */
    public static String twoDigits (int x)
    {
        String y = StringUtils.concat (x, "000");
        return y.substring (y.length () - 2);
    }// twoDigits

    /**
     * Every view type adds one row for the header, so 3 items give a count of 4; a null items list
     * throws NullPointerException here.
     */
    @Override public final int getCount ()
    {
        switch (viewType)
            {
                case VIEW_TYPE_LEADERBOARD: return this.items.size () + 1;
                case VIEW_TYPE_GAME_PROGRESS: return this.items.size () + 1;
                default : return ((ArrayList) this.items).size () + 1;
            }
    }// getCount

    /**
     * Position 0 maps to an empty string standing for the header; any other position p maps to
     * items.get(p - 1), so position 1 returns the first item.
     */
    @Override public final Object getItem (int position)
    {
        switch (viewType)
            {
                case VIEW_TYPE_LEADERBOARD: return position == 0 ? "" : (LeaderboardEntry) this.items.get (position - 1);
                case VIEW_TYPE_GAME_PROGRESS: return position == 0 ? "" : this.items.get (position - 1);
                default : return position == 0 ? "" : ((ArrayList) this.items).get (position - 1);
            }
    }// getItem

    /**
     * Every view type uses the row position itself as the id.
     */
    @Override public final long getItemId (int position)
    {
        switch (viewType)
            {
                case VIEW_TYPE_LEADERBOARD:
                case VIEW_TYPE_GAME_PROGRESS:
                default : return position;
            }

    }// getItemId

    /**
     * A recycled convertView may have been either a header or a data row, so each branch sets back
     * every visibility, background and colour that the other branch changes.
     */
    @Override public final View getView (int position, View convertView, ViewGroup parent)
    {
        View view;
        switch (viewType)
            {
                case VIEW_TYPE_LEADERBOARD:

                    // A new row is inflated only when the list offers no view to reuse.
                    if (convertView == null) view = activity.getLayoutInflater ().inflate (2131558481, null);
                    else view = convertView;   // assume recycling

                    // The header fills the four columns with fixed texts looked up through
                    // IxravanApp.getStringRes.
                    if (position == 0)
                        {
                            TextView rank_txt = (TextView) view.findViewById (R.id.leaderboard_rank);
                            TextView usrnick_txt = (TextView) view.findViewById (R.id.leaderboard_user);
                            TextView att_num_txt = (TextView) view.findViewById (R.id.leaderboard_attempts);
                            TextView time_txt = (TextView) view.findViewById (R.id.leaderboard_time);

                            rank_txt.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886186));
                            usrnick_txt.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886185));
                            att_num_txt.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886184));
                            time_txt.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886188));

                            // The darker background and secondary text colour set here stay on the
                            // view when it is reused, which is why the data row branch resets
                            // both.
                            ViewHelper.setDarkerBackground (view);
                            ViewHelper.setTextColorSecondary (rank_txt);
                            ViewHelper.setTextColorSecondary (usrnick_txt);
                            ViewHelper.setTextColorSecondary (att_num_txt);
                            ViewHelper.setTextColorSecondary (time_txt);
                        }
                    else
                        {
                            // A time of 1 hour, 5 minutes and 9 seconds is built as the three
                            // twoDigits results joined by colons.
                            LeaderboardEntry le = (LeaderboardEntry) this.items.get (position - 1);
                            String time_st = twoDigits (le.hours) + ":" + twoDigits (le.minutes) + ":" + twoDigits (le.seconds);

                            TextView rank_txt = view.findViewById (R.id.leaderboard_rank);
                            TextView usrnick_txt = view.findViewById (R.id.leaderboard_user);
                            TextView att_num_txt = view.findViewById (R.id.leaderboard_attempts);
                            TextView time_txt = view.findViewById (R.id.leaderboard_time);

                            // A negative rank marks a placeholder row that shows only "..." in the
                            // nickname column and blanks the other three.
                            if (le.rank < 0)
                                {
                                    rank_txt.setText ("");
                                    usrnick_txt.setText ("...");
                                    att_num_txt.setText ("");
                                    time_txt.setText ("");
                                }
                            else
                                {
                                    rank_txt.setText ("" + le.rank);
                                    usrnick_txt.setText (le.userNick);
                                    att_num_txt.setText ("" + le.attempts);
                                    time_txt.setText (time_st);
                                }

                            // Restores the theme background a recycled header row may have
                            // darkened.
                            ViewHelper.setThemeBackground (view);

                            // The owner flag is tested first, so an entry that is both owner and
                            // self gets the owner colour; rows with neither flag get the primary
                            // text colour, which also undoes the header's secondary colour.
                            if (le.owner)
                                {
                                    rank_txt.setTextColor (app.ixravan.ixravan.IxravanApp.resolveThemeAttr (2130968847));
                                    usrnick_txt.setTextColor (app.ixravan.ixravan.IxravanApp.resolveThemeAttr (2130968847));
                                    att_num_txt.setTextColor (app.ixravan.ixravan.IxravanApp.resolveThemeAttr (2130968847));
                                    time_txt.setTextColor (app.ixravan.ixravan.IxravanApp.resolveThemeAttr (2130968847));
                                }
                            else
                                {
                                    if (le.self)
                                        {
                                            rank_txt.setTextColor (app.ixravan.ixravan.IxravanApp.resolveThemeAttr (2130968854));
                                            usrnick_txt.setTextColor (app.ixravan.ixravan.IxravanApp.resolveThemeAttr (2130968854));
                                            att_num_txt.setTextColor (app.ixravan.ixravan.IxravanApp.resolveThemeAttr (2130968854));
                                            time_txt.setTextColor (app.ixravan.ixravan.IxravanApp.resolveThemeAttr (2130968854));
                                        }
                                    else
                                        {
                                            ViewHelper.setTextColorPrimary (rank_txt);
                                            ViewHelper.setTextColorPrimary (usrnick_txt);
                                            ViewHelper.setTextColorPrimary (att_num_txt);
                                            ViewHelper.setTextColorPrimary (time_txt);
                                        }// plain row
                                }// not an owner

                        }// else not the header

                    return view;
                // The leaderboard case returns before reaching here.
                case VIEW_TYPE_GAME_PROGRESS:
                    // Unlike the leaderboard branch, this inflation passes parent with
                    // attachToRoot false.
                    if (convertView == null) view = activity.getLayoutInflater ().inflate (2131558508, parent, false);
                    else view = convertView;   // assume recycling

                    // The header shows only the header text and hides the table row of level
                    // cells.
                    if (position == 0)
                        {
                            TextView main_header = view.findViewById (R.id.play_swipe_header_text);
                            ViewGroup game_progress_tr = view.findViewById (R.id.play_swipe_table_row1);
                            game_progress_tr.setVisibility (View.GONE);
                            main_header.setVisibility (View.VISIBLE);

                            TextView game_progress_name_txt = view.findViewById (R.id.play_swipe_progress_title);
                            game_progress_name_txt.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886965));
                            main_header.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886966));

                            ViewHelper.setDarkerBackground (view);
                            ViewHelper.setDarkerBackground (main_header);
                            ViewHelper.setDarkerBackground (game_progress_name_txt);

                            // Leaves the switch, and the view is returned at the end of the
                            // method.
                            break;
                        }// header

                    // A data row reverses the header's visibilities, since a recycled header view
                    // arrives with the table row hidden.
                    TextView main_header = view.findViewById (R.id.play_swipe_header_text);
                    ViewGroup game_progress_tr = view.findViewById (R.id.play_swipe_table_row1);
                    game_progress_tr.setVisibility (View.VISIBLE);
                    main_header.setVisibility (View.GONE);

                    ViewHelper.setThemeBackground (view);
                    ViewHelper.setThemeBackground (game_progress_tr);

                    TextView game_name_txt = view.findViewById (R.id.play_swipe_progress_title);
                    ViewHelper.setThemeBackground (game_name_txt);

                    // The two arrays hold 15 cells each; index i in both refers to the same level,
                    // one cell per row of the progress table.
                    TextView[] lvlArra = new TextView[]
                            {
                                    view.findViewById (R.id.prog_lv_0_i_0),
                                    view.findViewById (R.id.prog_lv_1_i_0),
                                    view.findViewById (R.id.prog_lv_2_i_0),
                                    view.findViewById (R.id.prog_lv_3_i_0),
                                    view.findViewById (R.id.prog_lv_4_i_0),
                                    view.findViewById (R.id.prog_lv_5_i_0),
                                    view.findViewById (R.id.prog_lv_6_i_0),
                                    view.findViewById (R.id.prog_lv_7_i_0),
                                    view.findViewById (R.id.prog_lv_8_i_0),
                                    view.findViewById (R.id.prog_lv_9_i_0),
                                    view.findViewById (R.id.prog_lv_10_i_0),
                                    view.findViewById (R.id.prog_lv_11_i_0),
                                    view.findViewById (R.id.prog_lv_12_i_0),
                                    view.findViewById (R.id.prog_lv_13_i_0),
                                    view.findViewById (R.id.prog_lv_14_i_0)
                            };

                    TextView[] lvlArra0 = new TextView[]
                            {
                                    view.findViewById (R.id.prog_lv_0),
                                    view.findViewById (R.id.prog_lv_1),
                                    view.findViewById (R.id.prog_lv_2),
                                    view.findViewById (R.id.prog_lv_3),
                                    view.findViewById (R.id.prog_lv_4),
                                    view.findViewById (R.id.prog_lv_5),
                                    view.findViewById (R.id.prog_lv_6),
                                    view.findViewById (R.id.prog_lv_7),
                                    view.findViewById (R.id.prog_lv_8),
                                    view.findViewById (R.id.prog_lv_9),
                                    view.findViewById (R.id.prog_lv_10),
                                    view.findViewById (R.id.prog_lv_11),
                                    view.findViewById (R.id.prog_lv_12),
                                    view.findViewById (R.id.prog_lv_13),
                                    view.findViewById (R.id.prog_lv_14_0)
                            };// lvlArra0

                    // In this view type items must hold GameInfo objects, or the cast throws
                    // ClassCastException.
                    GameInfo gi = (GameInfo) this.items.get (position - 1);
                    game_name_txt.setText (gi.gameName);

                    int i;
                    // Cells below maxLevel are shown and coloured; i keeps its final value so the
                    // next loop hides the rest. For example, with maxLevel 8 and finalLevel0 6,
                    // cells 0 to 4 get the first band drawable, cell 5 the second, cells 6 and 7
                    // the shared drawable of the else branch, and cells 8 to 14 are hidden.
                    // maxLevel must not exceed 15, the array length.
                    for (i = 0; i < gi.maxLevel; i++)
                        {
                            // Visibility is set again on each bind because a reused view may have
                            // hidden these cells for a game with fewer levels.
                            lvlArra[i].setVisibility (View.VISIBLE);
                            lvlArra0[i].setVisibility (View.VISIBLE);

                            // The first finalLevel0 cells of the first row get a drawable chosen
                            // by the band of five levels that i falls in.
                            if (i < gi.finalLevel0)
                                {
                                    if (i < 5)
                                        lvlArra[i].setBackground (IxravanApp.getDrawableRes (2131231392));   // levels 0-4
                                    else if (i < 10)
                                        lvlArra[i].setBackground (IxravanApp.getDrawableRes (2131231393));   // levels 5-9
                                    else
                                        lvlArra[i].setBackground (IxravanApp.getDrawableRes (2131231394));   // levels 10-14
                                }
                            else
                                {
                                    lvlArra[i].setBackground (IxravanApp.getDrawableRes (2131231391));
                                }// deactivated

                            // The second row is coloured the same way, counted against finalLevel1
                            // and with its own three band drawables; cells past that count share
                            // the drawable used in the first row's else branch.
                            if (i < gi.finalLevel1)
                                {
                                    if (i < 5)
                                        lvlArra0[i].setBackground (IxravanApp.getDrawableRes (2131231388));   // levels 0-4
                                    else if (i < 10)
                                        lvlArra0[i].setBackground (IxravanApp.getDrawableRes (2131231389));   // levels 5-9
                                    else
                                        lvlArra0[i].setBackground (IxravanApp.getDrawableRes (2131231390));   // levels 10-14
                                }
                            else
                                {
                                    lvlArra0[i].setBackground (IxravanApp.getDrawableRes (2131231391));
                                }// deactivated
                        }// for

                    // INVISIBLE rather than GONE keeps the space of the unused cells in the
                    // layout.
                    for (; i < 15; i++)
                        {
                            lvlArra[i].setVisibility (View.INVISIBLE);
                            lvlArra0[i].setVisibility (View.INVISIBLE);
                        }// for

                    break;
                default : // PAGE_MAIN
                    // This branch reaches the inflater through a cast to Page_Main, so activity
                    // must be a Page_Main when viewType is neither 0 nor 1.
                    if (convertView == null) view = ((Page_Main) this.activity).getLayoutInflater ().inflate (IxravanApp.getLayoutRes (2131558522), null);
                    else view = convertView;   // assume recycling

                    // The header puts three column titles in place, removes the discuss button and
                    // leaves the far right header invisible, so it still holds its space.
                    if (position == 0)
                        {
                            TextView rank_txt = (TextView) view.findViewById (R.id.rank);
                            TextView usrnick_txt = (TextView) view.findViewById (R.id.user);
                            TextView att_num_txt = (TextView) view.findViewById (R.id.score);
                            Button discuss_btn = (Button) view.findViewById (R.id.discuss_bun);
                            TextView farcolhdr_txt = (TextView) view.findViewById (R.id.farright_column_header);

                            rank_txt.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886614));
                            usrnick_txt.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886615));
                            att_num_txt.setText (app.ixravan.ixravan.IxravanApp.getStringRes (2131886616));
                            discuss_btn.setVisibility (View.GONE);
                            farcolhdr_txt.setVisibility (View.INVISIBLE);

                            ViewHelper.setDarkerBackground (view);
                            break;
                        }// header

                    // In this view type items must be an ArrayList of WordEntry objects; a row
                    // with any other element type throws ClassCastException.
                    TextView rank_txt = view.findViewById (R.id.rank);
                    TextView usrnick_txt = view.findViewById (R.id.user);
                    TextView att_num_txt = view.findViewById (R.id.score);
                    Button discuss_btn = view.findViewById (R.id.discuss_bun);
                    TextView farcolhdr_txt = view.findViewById (R.id.farright_column_header);

                    WordEntry we = (WordEntry) ((ArrayList) this.items).get (position - 1);
                    // The player's nickname wins; null or empty falls back to the player id.
                    String sor = we.playerNickname;
                    if (sor == null) sor = we.playerId;
                    if (sor.length () < 1) sor = we.playerId;   // empty nickname falls back to the player id

                    // The three columns are filled in the order player name, game name and player
                    // rank.
                    rank_txt.setText (sor);

                    usrnick_txt.setText (we.gameName);
                    att_num_txt.setText ("" + we.playerRank);
                    // Reverses the header's hiding: the far right header is removed and the
                    // discuss button is shown again.
                    farcolhdr_txt.setVisibility (View.GONE);
                    discuss_btn.setVisibility (View.VISIBLE);
                    // A new listener is attached on every bind, so a reused button reports the
                    // entry of its current row and not one bound earlier.
                    discuss_btn.setOnClickListener (new ActionClickListener (5, this, we));
                    ViewHelper.setThemeBackground (view);

                    break;
            }

        // The game progress and default branches both break out of the switch to reach this
        // return.
        return view;
    }// getView
}// MultiViewAdapter
