/*
 * Lists GameInfo entries with a label and an icon box, which is either a flat theme colour or a
 * bitmap decoded from the entry's base64 image. Both view methods share the same colour-code
 * switch; getView also uses compact to pick the row layout and the active or normal text style,
 * while the dropdown always uses the normal style. Rows are recycled, so each bind sets the icon
 * background again.
 */
package app.ixravan.game2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.offline.FilterStore;
import app.spans.ViewHelper;

/**
 * Adapter for GameInfo rows. A gameColor of "0" to "3" selects a flat theme colour, and any other
 * code shows the game's base64 box image sized 20dp.
 */
public final class ThemedLevelAdapter extends BaseItemAdapter {
    @Override  // app.ixravan.game2.BaseItemAdapter
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = IxravanApp.getLayoutInflater().inflate(2131558637, parent, false);
        }

        ViewHelper.setThemeBackground(convertView);
        TextView label = (TextView)convertView.findViewById(2131364253);
        FrameLayout icon = (FrameLayout)convertView.findViewById(2131364252);
        // Each item is cast to GameInfo, so the store behind this adapter must hold GameInfo
        // objects.
        GameInfo item = (GameInfo)this.items.get(position);
        label.setText(item.label);
        label.setTextAppearance(this.normalStyle);
        DisplayMetrics metrics = IxravanApp.instance.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        // A switch on a String throws NullPointerException when gameColor is null.
        switch(item.gameColor) {
            // The colour cases change only the background and child views; the icon's size stays
            // as the layout or an earlier image bind left it.
            case "0": {
                icon.setBackgroundColor(IxravanApp.resolveThemeAttr(2130968854));
                // Clears any child views the recycled icon box holds before the flat colour shows.
                icon.removeAllViews();
                break;
            }
            case "1": {
                icon.setBackgroundColor(IxravanApp.resolveThemeAttr(2130968829));
                icon.removeAllViews();
                break;
            }
            case "2": {
                icon.setBackgroundColor(IxravanApp.resolveThemeAttr(2130968880));
                icon.removeAllViews();
                break;
            }
            case "3": {
                icon.setBackgroundColor(IxravanApp.resolveThemeAttr(2130968891));
                icon.removeAllViews();
                break;
            }
            default: {
                // Base64 image, picked by the night-mode flag of the current configuration
                Context context = this.activity;
                // Flag 0 is the default Base64 decoding; malformed text makes decode throw
                // IllegalArgumentException, and decodeByteArray returns null for bytes that are
                // not an image.
                byte[] imageBytes = Base64.decode((context.getResources().getConfiguration().uiMode & 0x30) == 0x20 ? item.gameBoxDark : item.gameBox, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                icon.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                float sizeDp = 20f;
                // Pixels are 20dp times density, truncated: at density 2.625 that is 52.5, so 52
                // px; at 3.0 it is 60 px.
                params.width = ((int)(sizeDp * metrics.density));
                params.height = ((int)(sizeDp * metrics.density));
                icon.setLayoutParams(params);
            }
        }

        return convertView;
    }

    @Override  // app.ixravan.game2.BaseItemAdapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // compact picks the layout only when a row is inflated but picks the text style on every
        // bind, so a recycled row inflated under the other setting keeps its old layout with the
        // new style.
        boolean hasIcon = this.compact;
        if(convertView == null) {
            LayoutInflater inflater = IxravanApp.getLayoutInflater();
            if(hasIcon) {
                convertView = inflater.inflate(2131558639, parent, false);
            }
            else {
                convertView = inflater.inflate(2131558638, parent, false);
            }
        }

        TextView label = (TextView)convertView.findViewById(2131364255);
        if(!hasIcon) {
            label.setTextAppearance(this.normalStyle);
        }
        else {
            // Compact rows use the activeStyle resolved in the base constructor, the only one of
            // these adapters that reads it.
            label.setTextAppearance(this.activeStyle);
        }

        FrameLayout icon = (FrameLayout)convertView.findViewById(2131364254);
        GameInfo item = (GameInfo)this.items.get(position);
        label.setText(item.label);
        DisplayMetrics metrics = IxravanApp.instance.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        // Must stay in step with the switch in getDropDownView so a level looks the same closed
        // and open.
        switch(item.gameColor) {
            case "0": {
                icon.setBackgroundColor(IxravanApp.resolveThemeAttr(2130968854));
                icon.removeAllViews();
                break;
            }
            case "1": {
                icon.setBackgroundColor(IxravanApp.resolveThemeAttr(2130968829));
                icon.removeAllViews();
                break;
            }
            case "2": {
                icon.setBackgroundColor(IxravanApp.resolveThemeAttr(2130968880));
                icon.removeAllViews();
                break;
            }
            case "3": {
                icon.setBackgroundColor(IxravanApp.resolveThemeAttr(2130968891));
                icon.removeAllViews();
                break;
            }
            default: {
                // Base64 image, picked by the night-mode flag of the current configuration
                Context context = this.activity;
                // Night mode is read from the activity's configuration, while density comes from
                // the app's resources.
                byte[] imageBytes = Base64.decode((context.getResources().getConfiguration().uiMode & 0x30) == 0x20 ? item.gameBoxDark : item.gameBox, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                icon.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                float sizeDp = 20f;
                params.width = ((int)(sizeDp * metrics.density));
                params.height = ((int)(sizeDp * metrics.density));
                icon.setLayoutParams(params);
            }
        }

        return convertView;
    }

    public ThemedLevelAdapter(FilterStore store, Activity activity) {
        super(store, activity);
    }
}
