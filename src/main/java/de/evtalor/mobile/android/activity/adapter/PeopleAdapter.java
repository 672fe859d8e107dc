/*
 * Base RecyclerView adapter for people lists that turns each entry of an untyped list into either
 * a person row or a loading row. getItemViewType marks non-null entries with type 1 and null
 * entries with type 0, and onCreateViewHolder inflates the matching layout. Subclasses supply
 * onBindViewHolder and read the shared locale and userId fields. The click listener is handed to
 * every person row, which reports the clicked adapter position back to it.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for people views. Is able to support a variable amount of {@link PeopleAdapter.ViewHolder}
 * items and {@link PeopleAdapter.ProgressViewHolder} items for null entries.
 */
public abstract class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Never null after construction; a null argument becomes an empty list, so getItemCount
     * returns 0.
     */
    private List<?> items;
    private ViewHolder.PeopleViewClicks clicks;
    protected Locale locale;
    protected String userId;


    /**
     * Constructor
     *
     * @param context  context for inflater
     * @param items    list of users
     * @param clicks   listener for user onClicks
     * @param userId   The current userId to highlight
     * @param locale   locale for current selection in app
     */
    PeopleAdapter(Context context, List<?> items, @Nullable ViewHolder.PeopleViewClicks clicks,
            String userId, Locale locale) {
        this.items = items == null ? new ArrayList<>() : items;
        this.clicks = clicks;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.locale = locale;
        this.userId = userId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Any type other than 1 gets the loading row, matching the 0 that getItemViewType returns
        // for null entries.
        if (viewType == 1) {
            View view = this.inflater.inflate(R.layout.listitem_ranking, parent, false);
            holder = new ViewHolder(view, clicks);
        } else {
            View view = this.inflater.inflate(R.layout.listitem_ranking_loading, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // null entries are shown as loading rows
        return this.items.get(position) != null ? 1 : 0;
    }

    /**
     * ViewHolder item for {@link RecyclerView}
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.listitem_ranking_image)
        AppCompatImageView imgPic;
        @BindView(R.id.listitem_ranking_position)
        EGymTextView lblPosition;
        @BindView(R.id.listitem_ranking_name)
        EGymTextView lblUsername;
        @BindView(R.id.listitem_ranking_points)
        EGymTextView lblPoints;
        @BindView(R.id.listitem_ranking_premium)
        EGymTextView lblPremium;
        @BindView(R.id.listitem_ranking_trainer)
        EGymTextView lblTrainer;

        private PeopleViewClicks clicks;
        protected View view;
        /**
         * Only true when a listener was given; subclasses may turn it off per row, as
         * RankingAdapter does for the current user, which makes onClick do nothing.
         */
        boolean clickable;

        public ViewHolder(View view, @Nullable PeopleViewClicks clicks) {
            super(view);
            this.view = view;

            if (clicks != null) {
                this.clicks = clicks;

                this.clickable = true;
                // View.setForeground exists only from API 23, so older devices get no
                // pressed-state drawable but still receive clicks.
                if (Build.VERSION.SDK_INT >= 23) {
                    int[] attrs = new int[]{R.attr.selectableItemBackground};
                    TypedArray ta = this.view.getContext().obtainStyledAttributes(attrs);
                    Drawable drawable = ta.getDrawable(0);
                    this.view.setForeground(drawable);
                    // The TypedArray must be recycled after reading the drawable, since the
                    // framework reuses it.
                    ta.recycle();
                }
            }
            // The listener is set even without clicks; onClick then just returns because clicks is
            // null.
            this.view.setOnClickListener(this);

            // Binding fills imgPic and the labels through PeopleAdapter$ViewHolder_ViewBinding;
            // subclasses rely on those fields in onBindViewHolder.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            if (clicks != null && clickable) {
                // getAdapterPosition gives the row's current position, which is
                // RecyclerView.NO_POSITION (-1) if the holder is no longer bound to data.
                clicks.onItemClicked(getAdapterPosition());
            }
        }

        /**
         * Called onClick event on a single item
         */
        public interface PeopleViewClicks {

            /**
             * The user of this specific item has been clicked
             *
             * @param position position of view
             */
            void onItemClicked(int position);
        }
    }

    /**
     * Loading ViewHolder.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ranking_progressbar)
        ProgressBar progressBar;

        ProgressViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
