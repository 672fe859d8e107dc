/*
 * Bottom bar listing the exercises the user has selected, with an add button that hands the whole
 * selection to a BottomBarListener. updateBar syncs the button's plural text and the adapter, then
 * slides the bar in with show, scrolls it, or slides it out with hide. Show and hide report the
 * bar's height or zero as an offset to the listener, and OnItemDragListener removes the dragged
 * item when a drag ends with an accepted drop. The listener must be set before show, hide, a drag
 * end or OffsetReportingDrawListener runs, since those call it without a null check.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exerciseselection.bottombar.DraggableExerciseAdapter;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.view.layoutmanager.SmoothScrollLayoutManager;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;

public class SelectExerciseBottomBar extends LinearLayout {

  /**
   * Public so the Icepick helper can read and write it. In onAttachedToWindow the adapter gets
   * this same list instance, so removals here reach the adapter once notifyDataSetChanged runs.
   */
  @State
  public ArrayList<ExerciseViewModel> selectedExercisesListItems = new ArrayList<>();

  @BindView(R.id.select_exercise_bottom_bar_add_button_text)
  EGymTextView addButtonText;
  @BindView(R.id.select_exercise_bottom_bar_recycler_view)
  public RecyclerView recyclerView;
  @BindView(R.id.select_exercise_bottom_bar_add_button)
  public FrameLayout addButton;

  public DraggableExerciseAdapter adapter;
  public BottomBarListener listener;
  private Context context;

  public SelectExerciseBottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    View root = inflater.inflate(R.layout.select_exercise_bottombar, this);
    // The bound fields stay null until this call, so it has to come before recyclerView is used
    // below.
    ButterKnife.bind(this, root);
    this.context = context;

    adapter = new DraggableExerciseAdapter(context);
    recyclerView.setAdapter(adapter);
    // With no item animator, notifyDataSetChanged redraws the items without change animations.
    recyclerView.setItemAnimator(null);
    // scrollToLast casts the layout manager to LinearLayoutManager, so the one set here has to be
    // a subclass of it.
    recyclerView.setLayoutManager(new SmoothScrollLayoutManager(context, 100f));
  }

  @Override
  public Parcelable onSaveInstanceState() {
    // Icepick wraps the parent's state in a Bundle together with the selection list.
    return Icepick.saveInstanceState(this, super.onSaveInstanceState());
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // Icepick fills the list and returns the nested parent state, which super still needs.
    super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Gives the adapter the same list instance, not a copy.
    adapter.exercises = selectedExercisesListItems;
  }

  public void setListener(BottomBarListener listener) {
    this.listener = listener;
  }

  /**
   * Rebinds all recyclerview list items and updates the bar if any exercise is selected.
   */
  public final void refresh(boolean restoreButtonAfterAnim) {
    // An empty selection does nothing here, so a visible bar is not hidden by refresh.
    if (hasSelection()) {
      updateBar(true, false, restoreButtonAfterAnim);
    }
  }

  public final boolean hasSelection() {
    return !selectedExercisesListItems.isEmpty();
  }

  /**
   * Updates the button text and shows or hides the SelectExerciseBottomBar
   * depending on whether exercises have been selected.
   * @param animate                if the recyclerview contents should scroll when the bar is already visible.
   * @param scrollToBeginning      whether to scroll back to the first item instead of towards the end.
   * @param restoreButtonAfterAnim if false, the add button is hidden when the bar is shown.
   */
  private void updateBar(boolean animate, boolean scrollToBeginning, boolean restoreButtonAfterAnim) {
    // The list size is passed twice: once to choose the plural form and once as the format
    // argument, for example "3 exercises".
    addButtonText.setText(getResources()
            .getQuantityString(R.plurals.tracking_select_add_exercises,
                    selectedExercisesListItems.size(),
                    selectedExercisesListItems.size()));
    adapter.notifyDataSetChanged();
    if (hasSelection()) {
      // GONE means the bar is not on screen yet, so it slides in. An already visible bar only
      // scrolls, and only when animate is set.
      if (getVisibility() == GONE) {
        // Hide the add button while the SelectExerciseBottomBar slides-in
        if (!restoreButtonAfterAnim) {
          addButton.setVisibility(GONE);
        }
        show();
      } else if (animate) {
        scrollToLast(scrollToBeginning);
      }
    } else if (getVisibility() == VISIBLE) {
      // hide(false) slides the bar out without handing the selection to the listener.
      hide(false);
    }
  }

  private void show() {
    // The slide-in needs the bar's height, which is known only after the layout pass that follows
    // becoming visible, so the animation starts in a one-shot global layout listener.
    getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Removed first so later layout passes do not start the animation again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Starts one bar height below its resting place. For example, a height of 120 px
                // gives translationY 120, which animates to 0 over 250 ms.
                ViewCompat.setTranslationY(SelectExerciseBottomBar.this, (float) getHeight());
                ViewCompat.animate(SelectExerciseBottomBar.this)
                        .translationY(0f)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setDuration(250L)
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                          @Override
                          public final void onAnimationEnd(View v) {
                            // Propagate the bar height as offset to the listener
                            listener.onOffsetChanged(getHeight());
                            scrollToLast(false);
                          }
                        })
                        .start();
              }
            });
    // Becoming visible triggers the layout pass that fires the listener registered above.
    setVisibility(VISIBLE);
  }

  @OnClick(R.id.select_exercise_bottom_bar_add_button)
  public void onAddButtonClick() {
    // emit is true here, so once the slide-out ends the listener receives the selection.
    hide(true);
  }

  private void hide(boolean emit) {
    // Called with !emit: the add-button path passes false for the whole bar, and the hide(false)
    // path passes true.
    UiUtils.setEnabledRecursive(this, !emit);
    // The reverse of show: moves down by the current height. The offset is reset to 0 when the
    // animation starts.
    ViewCompat.animate(this)
            .translationY(getHeight())
            .setInterpolator(new FastOutSlowInInterpolator())
            .setDuration(250L)
            .setListener(new ViewPropertyAnimatorListenerAdapter() {
              @Override
              public final void onAnimationStart(View v) {
                // Reset the offset
                listener.onOffsetChanged(0);
              }

              @Override
              public final void onAnimationEnd(View v) {
                // Collapse layout
                setVisibility(GONE);
                if (emit) {
                  // The listener receives the field's list instance itself.
                  listener.onExercisesAdded(selectedExercisesListItems);
                }
              }
            })
            .start();
  }

  /**
   * With scrollToFrom true, scrolls to position 0. Otherwise it scrolls to the position equal to
   * the list size when that size is at least the last visible position. For example, 6 items with
   * the last visible position 3 gives 6 >= 3, so it scrolls to 6. With nothing laid out,
   * findLastVisibleItemPosition returns -1.
   */
  private void scrollToLast(boolean scrollToFrom) {
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    final int lastItem = layoutManager.findLastVisibleItemPosition();
    final int counter = selectedExercisesListItems.size();
    if (counter >= lastItem && !scrollToFrom) {
      recyclerView.smoothScrollToPosition(counter);
    } else if (scrollToFrom) {
      // Scroll back to the first item
      recyclerView.smoothScrollToPosition(0);
    }
  }

  public interface BottomBarListener {
    void onExercisesAdded(ArrayList<ExerciseViewModel> selectedExercises);

    void onOffsetChanged(int newOffset);

    void onExerciseRemoved(ExerciseViewModel removedExercise);
  }

  /**
   * Inner class so it can reach the bar's list, listener and context. dragActive records whether
   * the drag is currently inside the view this listener is attached to, and yOffset is subtracted
   * from the drop Y when placing the delete icon.
   */
  public class OnItemDragListener implements OnDragListener {

    private boolean dragActive = false;
    private float yOffset;

    public OnItemDragListener(float yOffset) {
      this.yOffset = yOffset;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
      // Handles each of the expected events
      switch (event.getAction()) {

        case DragEvent.ACTION_DRAG_ENTERED:
          dragActive = true;
          break;

        case DragEvent.ACTION_DRAG_ENDED:
          // An item is removed only if the drop was accepted and the drag was still inside the
          // target when it ended. The listener gets the item first, read at the adapter's static
          // dragged position, then the item is removed. updateBar(true, true, true) then updates
          // the text, hides the bar if the list is now empty, or scrolls back to the first item.
          // Any other end only refreshes the text and the adapter.
          if (event.getResult() && dragActive) {
            dragActive = false;
            listener.onExerciseRemoved(selectedExercisesListItems
                    .get(DraggableExerciseAdapter.getDraggedPosition()));
            selectedExercisesListItems.remove(DraggableExerciseAdapter.getDraggedPosition());
            updateBar(true, true, true);
          } else {
            updateBar(false, false, true);
          }
          break;

        case DragEvent.ACTION_DRAG_EXITED:
          dragActive = false;
          break;

        case DragEvent.ACTION_DROP:
          // On a drop, a delete icon is added to the target, which has to be a FrameLayout because
          // of the cast below. The icon grows to 3x, fades to half opacity over 500 ms and then
          // removes itself.
          ImageView imageView = new ImageView(context);
          imageView.setImageResource(R.drawable.icon_exercise_delete);
          imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT));

          FrameLayout frameLayout = ((FrameLayout) view);
          frameLayout.addView(imageView);
          // The icon's measured size is known only at pre-draw, so it is centred on the drop point
          // there, in a one-shot listener.
          imageView.getViewTreeObserver().addOnPreDrawListener(
                  new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                      imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                      imageView.setX(event.getX() - imageView.getMeasuredWidth() / 2);
                      // Example: a drop at y 400 with an icon 48 px high and yOffset 100 places
                      // the icon at 400 - 24 - 100 = 276.
                      imageView.setY(event.getY() - imageView.getMeasuredHeight() / 2 - yOffset);

                      ViewCompat.animate(imageView)
                              .scaleX(3f)
                              .scaleY(3f)
                              .alpha(0.5f)
                              .setDuration(500L)
                              .setListener(new ViewPropertyAnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(View v) {
                                  frameLayout.removeView(imageView);
                                }
                              })
                              .start();
                      return true;
                    }
                  });
          break;

        default:
          break;
      }
      // Returning true, including for ACTION_DRAG_STARTED, keeps this view receiving the rest of
      // the drag's events.
      return true;
    }
  }

  /**
   * Removes itself after a draw pass and reports the bar height as offset to the listener.
   */
  public static class OffsetReportingDrawListener implements ViewTreeObserver.OnDrawListener {
    final SelectExerciseBottomBar bar;

    public OffsetReportingDrawListener(SelectExerciseBottomBar bar) {
      this.bar = bar;
    }

    private void removeDrawListener(ViewTreeObserver.OnDrawListener listener) {
      bar.getViewTreeObserver().removeOnDrawListener(listener);
    }

    @Override
    public void onDraw() {
      // Android does not allow removing an OnDrawListener while onDraw is being dispatched, so the
      // removal is posted to run afterwards.
      bar.post(() -> removeDrawListener(this));
      bar.listener.onOffsetChanged(bar.getHeight());
    }
  }
}
