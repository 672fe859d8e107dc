/*
 * Shows one list row per muscle-balance result, giving each row the two muscle names, their
 * images, a range chart and a verdict. The verdict and its colors depend on whether the current
 * balance falls inside the optimal range. Rows are created from a single layout and filled in
 * onBindViewHolder. The activity supplies strings, colors and the Glide context. Images are loaded
 * only while that activity is alive.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileMuscleAnalysisDTO;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.util.ActivityUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymRangeChart;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.List;

public class AnalysisMuscleImbalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size on every call, so changes to the
     * list show only after the adapter is notified.
     */
    private List<RestMobileMuscleAnalysisDTO> muscleBalances;
    private Activity activity;

    public AnalysisMuscleImbalanceAdapter(List<RestMobileMuscleAnalysisDTO> muscleBalances, Activity activity) {
        this.muscleBalances = muscleBalances;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return muscleBalances.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_analysis_imbalance, parent, false);
        return new AnalysisImbalanceItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        AnalysisImbalanceItemViewHolder itemViewHolder = (AnalysisImbalanceItemViewHolder) holder;

        RestMobileMuscleAnalysisDTO item = muscleBalances.get(position);

        itemViewHolder.antagonistNameTextView.setText(item.getAntagonistMuscles());
        itemViewHolder.protagonistNameTextView.setText(item.getProtagonistMuscles());

        String antagonistUrl = Utils.buildImageUrl(item.getAntagonistImageId(), ImageType.MUSCLES, Config.defaultImageSize);
        String protagonistUrl = Utils.buildImageUrl(item.getProtagonistImageId(), ImageType.MUSCLES, Config.defaultImageSize);

        // The images are cleared first so a recycled row does not keep the previous item's picture
        // while the new one loads, or when its URL is empty or the activity is gone.
        itemViewHolder.antagonistImage.setImageDrawable(null);
        itemViewHolder.protagonistImage.setImageDrawable(null);
        // Glide is only given the activity while it is alive; otherwise the rows keep the blank
        // images set just above.
        if (ActivityUtils.isActivityAlive(activity)) {
            if (!Utils.isNullOrEmpty(antagonistUrl))
                Glide.with(activity).load(antagonistUrl).into(itemViewHolder.antagonistImage);
            if (!Utils.isNullOrEmpty(protagonistUrl))
                Glide.with(activity).load(protagonistUrl).into(itemViewHolder.protagonistImage);
        }

        // intValue drops the fraction, and a null value throws here on unboxing. The chart can
        // therefore disagree with the text below, which compares the full values: with a range of
        // 40 to 60 and a current value of 60.4, the chart draws 60 but the row says out of range.
        itemViewHolder.rangeChart.setMinOptimalRange(item.getOptimalRangeStartPoint().intValue());
        itemViewHolder.rangeChart.setMaxOptimalRange(item.getOptimalRangeEndPoint().intValue());
        itemViewHolder.rangeChart.setCurrentPoint(item.getCurrentMuscleBalance().intValue());

        // Both ends are inclusive, so a value equal to either range end counts as balanced.
        if (item.getCurrentMuscleBalance() >= item.getOptimalRangeStartPoint() &&
                item.getCurrentMuscleBalance() <= item.getOptimalRangeEndPoint()) {
            itemViewHolder.middleTextFirstTextView.setText(activity.getString(R.string.analysis_imbalance_great));
            itemViewHolder.middleTextFirstTextView.setTextColor(ContextCompat.getColor(activity, R.color.trend_up));
            itemViewHolder.middleTextSecondTextView.setText(activity.getString(R.string.analysis_imbalance_keep_balance));
            itemViewHolder.middleTextSecondTextView.setTextColor(ContextCompat.getColor(activity, R.color.trend_up));
        } else {
            itemViewHolder.middleTextFirstTextView.setText(activity.getString(R.string.analysis_imbalance_increase_focus));
            itemViewHolder.middleTextFirstTextView.setTextColor(ContextCompat.getColor(activity, R.color.bg050));
            // A value below the range names the antagonist muscles, and a value above it names the
            // protagonist ones. Example: with a range of 40 to 60, a value of 30 shows the
            // antagonist names and 75 shows the protagonist names.
            if (item.getCurrentMuscleBalance() < item.getOptimalRangeStartPoint()) {
                itemViewHolder.middleTextSecondTextView.setText(item.getAntagonistMuscles());
            } else {
                itemViewHolder.middleTextSecondTextView.setText(item.getProtagonistMuscles());
            }
            itemViewHolder.middleTextSecondTextView.setTextColor(ContextCompat.getColor(activity, R.color.trend_down));
        }

        // The error text is shown only for items derived from old measurements.
        if (item.isDerivedFromOldMeasurements()) {
            itemViewHolder.errorTextView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.errorTextView.setVisibility(View.GONE);
        }

    }

    /**
     * The holder is an inner class, so each instance keeps a reference to its adapter.
     */
    public class AnalysisImbalanceItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.analysis_imbalance_item_protagonist_image)
        ImageView protagonistImage;

        @BindView(R.id.analysis_imbalance_item_antagonist_image)
        ImageView antagonistImage;

        @BindView(R.id.analysis_imbalance_item_protagonist_name)
        EGymTextView protagonistNameTextView;

        @BindView(R.id.analysis_imbalance_item_antagonist_name)
        EGymTextView antagonistNameTextView;

        @BindView(R.id.analysis_imbalance_item_chart)
        EGymRangeChart rangeChart;

        @BindView(R.id.analysis_imbalance_item_text_first)
        EGymTextView middleTextFirstTextView;

        @BindView(R.id.analysis_imbalance_item_text_second)
        EGymTextView middleTextSecondTextView;

        @BindView(R.id.analysis_imbalance_item_error)
        EGymTextView errorTextView;

        public AnalysisImbalanceItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView; a missing id fails here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
