/*
 * Turns each cursor row of exercises into an ExerciseViewModel and binds it to a tracking list
 * item. Two DAOs read each row: the general exercise DAO builds the base data, and the recent
 * exercise DAO may supply a user-specific exercise that replaces the model's default one. Taps are
 * forwarded to the listener given at construction.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.ui.listener.ExerciseSelectedListener;
import de.evtalor.mobile.android.ui.viewholder.ExerciseViewHolder;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.UserDataUtils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Recycler adapter showing exercises read from a cursor.
 */
public class SelectExerciseCursorAdapter extends CursorRecyclerViewAdapter {

    @Inject
    GeneralExerciseController generalExerciseController;

    @Inject
    RecentExerciseController recentExerciseController;

    private ExerciseSelectedListener listener;
    private Context context;
    private LayoutInflater inflater;

    public SelectExerciseCursorAdapter(Context context, ExerciseSelectedListener listener) {
        // Injection runs first, so both controllers are set before any row is bound.
        EGymApp.getApplicationComponent().inject(this);
        this.listener = listener;
        this.context = context;
        // This inflater, taken from the constructor's context, is handed to each holder's
        // bindExercise, while the holders themselves are inflated from the parent's context.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_tracking_exercise, parent, false);
        return new ExerciseViewHolder(itemView);
    }

    @Override
    public final void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
        // The base adapter has already moved the cursor to this row before calling.
        ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) holder;
        try {
            GeneralExerciseDTOWrapper dto = new GeneralExerciseDTOWrapper(generalExerciseController.dao.assembleMobileGeneralExerciseDto(cursor));
            // The default exercise is built from the general exercise id and type of the row.
            ExerciseViewModel model = new ExerciseViewModel(new RestMobileExerciseDTO(dto.getGeneralExerciseId(), dto.getExerciseType()), dto);

            RecentExerciseController recentExerciseController = this.recentExerciseController;
            String userId = UserDataUtils.getUserId(recentExerciseController.sessionPreferences.getUserAuthentication());
            // The same row is read again with the current user id; a null result keeps the default
            // exercise.
            RestMobileExerciseDTO mobileExerciseDTO = recentExerciseController.recentExerciseDao.assembleMobileExerciseDto(userId, cursor);
            if (mobileExerciseDTO != null) {
                model.exercise = mobileExerciseDTO;
            }
            exerciseViewHolder.bindExercise(model, context, inflater);
            exerciseViewHolder.setExerciseSelectedListener(listener);

        } catch (Exception e) {
            // Any failure is logged at info level, and the holder then gets neither the new model
            // nor the listener.
            Timber.i(e, "Error assembling general exercise dto.");
        }
    }
}
