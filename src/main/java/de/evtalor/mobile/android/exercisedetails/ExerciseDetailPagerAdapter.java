/*
 * Pager adapter that shows one detail fragment per exercise and passes each fragment the session
 * date, its position and the shared edit flag; FragmentStatePagerAdapter keeps the fragments'
 * saved state.
 */
package de.evtalor.mobile.android.exercisedetails;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class ExerciseDetailPagerAdapter extends FragmentStatePagerAdapter {
    List<ExerciseViewModel> exerciseViewModels;
    private LocalDate date;
    private boolean editable;

    public ExerciseDetailPagerAdapter(FragmentManager fm, List<ExerciseViewModel> exerciseViewModels, LocalDate date, boolean editable) {
        super(fm);
        EGymApp.getApplicationComponent();
        // The list is copied so the page count stays fixed if the caller later changes its own
        // list.
        this.exerciseViewModels = new ArrayList<>(exerciseViewModels);
        this.date = date;
        this.editable = editable;
    }

    @Override
    public final Fragment getItem(int position) {
        // A new fragment is built on each request, with the page position passed along as its
        // index.
        return BaseExerciseDetailFragment.newInstance(exerciseViewModels.get(position), date, position, editable);
    }

    @Override
    public final int getCount() {
        return exerciseViewModels.size();
    }
}
