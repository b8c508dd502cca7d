package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.R;

/**
 * The score summary of a bonus round (quiz or series): one row each for the right answers, the
 * wrong answers and the points earned. A row shows its label and value on two lines in portrait
 * and on one line, joined by ": ", in landscape.
 */
public final class AnswerListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final int[] labels = {R.string.answers_right, R.string.answers_wrong, R.string.answers_points};
    public final int[] values;
    public final boolean portrait;

    public AnswerListAdapter(LayoutInflater inflater, int right, int wrong, int points, boolean portrait) {
        this.inflater = inflater;
        this.values = new int[] {right, wrong, points};
        this.portrait = portrait;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView
                : new TextView(inflater.getContext());
        text.setText(IxravanApp.getStringRes(labels[position]) + (portrait ? "\n" : ": ") + values[position]);
        return text;
    }
}
