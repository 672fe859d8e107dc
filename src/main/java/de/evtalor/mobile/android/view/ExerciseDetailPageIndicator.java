package de.evtalor.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Page indicator of the exercise detail pager: one circle per exercise, filled in the done colour
 * once the exercise is done. Redrawn with invalidate() after an exercise changes.
 */
public class ExerciseDetailPageIndicator extends CirclePageIndicator {

    private final List<ExerciseViewModel> exercises = new ArrayList<>();
    @ColorInt
    private final int doneColor;

    public ExerciseDetailPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        doneColor = ContextCompat.getColor(context, R.color.page_indicator_done);
    }

    public void setExercisesAndNotifyDataSetChanged(@NonNull List<ExerciseViewModel> exercises) {
        this.exercises.clear();
        this.exercises.addAll(exercises);
        requestLayout();
        invalidate();
    }

    @Override
    protected int getPageCount() {
        return exercises.size();
    }

    @Override
    protected int getPageColor(int page) {
        if (page != getCurrentPage() && exercises.get(page).isDone()) {
            return doneColor;
        }
        return super.getPageColor(page);
    }
}
