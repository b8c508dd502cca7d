/*
 * Backs two kinds of list with one adapter, chosen by the kind passed at construction. Kind 0
 * shows a MenuItem2 array as menu rows, colouring each row by its key. Its title and description
 * each get a SelectionClickListener that forwards taps to the activity's onHamburgerItemSelected.
 * Any other kind shows a header row and then one row per GameInfo in a List, where row n shows
 * entry n - 1 and the checkbox and delete text get ToggleClickListener instances. Because items is
 * cast to the type each kind expects, it must hold a MenuItem2[] for kind 0 and a List otherwise.
 */
package app.ixravan.listeners;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;

import java.util.List;

import app.ixravan.offline.GameInfo;
import app.ixravan.offline.ToggleClickListener;

public final class GameListAdapter extends BaseAdapter {
    /**
     * Holds a MenuItem2[] in kind 0 or a List of GameInfo in other kinds. setItems only accepts
     * the array, so the list has to be stored in this field directly.
     */
    public Object items;
    /**
     * Used as the title typeface in kind 0 rows only, and it must be a Typeface.
     */
    public Object typeface;
    /**
     * Receives menu selections in kind 0 and supplies the layout inflater in other kinds. It must
     * be set before list rows are built and before menu rows are clicked.
     */
    public MenuBaseActivity activity;
    /** The offline page's DialogHost; its target is the page that a toggled game refreshes. */
    public DialogHost callback;
    public final int kind;

    public GameListAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Replaces the menu array and tells attached views to redraw.
     */
    public void setItems(MenuItem2[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final int getCount() {
        switch(kind) {
            case 0:
                MenuItem2[] menu = (MenuItem2[]) this.items;
                // A null menu array counts as zero rows.
                return menu == null ? 0 : menu.length;
            default:
                // The extra row is the header, so three games give four rows. A null list throws
                // here.
                return ((List) this.items).size() + 1;
        }
    }

    public final Object getItem(int i) {
        switch(kind) {
            case 0:
                return ((MenuItem2[]) this.items)[i];
            default:
                // Position 0 is the header and has no item, so it returns null.
                return i == 0 ? null : ((List) this.items).get(i - 1);
        }
    }

    /**
     * Both kinds use the position itself as the id.
     */
    public final long getItemId(int i) {
        switch(kind) {
            case 0:
                return (long) i;
            default:
                return (long) i;
        }
    }

    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        switch(kind) {
            case 0: {
                int count;
                FrameLayout badge;
                // A recycled row is reused when one is given. That is why every view below is set
                // on each bind instead of relying on inflated defaults.
                View view = convertView == null ? IxravanApp.getLayoutInflater().inflate(2131558496, viewGroup, false) : convertView;
                TextView titleView = (TextView) view.findViewById(R.id.txt_gameTitleO);
                TextView descriptionView = (TextView) view.findViewById(2131362304);
                // Visibility 0 is VISIBLE and 8 is GONE, so a hidden badge takes no space. Both
                // branches set it because the row may be recycled.
                if (((MenuItem2[]) this.items)[position].badgeVisible) {
                    badge = (FrameLayout) view.findViewById(R.id.icon_hamburgerBadge);
                    badge.setVisibility(0);
                } else {
                    badge = (FrameLayout) view.findViewById(R.id.icon_hamburgerBadge);
                    badge.setVisibility(8);
                }
                titleView.setTypeface((Typeface) this.typeface);
                // For the "age" key, the title ignores titleRes and picks one of two strings by
                // IxravanApp.isAgeOverage(). Other keys use titleRes.
                titleView.setText(IxravanApp.getStringRes("age".equals(((MenuItem2[]) this.items)[position].key)? (IxravanApp.isAgeOverage() ? 2131886416:2131886358):((MenuItem2[]) this.items)[position].titleRes));
                // A non-null label takes priority over descriptionRes.
                descriptionView.setText(((MenuItem2[]) this.items)[position].label != null ? ((MenuItem2[]) this.items)[position].label : IxravanApp.getStringRes(((MenuItem2[]) this.items)[position].descriptionRes));
                titleView.setTag(((MenuItem2[]) this.items)[position].key);
                descriptionView.setTag(((MenuItem2[]) this.items)[position].key);
                titleView.setClickable(true);
                descriptionView.setClickable(true);
                // Both listeners carry the same position and end in onHamburgerItemSelected; kinds
                // 0 and 1 differ only in their log line.
                titleView.setOnClickListener(new SelectionClickListener(this, position, 0));
                descriptionView.setOnClickListener(new SelectionClickListener(this, position, 1));
                // The first matching test picks the text colour, which is held in count. The order
                // is exact keys "play", "help", "multi" and "rate", then any "dbg_" prefix, then
                // the highlighted flag. "rate" and the fallback share one attribute. A null key
                // passes the equals tests and throws at startsWith.
                String key = ((MenuItem2[]) this.items)[position].key;
                if ("play".equals(key)) {
                    count = IxravanApp.resolveThemeAttr(R.attr.border_green);
                } else if ("help".equals(key)) {
                    count = IxravanApp.resolveThemeAttr(R.attr.border_yellow);
                } else if ("multi".equals(key)) {
                    count = IxravanApp.resolveThemeAttr(R.attr.border_blue);
                } else if ("rate".equals(key)) {
                    count = IxravanApp.resolveThemeAttr(2130968856);
                } else if (key.startsWith("dbg_")) {
                    count = IxravanApp.resolveThemeAttr(R.attr.border_red);
                } else if (((MenuItem2[]) this.items)[position].highlighted) {
                    count = IxravanApp.resolveThemeAttr(2130968847);
                } else {
                    count = IxravanApp.resolveThemeAttr(2130968856);
                }
                titleView.setTextColor(count);
                descriptionView.setTextColor(count);
                return view;
            }
            default: {
                // List rows are inflated fresh on every call without a parent, and convertView is
                // never reused.
                View view;
                LayoutInflater inflater = this.activity.getLayoutInflater();
                // Row 0 is the header, holding the count label and the show-all toggle.
                if (position == 0) {
                    view = inflater.inflate(R.layout.list_item_game_header, null);

                    TextView labelCount = (TextView) view.findViewById(R.id.txt_CountGroups);
                    TextView schowAll = (TextView) view.findViewById(R.id.txt_ShowAll);
                    schowAll.getTag().toString();
                    labelCount.setText(IxravanApp.getStringRes(R.string.longTxt_offline06));
                    schowAll.setOnClickListener(new ToggleClickListener2(schowAll, labelCount, 2));
                } else{
                view = inflater.inflate(R.layout.list_item_game,  null);
                // Row n maps to list entry n - 1 because of the header row.
                final GameInfo gameInfo = (GameInfo) ((List<GameInfo>) this.items).get(position - 1);
                String gameName = (String) gameInfo.names.get(IxravanApp.getStringRes(R.string.game_lang));
                // Falls back to the "en" name when there is none for the current game_lang string.
                String label = (gameName == null ? (String) gameInfo.names.get("en") : gameName);
                TextView labelTextView = (TextView) view.findViewById(R.id.txt_gameDescO);
                labelTextView.setText(label);
                TextView txtOnDelete = (TextView) view.findViewById(R.id.txt_onDelete);
                CheckBox chkEnable = (CheckBox) view.findViewById(R.id.chk_enable);
                FrameLayout gameColorBoxO = (FrameLayout) view.findViewById(R.id.icon_gameColorBox);
                int order = gameInfo.order;
                Log.d("*#*#*OFFLINE", "OrderCode: " + order);
                // Integer division groups order into bands of 100. Order 420 gives 0 (green), 350
                // gives 1 (blue) and 250 gives 2 (orange). Order 150 gives 3 and order 500 or more
                // gives a negative code, and both fall to yellow.
                int colorCode = 4 - (order/100);
                Log.d("*#*#*OFFLINE", "ColorCode: " + colorCode);
                switch(colorCode) {
                    case 0: gameColorBoxO.setBackgroundColor(IxravanApp.resolveThemeAttr(R.attr.border_green)); break;
                    case 1: gameColorBoxO.setBackgroundColor(IxravanApp.resolveThemeAttr(R.attr.border_blue)); break;
                    case 2: gameColorBoxO.setBackgroundColor(IxravanApp.resolveThemeAttr(R.attr.border_orange)); break;
                    default: gameColorBoxO.setBackgroundColor(IxravanApp.resolveThemeAttr(R.attr.border_yellow)); break;
                }
                // Kind 0 is bound to the checkbox and kind 1 to the delete text, both with the
                // same GameInfo.
                chkEnable.setOnClickListener(new ToggleClickListener(this, gameInfo, 0));
                txtOnDelete.setOnClickListener(new ToggleClickListener(this, gameInfo, 1));
                // Enabled games get a checkbox that cannot be toggled; their txt_onDelete shows
                // (0), others keep it INVISIBLE (4), so it still takes layout space.
                if (gameInfo.enabled) {
                    txtOnDelete.setVisibility(0);
                    chkEnable.setEnabled(false);
                    chkEnable.setClickable(false);
                } else {
                    txtOnDelete.setVisibility(4);
                }
                TextView count_Content = (TextView) view.findViewById(R.id.txt_CountContent);
                // The content count is always visible, but its text is set below only for games
                // that are not enabled and have a listed label. Otherwise the layout's own text
                // stays.
                count_Content.setVisibility(0);
                if (gameInfo.enabled) {
                    // The box is checked only when expanded equals 1; null or any other value
                    // leaves it unchecked. Enabled games show yellow when unchecked and red when
                    // checked, and only the unchecked case recolours the delete text.
                    if (gameInfo.expanded == null || gameInfo.expanded != 1) {
                        chkEnable.setTextColor(IxravanApp.resolveThemeAttr(R.attr.border_yellow));
                        chkEnable.setButtonTintList(ColorStateList.valueOf(IxravanApp.resolveThemeAttr(R.attr.border_yellow)));
                        chkEnable.setChecked(false);
                        txtOnDelete.setTextColor(IxravanApp.resolveThemeAttr(R.attr.border_yellow));
                    } else {
                        chkEnable.setTextColor(IxravanApp.resolveThemeAttr(R.attr.border_red));
                        chkEnable.setButtonTintList(ColorStateList.valueOf(IxravanApp.resolveThemeAttr(R.attr.border_red)));
                        chkEnable.setChecked(true);
                    }
                } else {
                    // Games that are not enabled show red when unchecked and green when checked.
                    if (gameInfo.expanded == null || gameInfo.expanded != 1) {
                        chkEnable.setTextColor(IxravanApp.resolveThemeAttr(R.attr.border_red));
                        chkEnable.setButtonTintList(ColorStateList.valueOf(IxravanApp.resolveThemeAttr(R.attr.border_red)));
                        chkEnable.setChecked(false);
                    } else {
                        chkEnable.setTextColor(IxravanApp.resolveThemeAttr(R.attr.border_green));
                        chkEnable.setButtonTintList(ColorStateList.valueOf(IxravanApp.resolveThemeAttr(R.attr.border_green)));
                        chkEnable.setChecked(true);
                    }
                    // A switch on a String throws on a null label, and an unlisted label leaves
                    // the count text as inflated. Each case fills txtCount_Unit00 with a fixed
                    // number; for example, "cats" gives 21.
                    switch (gameInfo.label) {
                        case "wordmemory": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),1));
                            break;
                        }
                        case "mandala": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),7));
                            break;
                        }
                        case "colors": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),2));
                            break;
                        }
                        case "states": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),1));
                            break;
                        }
                        case "capitals": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),1));
                            break;
                        }
                        case "romans": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),1));
                            break;
                        }
                        case "buildings": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),10));
                            break;
                        }
                        case "traffic": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),7));
                            break;
                        }
                        case "clock": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),13));
                            break;
                        }
                        case "dogs": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),11));
                            break;
                        }
                        case "cats": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),21));
                            break;
                        }
                        case "animals": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),14));
                            break;
                        }
                        case "abc": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),1));
                            break;
                        }
                        case "mathematics": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),1));
                            break;
                        }
                        case "chemistry": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),1));
                            break;
                        }
                        case "plants": {
                            count_Content.setText(String.format(IxravanApp.getStringRes(R.string.txtCount_Unit00),12));
                            break;
                        }
                    }
                }
                }
                return view;
                }
            }
        }
}
