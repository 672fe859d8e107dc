/*
 * Holds the header row of an expandable list: a title text and an expand arrow image, both looked
 * up by ButterKnife from the row view during construction.
 */
package de.evtalor.mobile.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import de.evtalor.mobile.android.R;

public class ExpandableListHeaderViewHolder extends AbstractExpandableItemViewHolder {

    @BindView(R.id.expandable_list_text_header)
    public TextView textHeader;

    @BindView(R.id.arrow_expand_imageview)
    public ImageView arrowExpandImageView;

    public ExpandableListHeaderViewHolder(View itemView) {
        super(itemView);
        // After this call both public view fields are set, so callers can use them as soon as the
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
