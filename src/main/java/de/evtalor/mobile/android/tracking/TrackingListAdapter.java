/*
 * Shows one day's exercises in a swipeable list and turns row clicks and swipes into stored
 * changes. Changes are saved through sessionDetailsController, and sync and event tracking follow
 * only a successful save. A right swipe marks one exercise done, and setAllExercisesDone changes
 * all eligible ones at once. A left swipe drops the row from the list immediately but only parks
 * it in the selection fields. Its stored removal happens when deleteSelectedExercise runs, which
 * the next left swipe does first. listenerEnabled, shared by the adapter and the left-swipe
 * action, blocks row clicks while a removal settles.
 */
package de.evtalor.mobile.android.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.ui.viewholder.SwipeableDraggableExerciseViewHolder;
import de.evtalor.mobile.android.ui.viewmodel.CircleExerciseViewModel;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.ExerciseValidationUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * The adapter for the list of tracked exercises of a day. Swiping an exercise to the right marks
 * it as done, swiping it to the left removes it.
 */
public class TrackingListAdapter extends RecyclerView.Adapter implements SwipeableItemAdapter {
  /**
   * Held by reference, not copied, so a left swipe's removal also changes the caller's list; a
   * null list becomes an empty one.
   */
  List<ExerciseViewModel> exercises;
  LocalDate date;
  EventListener listener;
  /**
   * selectedExercise, selectedDate and selectedPosition describe the row last removed by a left
   * swipe. clearSelection resets selectedExercise and selectedPosition but leaves selectedDate as
   * it was.
   */
  int selectedPosition;
  ExerciseViewModel selectedExercise;
  LocalDate selectedDate;
  /**
   * While false, row clicks are ignored. A left swipe clears it, and it is set again 150 ms after
   * SwipeLeftResultAction.onCleanUp runs.
   */
  private boolean listenerEnabled = true;
  private LayoutInflater inflater;
  private TrackingActivity activity;
  @Inject
  LocaleManager localeManager;
  @Inject
  UnitConfig unitConfig;
  @Inject
  EventTracker eventTracker;
  @Inject
  SessionDetailsController sessionDetailsController;
  @Inject
  SyncExercisesService syncExercisesService;

  TrackingListAdapter(List<ExerciseViewModel> exercises, LocalDate date,
                      EventListener listener, TrackingActivity activity) {
    // Injection runs before anything else because binding and swipe handling use the @Inject
    // fields.
    EGymApp.getApplicationComponent().inject(this);
    this.exercises = (exercises == null) ? new ArrayList<>() : exercises;
    this.activity = activity;
    this.date = date;
    this.listener = listener;
    inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Ids come from each exercise's getId, so every exercise in the list needs a distinct id for
    // stable ids to hold.
    setHasStableIds(true);
  }

  private void onExerciseClicked(int position, View v) {
    if (listenerEnabled && listener != null) {
      listener.onExerciseClick(position);
    }
  }

  @Override
  public int getItemCount() {
    return exercises.size();
  }

  @Override
  public long getItemId(int position) {
    return exercises.get(position).getId();
  }

  /**
   * Skips exercises without data and those Utils.isEgymDeviceType accepts, and saves only those
   * whose done flag differs from markAsDone. A failed save restores that flag and leaves the
   * exercise out. Example: markAsDone true on three exercises, one already done, one device type
   * and one open: only the open one is saved, followed by one tracking event, one sync and one
   * refresh. When nothing changed, none of these follow.
   */
  public void setAllExercisesDone(final boolean markAsDone) {
    final List<RestMobileExerciseDTO> doneExercises = new ArrayList<>();
    RestMobileExerciseDTO exerciseDTO;
    for (final ExerciseViewModel exercise : exercises) {
      exerciseDTO = exercise.exercise;
      if (exerciseDTO == null || Utils.isEgymDeviceType(exerciseDTO.getExerciseType())) {
        continue;
      }

      if (exerciseDTO.isDone() != markAsDone) {
        exerciseDTO.setDone(markAsDone);
        try {
          sessionDetailsController.saveExercise(exerciseDTO, DateTimeUtils.formatDate(date), true);
          doneExercises.add(exerciseDTO);
        } catch (PersistencyException e) {
          Timber.i(e, "Error saving exercise with clientId  %s",
              exerciseDTO.getUniqueExerciseClientId());
          exerciseDTO.setDone(!markAsDone);
        }
      }
    }

    if (!doneExercises.isEmpty()) {
      // One event with the list of done exercises
      eventTracker.trackExercisesStatus(doneExercises, date);

      syncExercisesService.startSync(true);

      if (listener != null) {
        listener.onExercisesChanged();
      }
      notifyDataSetChanged();
    }
  }

  /**
   * Removes the parked exercise from storage for the date saved at swipe time, while the tracking
   * event uses the adapter's current date. If removal fails, the selection is kept, so a later
   * call tries again. With nothing parked, it does nothing.
   */
  public void deleteSelectedExercise(boolean sync) {
    if (this.selectedExercise != null && this.selectedExercise.exercise != null) {
      RestMobileExerciseDTO exerciseDTO = this.selectedExercise.exercise;
      try {
        this.sessionDetailsController.removeExerciseOnDate(exerciseDTO, this.selectedDate);
        if (sync) {
          this.syncExercisesService.startSync(true);
        }
        clearSelection();
        this.eventTracker.trackExerciseRemoved(exerciseDTO, this.date);
      } catch (PersistencyException e) {
        Timber.i(e, "Error removing exercise with clientId  %s", exerciseDTO.getUniqueExerciseClientId());
      }
    }
  }

  void clearSelection() {
    this.selectedExercise = null;
    this.selectedPosition = RecyclerView.NO_POSITION;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.listitem_tracking_exercise, parent, false);
    return new SwipeableDraggableExerciseViewHolder(view, false);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    SwipeableDraggableExerciseViewHolder mHolder = (SwipeableDraggableExerciseViewHolder) holder;

    final ExerciseViewModel exerciseWrapper = exercises.get(position);
    // Click listener for the whole row
    mHolder.setRootClickListener(v -> {
      int adapterPosition = mHolder.getAdapterPosition();
      if (adapterPosition != RecyclerView.NO_POSITION) {
        onExerciseClicked(adapterPosition, v);
      }
    });

    final RestMobileExerciseDTO exerciseDTO = exerciseWrapper.exercise;
    final GeneralExerciseDTOWrapper exercise = exerciseWrapper.generalExercise;

    // Sets the data details (like reps and set for a gym exercise)
    UiUtils.populateExerciseDetails(exerciseDTO, mHolder.detailsHolder, inflater, activity, unitConfig,
        LocaleManager.getLocale(activity));

    // This will be used to fill the Image for the exercise
    final String exerciseImageId = exercise.getImageId();

    // sets the name of the exercise
    mHolder.exerciseName.setText(
        exercise.getNameByDefaultLocale(localeManager.getDefaultLocale()));
    if (exerciseDTO.isDone()) {
      mHolder.checkmarkImageView.setVisibility(View.VISIBLE);
    } else {
      mHolder.checkmarkImageView.setVisibility(View.GONE);
    }

    // refresh exercise image
    mHolder.exerciseImageView.loadExerciseImage(exerciseImageId, exerciseDTO.getExerciseType(), true, null);
    // Clears any slide offset a recycled holder still carries from an earlier swipe.
    mHolder.setSwipeItemHorizontalSlideAmount(0);
  }

  @Override
  @SuppressLint("SwitchIntDef")
  public void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type) {
    SwipeableDraggableExerciseViewHolder mHolder = (SwipeableDraggableExerciseViewHolder) holder;

    int bgRes;
    switch (type) {
      case 1: // left
        bgRes = R.drawable.background_training_item_swipe_left;
        break;
      case 3: // right
        bgRes = R.drawable.background_training_item_swipe_right;
        break;
      case 0: // neutral
        bgRes = R.drawable.background_training_item_swipe_neutral;
        break;
      // Types other than the three handled clear the background, since resource 0 means none.
      default:
        bgRes = 0;
        break;
    }

    mHolder.itemView.setBackgroundResource(bgRes);
  }

  @Override
  @SuppressLint("SwitchIntDef")
  public SwipeResultAction onSwipeItem(RecyclerView.ViewHolder holder, int position, int result) {
    // Each action keeps the position at swipe time. Any other result returns null, and no action
    // runs.
    switch (result) {
      case 2: // swiped left
        return new SwipeLeftResultAction(this, position);
      case 4: // swiped right
        return new SwipeRightResultAction(this, position);
      default:
        return null;
    }
  }

  @Override
  public void onSwipeItemStarted(RecyclerView.ViewHolder holder, int position) {
    // Rebinds all rows when a swipe starts, which also resets their slide offset in
    // onBindViewHolder.
    notifyDataSetChanged();
  }

  /**
   * Checks run in order and the first match returns. No listener gives 0. Trainer mode on a recent
   * date gives 4097 for any non-circle. A circle with general id -99 and no exercise id, or a
   * smart exercise not yet done, gives 2. External-source exercises and any remaining circles give
   * 0. An exercise that canBeSubmitted rejects for this date gives 4098, and all others give 8194.
   * Example: a done smart exercise from an internal source, outside trainer mode, that passes
   * validation gets 8194.
   */
  @Override
  public int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int x, int y) {
    // The returned values are reaction flags of the swipe manager
    if(listener == null) {
      return 0;
    }
    ExerciseViewModel exerciseViewModel = exercises.get(position);
    RestMobileExerciseDTO exerciseDTO = exerciseViewModel.exercise;
    boolean isCircle = exerciseViewModel instanceof CircleExerciseViewModel;
    if (activity.presenter.isTrainerModeOnRecentDate() && !isCircle) {
      return 4097;
    }

    if ((isCircle && exerciseViewModel.generalExercise.getGeneralExerciseId() == -99L && exerciseDTO.getExerciseId() == null) || // Circles
        (exerciseDTO.getSetupType() == EnumTypes.SetupType.SMART && !exerciseDTO.isDone())) // Smart exercises
    {
      return 2;
    }

    // Exercises from an external data source and circles can't be swiped
    if (!Utils.isExternalDataSource(exerciseDTO.getDataSource()) && !isCircle) {
      if (!ExerciseValidationUtils.canBeSubmitted(exerciseDTO, date)) {
        return 4098;
      }
    } else {
      return 0;
    }

    return 8194;
  }

  /**
   * Every call site in the adapter and its swipe actions checks for a null listener before calling
   * it.
   */
  public interface EventListener {
    void onExercisesChanged();

    void onExerciseClick(int position);

    void onExerciseRemoved();

    void onSwipeSlideEnd();
  }

  /**
   * Static class that holds the adapter until onCleanUp nulls it.
   */
  static class SwipeRightResultAction extends SwipeResultActionMoveToSwipedDirection {
    private final int position;
    private TrackingListAdapter adapter;

    SwipeRightResultAction(TrackingListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onPerformAction() {
      super.onPerformAction();
      RestMobileExerciseDTO exerciseDTO = this.adapter.exercises.get(this.position).exercise;

      if (exerciseDTO != null) {
        exerciseDTO.setDone(true);
        try {
          this.adapter.sessionDetailsController.saveExercise(exerciseDTO, DateTimeUtils.formatDate(this.adapter.date), true);
          this.adapter.notifyItemChanged(this.position);

          if (this.adapter.listener != null) {
            this.adapter.listener.onExercisesChanged();
          }

          // sync exercise with server
          this.adapter.syncExercisesService.startSync(true);

          this.adapter.eventTracker.trackExerciseStatus(exerciseDTO, adapter.date);
        } catch (PersistencyException e) {
          Timber.i(e, "Error saving exercise with clientId  %s", exerciseDTO.getUniqueExerciseClientId());
          exerciseDTO.setDone(false);
        }
      }
    }

    @Override
    public void onCleanUp() {
      super.onCleanUp();
      this.adapter = null;
    }
  }

  /**
   * Not static, unlike the right-swipe action, so it writes the enclosing adapter's
   * listenerEnabled directly. This still works after its own adapter reference is nulled in
   * onCleanUp.
   */
  class SwipeLeftResultAction extends SwipeResultActionRemoveItem {
    private final int position;
    private TrackingListAdapter adapter;

    SwipeLeftResultAction(TrackingListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onPerformAction() {
      super.onPerformAction();
      listenerEnabled = false;
      TrackingListAdapter adapter = this.adapter;
      int position = this.position;

      ExerciseViewModel exerciseWrapper = adapter.exercises.get(position);
      // Only locally created circles are expected to be removable
      if (exerciseWrapper instanceof CircleExerciseViewModel &&
          exerciseWrapper.generalExercise != null &&
          exerciseWrapper.generalExercise.getGeneralExerciseId() != -99L) {
        // Only logs; the removal goes ahead for such a circle too.
        Timber.e("The user should never be able to remove a circle which is not locally created.");
      }

      adapter.deleteSelectedExercise(false); // deletes the previously removed exercise from the repository
      adapter.exercises.remove(position); // removes the element fromm the list
      adapter.notifyItemRemoved(position); // notifies the list

      // Parks the removed row so a later deleteSelectedExercise can store its removal with the
      // date that was current at swipe time.
      adapter.selectedExercise = exerciseWrapper;
      adapter.selectedDate = adapter.date;
      adapter.selectedPosition = position;


      if (this.adapter.listener != null) {
        this.adapter.listener.onExerciseRemoved();
      }

    }

    @Override
    public void onCleanUp() {
      super.onCleanUp();
      this.adapter = null;
      // Row clicks stay ignored until 150 ms after clean-up; the Handler posts to the looper of
      // the thread that calls onCleanUp.
      new Handler().postDelayed(this::enableListener, 150);
    }

    private void enableListener() {
      listenerEnabled = true;
    }

    @Override
    public void onSlideAnimationEnd() {
      super.onSlideAnimationEnd();
      if (adapter.listener != null) {
        adapter.listener.onSwipeSlideEnd();
      }
    }
  }
}
