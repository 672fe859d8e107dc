/*
 * Presenter for creating or editing a workout template. It holds the template, its exercise list,
 * its name and a flag that records unsaved changes. Deletes and saves go through
 * TemplateRepository and report back through an EgymRepositoryObserver. Each observer shows
 * progress or errors on the view and removes itself from the shared CompositeDisposable when it
 * finishes. A null templateItem means a new template, which setTemplateName and
 * buildSessionDetails handle differently. The view field must be set before any method that calls
 * the view runs.
 */
package de.evtalor.mobile.android.template_edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.factory.ExerciseFactory;
import de.evtalor.mobile.android.repository.TemplateRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.enums.TemplateType;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;

import icepick.State;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TemplateEditPresenter implements TemplateEditContract.Presenter {
	/**
	 * Null while a new template is being created. Once set, it carries the server session that
	 * deletes and edits refer to.
	 */
	@State
	@Nullable
	TemplateViewModel templateItem;

	/**
	 * True once the name or exercise list differs from the starting state. It is saved and
	 * restored so the flag survives recreation.
	 */
	@State
	boolean sessionStateChanged = false;

	@State
	ArrayList<ExerciseViewModel> templateExercises;

	@State
	String templateName;

	final TemplateRepository repository;
	final ExerciseFactory exerciseFactory;
	final ApplicationTracker applicationTracker;
	final EventTracker eventTracker;

	TemplateEditContract.View view;

	/**
	 * Every repository subscription is held here. Observers remove themselves once done.
	 */
	final CompositeDisposable disposables = new CompositeDisposable();

	@Inject
	TemplateEditPresenter(
			TemplateRepository repository,
			ExerciseFactory exerciseFactory,
			ApplicationTracker tracker,
			EventTracker eventTracker) {
		this.repository = repository;
		this.exerciseFactory = exerciseFactory;
		this.applicationTracker = tracker;
		this.eventTracker = eventTracker;
	}

	@Override
	public final void attachView(TemplateEditContract.View view, @Nullable Bundle savedState) {
	}

	/**
	 * Each call adds a new subscription, so calling it twice makes each update apply twice.
	 */
	final void subscribeToSyncedTemplate() {
		disposables.add(repository.observeTemplateUpdates()
				.subscribe(this::updateSyncedTemplate));
	}

	private void updateSyncedTemplate(SyncedTemplateWrapperModel model) throws Exception {
		if (templateItem != null && templateItem.session != null) {
			// Only an update for this template's own session replaces the item. The existing
			// templateType is carried over into the rebuilt view model.
			if (templateItem.session.getSessionId().equals(model.id)) {
				TemplateType templateType = templateItem.templateType;
				this.templateItem = new TemplateViewModel(model.sessionDetails, templateType);
			}
		}
	}

	final void addExercises(List<ExerciseViewModel> exercises) {
		// Requires templateExercises to be non-null. Adding any list marks the session changed,
		// even an empty one.
		templateExercises.addAll(exercises);
		sessionStateChanged = true;
		view.notifyExercisesChanged();
	}

	final boolean isTrainerTemplate() {
		return this.templateItem != null && this.templateItem.templateType == TemplateType.TRAINER;
	}

	final void deleteTemplate(@NonNull TemplateViewModel template) {
		EgymRepositoryObserver observer = new EgymRepositoryObserver() {
			@Override
			public void onSuccess(Object response) {
				finishRequest();
				onTemplateDeleted();
			}

			private void finishRequest() {
				// Removing the observer from the composite disposes it, because it is itself the
				// Disposable added below.
				disposables.delete(this);
				view.hideProgress();
			}

			private void onTemplateDeleted() {
				eventTracker.trackTemplateUserRemoved(template.session.getSessionId().longValue());
				view.finishWithResult(true);
			}

			@Override
			public final void handleRestError(EgymRestException exception) {
				// Progress is hidden on every error path before deciding between the deleted
				// outcome and showing an error.
				finishRequest();
				// A session the server no longer knows is handled like a success.
				if (exception.getErrorType() == EgymRestException.ErrorType.REST &&
						exception.isNotFoundError()) {
					onTemplateDeleted();
				} else {
					view.showError();
				}
			}
		};
		// Progress is shown before subscribing, so a result that arrives at once still finds the
		// progress view to hide.
		view.showProgress();
		disposables.add((Disposable) repository.deleteTemplate(template.session).subscribeWith(observer));
	}

	/**
	 * The observer for a create or edit save of the template.
	 */
	final EgymRepositoryObserver createSaveObserver() {
		return new SaveTemplateObserver(this);
	}

	final void applyDefaultTemplateName() {
		setTemplateName(view.getDefaultTemplateName());
		view.setTemplateName(templateName);
	}

	/**
	 * Starts from a copy of the existing session when editing, or an empty DTO when creating. It
	 * then replaces the exercises and name, keeping the list order. Example: two view models
	 * become a two-element DTO list in the same order.
	 */
	static RestMobileSessionDetailsDTO buildSessionDetails(@Nullable TemplateViewModel templateItem,
														   String templateName,
														   @NonNull List<ExerciseViewModel> exercises) {
		RestMobileSessionDetailsDTO session = templateItem != null
				? new RestMobileSessionDetailsDTO(templateItem.session)
				: new RestMobileSessionDetailsDTO();

		List<RestMobileExerciseDTO> resExercises = new ArrayList<>(exercises.size());
		for (ExerciseViewModel viewModel : exercises) {
			resExercises.add(viewModel.exercise);
		}

		session.setExercises(resExercises);
		session.setName(templateName);

		return session;
	}

	/**
	 * When editing, a case-only change is ignored: going from "Legs" to "legs" keeps the flag as
	 * it was. When creating, the flag is recomputed on each call. If the default name is "Workout"
	 * and there are no exercises, the flag is false. The name "Push" sets it true.
	 */
	public final void setTemplateName(@NonNull String name) {
		if (templateItem != null) {
			if (templateName == null || !templateName.equalsIgnoreCase(name)) {
				templateName = name;
				sessionStateChanged = true;
			}
		} else {
			// The name is stored before the check, so equals runs on the new value. That is safe
			// because name is @NonNull.
			templateName = name;
			// An unchanged or empty name without exercises leaves the session unchanged.
			if ((this.templateName.equals(view.getDefaultTemplateName()) || name.isEmpty()) &&
					(templateExercises == null || templateExercises.size() == 0)) {
				sessionStateChanged = false;
			} else {
				sessionStateChanged = true;
			}
		}
	}

	/**
	 * Static nested class holding the presenter explicitly, so its fields are reached through that
	 * reference rather than an implicit outer instance.
	 */
	static class SaveTemplateObserver extends EgymRepositoryObserver {
		final TemplateEditPresenter presenter;

		SaveTemplateObserver(TemplateEditPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onSuccess(Object result) {
			RestMobileSessionDetailsDTO response = (RestMobileSessionDetailsDTO) result;
			this.presenter.disposables.delete(this);
			// Requires the response to carry a session id. Unboxing a null id would throw before
			// the view is updated.
			Long sessionId = response.getSessionId();
			EventTracker eventTracker = this.presenter.eventTracker;
			String label = EventTracker.Companion.formatUniqueId(sessionId.longValue());
			// The event label comes from the session id formatted by formatUniqueId. The third
			// argument is passed as null.
			eventTracker.tracker.sendEvent(TrackerEnums.TrackerCategory.TEMPLATE_USER_CREATE_OR_EDIT, label, null);
			this.presenter.view.hideProgress();
			this.presenter.view.finishWithResult(true);
		}

		@Override
		public final void handleRestError(EgymRestException exception) {
			this.presenter.disposables.delete(this);
			this.presenter.view.hideProgress();
			this.presenter.view.showError();
		}
	}
}
