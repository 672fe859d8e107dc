/*
 * Feeds the navigation drawer's list: the titles decide the row count and items, and each row view
 * is inflated once and then reused, with its subtitle hidden when there is none.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.evtalor.mobile.android.R;

/**
 * Rows of the navigation drawer: a title with its subtitle at the same position.
 */
public class DrawerListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final String[] titles;
    private final String[] subtitles;

    public DrawerListAdapter(Context context, String[] titles, String[] subtitles) {
        this.inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.subtitles = subtitles;
    }

    @Override
    public int getCount() {
        // Subtitles may be shorter than titles; only titles set the count.
        return titles.length;
    }

    @Override
    public String getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the arrays keep their
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; otherwise it inflates without attaching,
        // since the list attaches the row itself.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_drawer, parent, false);
        ((TextView) view.findViewById(R.id.drawer_item_title)).setText(titles[position]);
        TextView subtitleView = view.findViewById(R.id.drawer_item_subtitle);
        // A missing entry becomes null instead of throwing; e.g. position 3 with three subtitles
        // gives null.
        String subtitle = position < subtitles.length ? subtitles[position] : null;
        subtitleView.setText(subtitle);
        // Null and empty both hide the subtitle, so a reused row never shows the previous row's
        // text.
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }
}
