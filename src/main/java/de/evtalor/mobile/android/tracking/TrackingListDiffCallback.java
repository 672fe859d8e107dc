/*
 * Compares an old and a new list of exercise view models for DiffUtil, so the list only rebinds
 * rows that changed. Two rows are the same item when both hold an exercise and their unique client
 * ids are equal. Their contents are equal when the set count, the first three set statistics, the
 * done flag, the distance and the duration all match.
 */
package de.evtalor.mobile.android.tracking;

import androidx.recyclerview.widget.DiffUtil;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.Utils;

import java.util.List;

public class TrackingListDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are held by reference and read by DiffUtil positions, so they must not change
     * while the diff runs.
     */
    private List<ExerciseViewModel> oldItems;
    private List<ExerciseViewModel> newItems;

    public TrackingListDiffCallback(List<ExerciseViewModel> oldItems, List<ExerciseViewModel> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final RestMobileExerciseDTO oldExercise = oldItems.get(oldItemPosition).exercise;
        final RestMobileExerciseDTO newExercise = newItems.get(newItemPosition).exercise;
        // A row without an exercise on either side matches no item, so DiffUtil treats it as
        // removed and inserted rather than moved.
        return (oldExercise != null && newExercise != null
                && oldExercise.getUniqueExerciseClientId().equals(newExercise.getUniqueExerciseClientId()));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final RestMobileExerciseDTO oldExercise = oldItems.get(oldItemPosition).exercise;
        final RestMobileExerciseDTO newExercise = newItems.get(newItemPosition).exercise;
        if (oldExercise != null && newExercise != null) {
            // If either side has no set list, the set checks are skipped and only the done flag,
            // distance and duration decide.
            if (oldExercise.getSets() != null && newExercise.getSets() != null) {
                if (oldExercise.getSets().size() != newExercise.getSets().size()) {
                    return false;
                }
                float[] statsOld = Utils.computeSetStatistics(oldExercise.getSets());
                float[] statsNew = Utils.computeSetStatistics(newExercise.getSets());
                // With equal set counts, the rows differ if any of the three statistics differ,
                // for example three sets each whose first statistic changed.
                if (statsOld[0] != statsNew[0] || statsOld[1] != statsNew[1] || statsOld[2] != statsNew[2]) {
                    return false;
                }
            }


            final Integer oldDistance = oldExercise.getDistance();
            final Integer newDistance = newExercise.getDistance();
            final Long oldDuration = oldExercise.getDuration();
            final Long newDuration = newExercise.getDuration();
            // Two nulls are equal and one null is not, so a distance going from null to 0 counts
            // as changed.
            boolean distanceEquals = (oldDistance == null && newDistance == null) ||
                    (oldDistance != null && newDistance != null && oldDistance.equals(newDistance));
            boolean durationEquals = (oldDuration == null && newDuration == null) ||
                    (oldDuration != null && newDuration != null && oldDuration.equals(newDuration));
            return oldExercise.isDone() == newExercise.isDone() && distanceEquals && durationEquals;
        }
        return false;
    }
}
