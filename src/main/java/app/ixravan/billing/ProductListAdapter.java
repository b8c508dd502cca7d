/*
 * Feeds product rows to a list shown in the purchase dialog, building each row's view from a
 * ProductItem and the current purchase mode. getView decides for each row which notes, owned
 * counts, limits and buy button appear, reading level unlock state, ad state and offline download
 * counters from the app's preferences. updateHints and updateLives write fresh counts into the
 * owned field of the hint and life rows, which the next getView then displays. isAvailableForMode
 * filters product ids by purchaseMode. Click listeners are created for each row and receive this
 * adapter together with the row's item.
 */
package app.ixravan.billing;

import android.content.SharedPreferences;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;


import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiActionClickListener;

import spans.GoOfflineDialogCallback;
import app.spans.PayloadDialog;

import stats.UserStats;

import java.util.ArrayList;
import java.util.TreeMap;

public final class ProductListAdapter extends BaseAdapter {
    public MenuBaseActivity activity;
    public GoOfflineDialogCallback callback;
    /** The product dialog showing this list, while it is open. */
    public PayloadDialog dialog;
    public ArrayList<ProductItem> items;
    /**
     * Index in items of the lives row; a negative value means there is no such row, and
     * updateLives then does nothing.
     */
    public int livesPosition;
    /**
     * Index of the hints row, with the same rule that a negative value means absent, checked by
     * updateHints.
     */
    public int hintsPosition;
    public int purchaseIndex;
    /**
     * Chooses which product ids isAvailableForMode accepts and, in getView, whether the bundle and
     * limit views may stay visible; only modes 2, 3, 5 and 6 keep them.
     */
    public int purchaseMode;
    public int selection;
    public TextView headerView;

    /**
     * Returns the item's message, which getView renders as HTML, with a line break and an extra
     * string appended when one of the two offline packs has pending downloads. For example, a red
     * pending count of 2 gives the red pack's message the extra line, and a count of 0 returns it
     * unchanged. Any other product always gets its message as is.
     */
    public static String describeWithPending(final ProductItem item) {
        String s = item.message;
        SharedPreferences prefs = IxravanApp.getOfflinePrefs();
        int pending;
        if ("wmeapp_offline_blue..green".equals(item.getProductId())) {
            pending = prefs.getInt("app.ixravan.ixravan.green.pending", 0);
        } else {
            if (!"wmeapp_offline_orange..red".equals(item.getProductId())) {
                return s;
            }
            pending = prefs.getInt("app.ixravan.ixravan.red.pending", 0);
        }
        if (pending > 0) {
            s = new StringBuilder(s).append("<br/>").append(IxravanApp.getStringRes(2131886138)).toString();
        }
        return s;
    }

    /**
     * Mode 1 accepts every id, mode 3 only the hint pack, and modes 2 and 6 only the life pack.
     * Modes 4 and 5 reach the three level bundles below, mode 5 also accepting the life pack
     * first. Any other mode rejects everything.
     */
    public final boolean isAvailableForMode(final String productId) {
        int mode = this.purchaseMode;
        Log.d("*#*#*ITEMADAPTER", "Purchase mode: " + mode);
        switch (mode) {
            case 1: {
                return true;
            }
            case 2:
            case 5:
            case 6: {
                if ("wmeapp_live25".equals(productId)) {
                    return true;
                }
                // mode 5 also offers the level bundles
                if (mode != 2 && mode != 6) {
                    break;
                }
                return false;
            }
            case 3: {
                if ("wmeapp_hint50".equals(productId)) {
                    return true;
                }
                return false;
            }
            case 4: {
                break;
            }
            default: {
                return false;
            }
        }
        if ("wmeapp_l06..10".equals(productId)) {
            return true;
        }
        if ("wmeapp_l11..15".equals(productId)) {
            return true;
        }
        if ("wmeapp_l06..15".equals(productId)) {
            return true;
        }
        return false;
    }

    /**
     * Reloads the stored hint count into the hints row's owned field; nothing here redraws the
     * list, so the new value shows on the next getView.
     */
    public final void updateHints() {
        int position = this.hintsPosition;
        if (position >= 0) {
            ProductItem item = this.items.get(position);
            // touches UserStats before the counter is read
            TreeMap entries = UserStats.scores;
            item.owned = Integer.valueOf(IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.hints", 0));
        }
    }

    /**
     * Works like updateHints, but for the lives row and the stored lives count.
     */
    public final void updateLives() {
        int position = this.livesPosition;
        if (position >= 0) {
            ProductItem item = this.items.get(position);
            // touches UserStats before the counter is read
            TreeMap entries = UserStats.scores;
            item.owned = Integer.valueOf(IxravanApp.getPrefs().getInt("app.ixravan.ixravan.userinfo.lives", 0));
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Row ids are plain positions, so an id follows the position and not the product if items
        // are reordered.
        return i;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        View aboutDialogView = convertView;
        MenuBaseActivity menuBaseActivity = this.activity;
        View inflate = aboutDialogView == null ? menuBaseActivity.getLayoutInflater().inflate(2131558478, (ViewGroup) null) : aboutDialogView;
        TextView productTitle = (TextView) inflate.findViewById(R.id.product_title);
        TextView productSubtitle = (TextView) inflate.findViewById(R.id.product_subtitle);
        TextView notes = (TextView) inflate.findViewById(R.id.product_notes);
        TextView productNote = (TextView) inflate.findViewById(R.id.product_note);
        LinearLayout limitsLayout = (LinearLayout) inflate.findViewById(R.id.limits_layout);
        TextView limitsTitle = (TextView) inflate.findViewById(R.id.limits_title);
        TextView limitsMessage = (TextView) inflate.findViewById(R.id.limits_message);
        TextView bundleInfo = (TextView) inflate.findViewById(R.id.bundle_info);
        TextView limitedAvailability = (TextView) inflate.findViewById(R.id.limited_availability);
        TextView productBuy = (TextView) inflate.findViewById(R.id.product_buy);
        ProductItem productItem = this.items.get(pos);
        // Highlighted rows show the message together with the pending-download info and use a
        // different note color; other rows hide the notes.
        if (productItem.highlighted) {
            notes.setVisibility(View.VISIBLE);
            notes.setText(Html.fromHtml(describeWithPending(productItem), 0));
            productNote.setTextColor(IxravanApp.resolveThemeAttr(2130968880));
        } else {
            notes.setVisibility(View.GONE);
            productNote.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
        }
        // The note click listener receives the item together with this row's notes and note views.
        productNote.setOnClickListener(new MultiActionClickListener(this, productItem, notes, productNote, 2));
        productTitle.setText(productItem.title);
        // An owned count without a limit shows just the count. A limit shows owned/limit, for
        // example owned 2 and limit 5 give "2/5". That branch unboxes owned, so any item with a
        // limit must also have owned set.
        if (productItem.owned != null && productItem.limit == null) {
            limitsTitle.setText(IxravanApp.getStringRes(2131886136));
            limitsMessage.setText("" + productItem.owned.intValue());
            bundleInfo.setVisibility(View.VISIBLE);
            limitedAvailability.setVisibility(View.VISIBLE);
            limitsLayout.setVisibility(View.VISIBLE);
            // Only the hint and life packs set the availability text; for any other product the
            // view keeps the text it already held.
            if ("wmeapp_hint50".equals(productItem.getProductId())) {
                limitedAvailability.setText(IxravanApp.getStringRes(2131886955));
            } else if ("wmeapp_live25".equals(productItem.getProductId())) {
                limitedAvailability.setText(IxravanApp.getStringRes(2131886956));
            }
            limitsTitle.setVisibility(View.VISIBLE);
            limitsMessage.setVisibility(View.VISIBLE);
        } else if (productItem.limit != null) {
            limitsTitle.setText(IxravanApp.getStringRes(2131886131));
            limitsMessage.setText(productItem.owned.intValue() + "/" + productItem.limit.intValue());
            bundleInfo.setVisibility(View.VISIBLE);
            limitedAvailability.setVisibility(View.VISIBLE);
            limitsLayout.setVisibility(View.VISIBLE);
            if ("wmeapp_hint50".equals(productItem.getProductId())) {
                limitedAvailability.setText(IxravanApp.getStringRes(2131886955));
            } else if ("wmeapp_live25".equals(productItem.getProductId())) {
                limitedAvailability.setText(IxravanApp.getStringRes(2131886956));
            }
            limitsTitle.setVisibility(View.VISIBLE);
            limitsMessage.setVisibility(View.VISIBLE);
        } else {
            bundleInfo.setVisibility(View.GONE);
            limitedAvailability.setVisibility(View.GONE);
            limitsLayout.setVisibility(View.GONE);
            limitsTitle.setVisibility(View.GONE);
            limitsMessage.setVisibility(View.GONE);
        }
        // Outside modes 2, 3, 5 and 6 this hides bundle info, the availability text and the limits
        // layout again, whichever branch above showed them.
        int mode = this.purchaseMode;
        if (mode != 3 && mode != 2 && mode != 6 && mode != 5) {
            bundleInfo.setVisibility(View.GONE);
            limitedAvailability.setVisibility(View.GONE);
            limitsLayout.setVisibility(View.GONE);
        }
        // Bundle info and the buy button both use BuyClickListener, told apart by the last
        // argument.
        bundleInfo.setOnClickListener(new BuyClickListener(menuBaseActivity, this, productItem, 1));
        productBuy.setOnClickListener(new BuyClickListener(menuBaseActivity, this, productItem, 2));
        productSubtitle.setText(productItem.subtitle);
        // The buy button and title color are first reset to their defaults, so the checks below
        // only ever hide the button or change the color.
        productBuy.setVisibility(View.VISIBLE);
        productTitle.setTextColor(IxravanApp.resolveThemeAttr(2130968829));
        // Level bundles: 11–15 can be bought only once level 6 is unlocked and while 11 is still
        // locked; 6–10 only while both 6 and 11 are locked; 6–15 only while 6 is locked. A row
        // that can't be bought also gets a different title color.
        if ("wmeapp_l11..15".equals(productItem.getProductId())) {
            if (IxravanApp.isLevelUnlocked(11) || !IxravanApp.isLevelUnlocked(6)) {
                productBuy.setVisibility(View.GONE);
                productTitle.setTextColor(IxravanApp.getColorRes(2131099889));
            }
        } else if ("wmeapp_l06..10".equals(productItem.getProductId())) {
            if (IxravanApp.isLevelUnlocked(6) || IxravanApp.isLevelUnlocked(11)) {
                productBuy.setVisibility(View.GONE);
                productTitle.setTextColor(IxravanApp.getColorRes(2131099889));
            }
        } else if ("wmeapp_noad".equals(productItem.getProductId())) {
            if (!IxravanApp.shouldShowAds()) {
                productBuy.setVisibility(View.GONE);
                productTitle.setTextColor(IxravanApp.getColorRes(2131099889));
            }
        } else if ("wmeapp_l06..15".equals(productItem.getProductId())) {
            if (IxravanApp.isLevelUnlocked(6)) {
                productBuy.setVisibility(View.GONE);
                productTitle.setTextColor(IxravanApp.getColorRes(2131099889));
            }
        } else if (productItem.limit != null) {
            if (productItem.owned.intValue() >= productItem.limit.intValue()) {
                productBuy.setVisibility(View.GONE);
            } else if ("wmeapp_offline_blue..green".equals(productItem.getProductId())) {
                SharedPreferences preferences = IxravanApp.getOfflinePrefs();
                int pending = preferences.getInt("app.ixravan.ixravan.green.pending", 0);
                if (preferences.getInt("app.ixravan.ixravan.green.downloaded", 0) + pending >= productItem.limit.intValue()) {
                    productBuy.setVisibility(View.GONE);
                }
            } else if ("wmeapp_offline_orange..red".equals(productItem.getProductId())) {
                SharedPreferences preferences2 = IxravanApp.getOfflinePrefs();
                int pending = preferences2.getInt("app.ixravan.ixravan.red.pending", 0);
                if (preferences2.getInt("app.ixravan.ixravan.red.downloaded", 0) + pending >= productItem.limit.intValue()) {
                    productBuy.setVisibility(View.GONE);
                }
            }
        }
        TextView productOwned = (TextView) inflate.findViewById(R.id.product_owned);

        // The owned label is hidden by default and shown only for an offline pack with pending
        // downloads, formatted with that pending count.
        productOwned.setVisibility(View.GONE);
        if ("wmeapp_offline_blue..green".equals(productItem.getProductId())) {
            int iowned = IxravanApp.getOfflinePrefs().getInt("app.ixravan.ixravan.green.pending", 0);
            if (iowned > 0) {
                productOwned.setText(String.format(IxravanApp.getStringRes(2131886137), iowned));

                productOwned.setVisibility(View.VISIBLE);
            }
        } else if ("wmeapp_offline_orange..red".equals(productItem.getProductId())) {
            int iowned2 = IxravanApp.getOfflinePrefs().getInt("app.ixravan.ixravan.red.pending", 0);
            if (iowned2 > 0) {
                productOwned.setText(String.format(IxravanApp.getStringRes(2131886137), iowned2));
                // 0 is View.VISIBLE.
                productOwned.setVisibility(0);
            }
        }
        return inflate;
    }
}
