/*
 * Shows store labels in a spinner with a colour swatch beside each, in both the closed view and
 * the dropdown. Position 0 gets one theme colour and every later position another, so the first
 * entry stands apart; compact is never consulted.
 */
package app.ixravan.game2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import model.LanguageItem;
import app.ixravan.offline.FilterStore;
import app.spans.ViewHelper;

public final class PlainSpinnerAdapter extends BaseItemAdapter {
    @Override  // app.ixravan.game2.BaseItemAdapter
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = IxravanApp.getLayoutInflater().inflate(2131558637, parent, false);
        }

        ViewHelper.setThemeBackground(convertView);
        ((TextView)convertView.findViewById(2131364253)).setTextAppearance(this.normalStyle);
        // The swatch is cast to FrameLayout, so the layout must use one for this id.
        View swatch = convertView.findViewById(2131364252);
        ((TextView)convertView.findViewById(2131364253)).setText(((LanguageItem)this.items.get(position)).label);
        // These are the same theme attributes ThemedLevelAdapter uses for colour codes "0" and
        // "3".
        if(position == 0) {
            ((FrameLayout)swatch).setBackgroundColor(IxravanApp.resolveThemeAttr(2130968854));
        }
        else {
            ((FrameLayout)swatch).setBackgroundColor(IxravanApp.resolveThemeAttr(2130968891));
        }

        return convertView;
    }

    @Override  // app.ixravan.game2.BaseItemAdapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same closed-row layout and view ids as LevelSelectorAdapter and the non-compact
        // row of ThemedLevelAdapter.
        if(convertView == null) {
            convertView = IxravanApp.getLayoutInflater().inflate(2131558638, parent, false);
        }

        ((TextView)convertView.findViewById(2131364255)).setTextAppearance(this.normalStyle);
        View swatch = convertView.findViewById(2131364254);
        ((TextView)convertView.findViewById(2131364255)).setText(((LanguageItem)this.items.get(position)).label);
        if(position == 0) {
            ((FrameLayout)swatch).setBackgroundColor(IxravanApp.resolveThemeAttr(2130968854));
        }
        else {
            ((FrameLayout)swatch).setBackgroundColor(IxravanApp.resolveThemeAttr(2130968891));
        }

        return convertView;
    }

    public PlainSpinnerAdapter(FilterStore store, Activity activity) {
        super(store, activity);
    }
}
