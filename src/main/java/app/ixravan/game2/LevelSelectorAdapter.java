/*
 * Shows game levels in a spinner with a theme colour swatch each, and decides which levels can be
 * picked. The dropdown needs levelInfo and unlockedCount set beforehand, and combines app hint
 * counts, unlock state and the adult-content flag to choose label text, typeface and swatch
 * opacity; the closed view shows the label over an opaque swatch.
 */
package app.ixravan.game2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import androidx.core.graphics.ColorUtils;
import app.game.GameData;
import model.LanguageItem;
import app.ixravan.offline.FilterStore;
import app.spans.ViewHelper;

public final class LevelSelectorAdapter extends BaseItemAdapter {
    /**
     * Highest position that is always enabled; isEnabled admits every position up to and including
     * it.
     */
    public int unlockedCount;
    public GameInfo levelInfo;

    @Override  // app.ixravan.game2.BaseItemAdapter
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = IxravanApp.getLayoutInflater().inflate(2131558637, parent, false);
        }

        ViewHelper.setThemeBackground(convertView);
        GameInfo level = this.levelInfo;
        // A hint count shows only on the first level that still has hints: if the level before has
        // any left, this one shows none. Example: 3 remaining at position 2 but 1 at position 1
        // gives 0, so the plain label is used.
        int hints = IxravanApp.getRemainingHints(position, level.gameLabel, level.gameColor);
        if(position > 0 && IxravanApp.getRemainingHints(position - 1, level.gameLabel, level.gameColor) > 0) {
            hints = 0;
        }

        // Adult content hides every hint count.
        if(IxravanApp.isAdultContent()) {
            hints = 0;
        }

        TextView label = (TextView)convertView.findViewById(2131364253);
        label.setTextAppearance(this.normalStyle);
        View swatch = convertView.findViewById(2131364252);
        LanguageItem item = (LanguageItem)this.items.get(position);
        if(hints > 0) {
            label.setText(String.format(IxravanApp.getStringRes(2131886596), item.label, hints));
        }
        else {
            label.setText(item.label);
        }

        label.setAllCaps(false);
        boolean adult = IxravanApp.isAdultContent();
        // themeIds needs an entry for every position, since it is indexed directly.
        int[] themeIds = GameData.themeIds;
        // Disabled levels get italic text (Typeface style 2), another theme text colour and a
        // swatch at alpha 0x7F, about half opacity; enabled ones get style 0 and alpha 0xFF.
        if(!adult && !this.isEnabled(position)) {
            label.setTypeface(label.getTypeface(), 2);
            label.setTextColor(IxravanApp.resolveThemeAttr(2130968841));
            ((FrameLayout)swatch).setBackgroundColor(ColorUtils.setAlphaComponent(IxravanApp.resolveThemeAttr(themeIds[position]), 0x7F));
        }
        else {
            label.setTypeface(label.getTypeface(), 0);
            ((FrameLayout)swatch).setBackgroundColor(ColorUtils.setAlphaComponent(IxravanApp.resolveThemeAttr(themeIds[position]), 0xFF));
        }

        return convertView;
    }

    @Override  // app.ixravan.game2.BaseItemAdapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = IxravanApp.getLayoutInflater().inflate(2131558638, parent, false);
        }

        ((TextView)convertView.findViewById(2131364255)).setTextAppearance(this.normalStyle);
        View swatch = convertView.findViewById(2131364254);
        ((TextView)convertView.findViewById(2131364255)).setText(((LanguageItem)this.items.get(position)).label);
        ((FrameLayout)swatch).setBackgroundColor(IxravanApp.resolveThemeAttr(GameData.themeIds[position]));
        return convertView;
    }

    @Override  // android.widget.BaseAdapter
    public final boolean isEnabled(int position) {
        // Example: with unlockedCount 2, positions 0 to 2 are enabled, and position 3 only if the
        // app reports it unlocked or adult content is on.
        return IxravanApp.isLevelUnlocked(position) || IxravanApp.isAdultContent() || position <= this.unlockedCount ? true : false;
    }

    public LevelSelectorAdapter(FilterStore store, Activity activity) {
        super(store, activity);
    }
}
