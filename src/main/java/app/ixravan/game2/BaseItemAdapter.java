/*
 * Backs a list or spinner with the items of a FilterStore, showing each entry's label in a
 * TextView styled from the host theme. The constructor resolves two theme attributes into
 * text-appearance styles once, and the view methods reuse or inflate a row, then set its text and
 * style. Subclasses override both view methods and read the shared items, activity and style
 * fields.
 */
package app.ixravan.game2;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import model.LanguageItem;
import app.ixravan.offline.FilterStore;
import app.spans.ViewHelper;

import java.util.List;

public class BaseItemAdapter extends BaseAdapter {
    /**
     * Read only when getView inflates a new row, so changing it later leaves recycled rows in
     * their old layout.
     */
    public boolean compact;
    /**
     * Holds the store's own list reference, so positions here follow later changes made to that
     * list.
     */
    public final List items;
    public final Activity activity;
    public final int activeStyle;
    public final int normalStyle;

    public BaseItemAdapter(FilterStore store, Activity activity) {
        super();
        this.compact = false;
        this.items = (List)store.items;
        // With resolveRefs true, resourceId becomes the style the attribute points to, and stays 0
        // if the theme lacks it; a fresh TypedValue for the second lookup keeps the first result
        // out of it.
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(2130969957, value, true);
        this.normalStyle = value.resourceId;
        value = new TypedValue();
        activity.getTheme().resolveAttribute(2130969958, value, true);
        this.activeStyle = value.resourceId;
        this.activity = activity;
    }

    @Override  // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = IxravanApp.getLayoutInflater().inflate(2131558636, parent, false);
        }

        ViewHelper.setThemeBackground(convertView);
        // The dropdown layout's root must be a TextView, since it is cast directly.
        TextView label = (TextView)convertView;
        label.setText(((LanguageItem)this.items.get(position)).label);
        label.setTextAppearance(this.normalStyle);
        return convertView;
    }

    @Override  // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override  // android.widget.Adapter
    public final long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item when the list order changes.
        return ((long)position);
    }

    @Override  // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            if(this.compact) {
                convertView = inflater.inflate(2131558641, parent, false);
            }
            else {
                convertView = inflater.inflate(2131558640, parent, false);
            }
        }

        TextView label = (TextView)convertView;
        label.setText(((LanguageItem)this.items.get(position)).label);
        label.setTextAppearance(this.normalStyle);
        return convertView;
    }
}
