/*
 * Screen for editing a workout template: it shows the name, type and exercise count, plus an
 * exercise list that can be reordered and swiped. The activity loads a TemplateEditPresenter whose
 * fields hold the state: the template item, name, exercise list and a changed flag. It then acts
 * as that presenter's view, so most flows call back into this class through presenter.view.
 * Adapter callbacks and returned activity results change the list or mark it changed. Pressing
 * back saves through the presenter's repository when the flag is set and the template is not a
 * trainer one.
 */
package de.evtalor.mobile.android.template_edit;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.f2prateek.dart.Dart;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.exerciseselection.SelectTemplateExercisesActivity$$IntentBuilder;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.ChangeWatcher;
import de.evtalor.mobile.android.ui.RequestCode;
import de.evtalor.mobile.android.ui.ToolbarNavigationIcon;
import de.evtalor.mobile.android.ui.enums.TemplateType;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.AlertDialogUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymProgressDialog;
import de.evtalor.mobile.android.view.EGymTextView;

import icepick.Icepick;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TemplateEditActivity extends BaseUserActivity implements TemplateEditAdapter.TemplateItemCallbacks,
		   TemplateEditContract.View, ChangeWatcher.TextChangeListener {

	@BindView(R.id.template_edit_workout_edit)
	EGymEditText templateEditText;

	@BindView(R.id.template_edit_workout_type)
	EGymTextView templateTypeTextView;

	@BindView(R.id.template_edit_workout_num_exercises)
	EGymTextView exercisesCountTextView;

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	@BindView(R.id.template_edit_button_root)
	View addExercisesRoot;

	@Inject
	TemplateEditPresenter presenter;

	/**
	 * Kept as a field because onPause cancels a running drag and onDestroy releases it, then
	 * clears it to null.
	 */
	private RecyclerViewDragDropManager dragDropManager;

	/**
	 * The drag-and-drop wrapper, wrapped again by the swipe manager. This outermost adapter is the
	 * one the RecyclerView shows and the one WrapperAdapterUtils releases in onDestroy.
	 */
	private RecyclerView.Adapter wrappedAdapter;

	private RecyclerView.LayoutManager layoutManager;

	/**
	 * Created in onCreate, shown while a save runs, and dismissed through hideProgress in
	 * onDestroy.
	 */
	private EGymProgressDialog progressDialog;

	private TemplateEditAdapter adapter;

	/**
	 * Set to true as the very last step of onCreate, after all the list managers are attached.
	 */
	private boolean initialized;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template_edit);

		//setup presenter
		TemplateEditPresenter presenter = this.presenter;
		Bundle extras = getIntent().getExtras();
		// The view is set first because the name and visibility steps below call back through
		// presenter.view.
		presenter.view = this;
		// Dart copies the launch extras into the presenter's fields. Icepick then restores saved
		// fields when the activity is recreated, so after a rotation the saved state replaces what
		// the extras gave; on a first launch the bundle is null and nothing is restored.
		Dart.inject(presenter, extras);
		Icepick.restoreInstanceState(presenter, savedInstanceState);

		// Exercises come from saved state when present. Otherwise they are built from the
		// template's session, or they start as an empty list when there is no template item.
		if (presenter.templateExercises == null) {
			if (presenter.templateItem != null) {
				presenter.templateExercises = presenter.exerciseFactory.createExerciseViewModels(presenter.templateItem.session);
			} else {
				presenter.templateExercises = new ArrayList<>();
			}
		}

		// A restored name is kept. Otherwise the template's own name is used, and applyDefaultTemplateName
		// runs only when that name is empty too.
		if (presenter.templateItem != null) {
			if (Utils.isNullOrEmpty(presenter.templateName)) {
				String name = presenter.templateItem.getName();
				if (!Utils.isNullOrEmpty(name)) {
					presenter.templateName = name;
					presenter.view.setTemplateName(presenter.templateName);
				} else {
					presenter.applyDefaultTemplateName();
				}
			}

			// Trainer templates are read-only on this screen: the type label is shown, the
			// add-exercises footer is hidden, the name is locked and the list's bottom padding is
			// removed.
			if (presenter.templateItem.templateType == TemplateType.TRAINER) {
				presenter.view.setTemplateTypeVisible(true);
				presenter.view.setFooterVisible(false);
				presenter.view.setNameEditable(false);
				presenter.view.removeListBottomPadding();
			} else {
				presenter.view.setTemplateTypeVisible(false);
				presenter.view.setFooterVisible(true);
				presenter.view.setNameEditable(true);
			}
		} else {
			// A new template keeps any restored name and otherwise gets the default one; the
			// footer and name editing stay as the layout defines them.
			if (Utils.isNullOrEmpty(presenter.templateName)) {
				presenter.applyDefaultTemplateName();
			}
			presenter.view.setTemplateTypeVisible(false);
		}
		// The count is shown right away; later changes reach it through onExerciseCountChanged and
		// onActivityResult.
		int size = presenter.templateExercises.size();
		presenter.view.setExercisesCount(size);
		presenter.subscribeToSyncedTemplate();

		// Progress Dialog
		String message = getString(R.string.loading);
		// Created once here and reused for every save while the screen lives.
		progressDialog = new EGymProgressDialog(this);
		progressDialog.setMessage(message);

		// Template edit text
		templateEditText.addTextChangedListener(new ChangeWatcher(templateEditText, this));

		layoutManager = new LinearLayoutManager(this);

		// touch guard manager
		RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
		// Blocks vertical scrolling while item animations run, so a scroll gesture cannot start in
		// the middle of a move.
		mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
		mRecyclerViewTouchActionGuardManager.setEnabled(true);

		dragDropManager = new RecyclerViewDragDropManager();

		RecyclerViewSwipeManager mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();

		// This activity is passed both as the item callbacks and as the final argument; the flag
		// argument is false for trainer templates.
		adapter = new TemplateEditAdapter(presenter.templateExercises, this, !presenter.isTrainerTemplate
				(), this);

		// wrap the adapter for drag and drop; it needs stable ids
		wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
		// The order matters: drag-and-drop wraps the inner adapter first, swipe wraps that result,
		// and the RecyclerView receives the outermost wrapper.
		wrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(wrappedAdapter);

		final RecyclerView.ItemAnimator mItemAnimator = new DraggableItemAnimator();
		((DraggableItemAnimator) mItemAnimator).setSupportsChangeAnimations(false);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(wrappedAdapter);
		recyclerView.setItemAnimator(mItemAnimator);
		// The cast assumes the shadow drawable is a nine-patch; any other drawable type throws
		// ClassCastException here.
		dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z));

		// Managers are attached only after the adapter and animator are set: the touch guard
		// first, then swipe, with drag-and-drop last.
		mRecyclerViewTouchActionGuardManager.attachRecyclerView(recyclerView);
		mRecyclerViewSwipeManager.attachRecyclerView(recyclerView);

		// attach the drag and drop manager to the recycler view
		dragDropManager.attachRecyclerView(recyclerView);
		initialized = true;
	}

	@Override
	public void initViews() {
		// Injects this activity's fields, presenter among them, from the application component.
		// onCreate reads presenter right after super.onCreate returns, so injection must have
		// happened by then.
		EGymApp.getApplicationComponent().inject(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saves the presenter's state fields; onCreate restores them with Icepick before it falls
		// back to the extras.
		Icepick.saveInstanceState(presenter, outState);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		setToolbarNavigationIcon(ToolbarNavigationIcon.ARROW);
	}

	@Override
	public void onBackPressed() {
		TemplateEditPresenter presenter = this.presenter;
		// The flag stays false for trainer templates and unchanged sessions, so only those cases
		// reach super.onBackPressed and close the screen at once.
		boolean changed = false;
		if (!presenter.isTrainerTemplate()) {
			if (presenter.sessionStateChanged) {
				// An existing template left with no name and no exercises is deleted instead of
				// saved. A new empty template has a null templateItem, so it skips this branch and
				// is still created.
				if(presenter.templateItem != null
				   && (presenter.templateName == null || presenter.templateName.isEmpty())
				   && presenter.templateExercises.size() == 0) {
					// Remove empty session
					presenter.deleteTemplate(presenter.templateItem);
				} else {
					// An empty name is filled through applyDefaultTemplateName before the details are
					// built.
					if(presenter.templateName == null || presenter.templateName.isEmpty()) {
						presenter.applyDefaultTemplateName();
					}
					// The observer is built before the progress dialog shows and before the
					// request starts, so it is ready for the subscription below.
					EgymRepositoryObserver observer = presenter.createSaveObserver();
					presenter.view.showProgress();
					RestMobileSessionDetailsDTO sessionDetails = TemplateEditPresenter.buildSessionDetails(
							   presenter.templateItem, presenter.templateName, presenter.templateExercises);
					// A null templateItem means the template was never stored, so it goes to
					// createTemplate; otherwise it goes to updateTemplate. Either subscription
					// joins presenter.disposables, which onDestroy disposes.
					if(presenter.templateItem == null) {
						presenter.disposables.add((Disposable) presenter.repository.createTemplate(sessionDetails).subscribeWith(observer));
					} else {
						presenter.disposables.add((Disposable) presenter.repository.updateTemplate(sessionDetails).subscribeWith(observer));
					}
				}
				// Set in both the delete and the save branch, so super.onBackPressed is skipped
				// whenever a change was handled.
				changed = true;
			}
		}
		if (changed) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tracked on every resume, so returning from the detail or selection screens logs the
		// screen again.
		presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.TEMPLATE_EDIT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Trainer templates get no menu, so the delete action is offered only for the user's own
		// templates.
		if (!presenter.isTrainerTemplate()) {
			getMenuInflater().inflate(R.menu.edit_template_actions, menu);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.delete_template) {
			// Despite its name, showDeleteDialog shows the delete confirmation dialog.
			presenter.view.showDeleteDialog();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// A drag still in progress is cancelled before the activity pauses.
		dragDropManager.cancelDrag();

		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Teardown goes in this order: the drag manager is released, the RecyclerView is detached
		// from its animator and adapter, and then the wrapper chain is released. The null checks
		// let later steps run even when an earlier field was never set.
		if (dragDropManager != null) {
			dragDropManager.release();
			dragDropManager = null;
		}

		if (recyclerView != null) {
			recyclerView.setItemAnimator(null);
			recyclerView.setAdapter(null);
			recyclerView = null;
		}

		if (wrappedAdapter != null) {
			WrapperAdapterUtils.releaseAll(wrappedAdapter);
			wrappedAdapter = null;
		}
		adapter = null;
		layoutManager = null;

		// Disposes the presenter's subscriptions and drops its reference to this activity;
		// hideProgress then dismisses the dialog before the base teardown.
		presenter.disposables.dispose();
		presenter.view = null;
		hideProgress();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so data is read only on RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		// A result from the detail screen replaces the whole list. For example, if 4 exercises are
		// held and 4 come back, the list is cleared and refilled with the returned 4.
		if (requestCode == RequestCode.REQUEST_EXERCISE_DETAIL.getRequestCode()) {
			ArrayList exercises = data.getParcelableArrayListExtra("exercises");
			if (exercises != null) {
				presenter.templateExercises.clear();
				presenter.addExercises(exercises);
			}
		} else if (requestCode == RequestCode.REQUEST_SELECT_EXERCISE.getRequestCode()) {
			// A non-empty result from the selection screen goes to addExercises, and the label is
			// then set from templateExercises.size().
			List exercises = data.getParcelableArrayListExtra("exercises");
			if (exercises != null && !exercises.isEmpty()) {
				presenter.addExercises(exercises);
				int size = presenter.templateExercises.size();
				presenter.view.setExercisesCount(size);
			}
		}
	}

	@OnFocusChange(R.id.template_edit_workout_edit)
	public void onFocusChange(EditText v, boolean hasFocus) {
		if (!hasFocus) {
			// Hides the soft keyboard once the name field loses focus.
			UiUtils.hideSoftKeyboard(this, v);
		}
	}

	@OnEditorAction(R.id.template_edit_workout_edit)
	public boolean onEditorAction(EditText v, int actionId, KeyEvent keyEvent) {
		// Done clears the focus, which fires onFocusChange and hides the keyboard. Returning false
		// leaves the action to the default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			v.clearFocus();
		}
		return false;
	}

	@OnClick(R.id.template_edit_button_add_exercises)
	public void onAddExercisesButtonClicked(View view) {
		// Goes through presenter.view, which is this activity, to start exercise selection.
		presenter.view.openExerciseSelection();
	}

	@Override
	public void onExerciseSelected(final ArrayList<ExerciseViewModel> exercises, final int position) {
		// Exercise times are editable on the detail screen only for non-trainer templates.
		boolean showTime = !presenter.isTrainerTemplate();
		presenter.view.openExerciseDetail(exercises, position, showTime);
	}

	@Override
	public void onItemMoved(final int from, final int to) {
		// Dropping an item where it started is not a change. For example, a move from 2 to 2
		// leaves sessionStateChanged as it was, while a move from 2 to 0 sets it.
		if (from != to) {
			presenter.sessionStateChanged = true;
		}
	}

	@Override
	public void onExerciseCountChanged(final int exerciseCount) {
		presenter.view.setExercisesCount(exerciseCount);
		// Any change in the count marks the session as changed, so the next back press saves or
		// deletes.
		presenter.sessionStateChanged = true;
	}

	@Override
	public void setTemplateName(final String name) {
		templateEditText.setText(name);
	}

	@Override
	public void setTemplateTypeVisible(final boolean enabled) {
		templateTypeTextView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setExercisesCount(final int exercisesCount) {
		Resources r = getResources();
		// The plural resource chooses its form by the count and also takes the count as its format
		// argument, so 1 and 3 can produce different wordings.
		String exercisesCountTitle = r.getQuantityString(R.plurals.training_exercises, exercisesCount, exercisesCount);
		this.exercisesCountTextView.setText(exercisesCountTitle);
	}

	@Override
	public void finishWithResult(final boolean enabled) {
		// Only true sets RESULT_OK. With false the activity finishes without setting a result, so
		// the caller sees RESULT_CANCELED.
		if (enabled) {
			setResult(RESULT_OK, new Intent());
		}
		finish();
	}

	@Override
	public void notifyExercisesChanged() {
		// Refreshes the inner adapter after the presenter has changed templateExercises.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showError() {
		// Okay only dismisses the dialog and keeps the screen open to try again. Discard finishes
		// without RESULT_OK, leaving the edits unsaved.
		final AlertDialog alertDialog = AlertDialogUtils.showAlertDialog(this,
				   R.string.template_edit_server_error_popup_title,
				   R.string.template_edit_server_error_popup_msg,
				   R.string.general_okay,
				   (dialog, id) -> dialog.dismiss(),
				   R.string.general_discard,
				   (dialog, id) -> finishWithResult(false));
		// The helper can return null, in which case no dialog is shown.
		if (alertDialog != null) {
			alertDialog.show();
		}
	}

	@Override
	public void removeListBottomPadding() {
		// Keeps the left, top and right padding and sets only the bottom to zero.
		recyclerView.setPadding(recyclerView.getPaddingLeft(),
				   recyclerView.getPaddingTop(),
				   recyclerView.getPaddingRight(),
				   0);
	}

	@Override
	public void showDeleteDialog() {
		final AlertDialog alertDialog = AlertDialogUtils.showAlertDialog(
				   this,
				   R.string.template_edit_delete_popup_title,
				   R.string.template_edit_delete_popup_msg,
				   R.string.general_yes,
				   (dialog, id) -> {
					   // A template that was never saved just closes. An existing one goes through
					   // deleteTemplate.
					   if (presenter.templateItem == null) {
						   presenter.view.finishWithResult(false);
						   return;
					   }
					   presenter.deleteTemplate(presenter.templateItem);
				   },
				   R.string.general_no,
				   (dialog, id) -> dialog.dismiss());
		if (alertDialog != null) {
			alertDialog.show();
		}
	}

	@Override
	public void openExerciseSelection() {
		Henson.WithContextSetState state = Henson.with(this);
		// The result comes back in onActivityResult under REQUEST_SELECT_EXERCISE, where the
		// picked exercises are added.
		startActivityForResult(new SelectTemplateExercisesActivity$$IntentBuilder(state.context).build(),
				   RequestCode.REQUEST_SELECT_EXERCISE.getRequestCode());
	}

	@Override
	public void openExerciseDetail(final ArrayList<ExerciseViewModel> exercises, final int index, final boolean showTime) {
		// showTime becomes the detail screen's editable flag. The list and index open that screen
		// on the tapped exercise, and its result returns under REQUEST_EXERCISE_DETAIL.
		Intent intent = Henson.with(this)
				   .exerciseDetailIntent()
				   .currentExercisePosition(index)
				   .setEditable(showTime)
				   .setExerciseViewModels(exercises)
				   .build();
		startActivityForResult(intent, RequestCode.REQUEST_EXERCISE_DETAIL.getRequestCode());
	}

	@Override
	public void showProgress() {
		progressDialog.show();
	}

	@Override
	public void hideProgress() {
		progressDialog.dismiss();
	}

	@Override
	public void showError(final EgymRestException e) {
		// Shows a snackbar only when the exception yields a non-empty message; connectivityManager
		// is inherited, not declared in this class.
		String msg = e.getUserActionMessage(getApplicationContext(), connectivityManager);
		if (!Utils.isNullOrEmpty(msg)) {
			EGymApp.getSnackbarManager().showSnackbar(this, msg);
		}
	}

	@Override
	public void setLoading(final boolean isLoading) {
	}

	@Override
	public void setFooterVisible(final boolean visible) {
		// GONE rather than INVISIBLE, so a hidden footer takes no space.
		addExercisesRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setNameEditable(final boolean enabled) {
		templateEditText.setEnabled(enabled);
	}

	@Override
	public String getDefaultTemplateName() {
		// Read from resources, so the default name follows the device language.
		return getString(R.string.template_default_name);
	}

	@Override
	public void onFocusedTextChanged() {
		// Called through the ChangeWatcher that onCreate attaches to the name field; it passes the
		// full current text to the presenter.
		presenter.setTemplateName(templateEditText.getText().toString());
	}

	@Override
	public void hideLoading() {

	}
}
