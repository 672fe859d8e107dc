/*
 * Creates TemplateEditPresenter instances for dependency injection. get() pulls one value from
 * each of the four stored providers and calls the constructor. newTemplateEditPresenter builds a
 * presenter from values the caller already holds, without going through the providers.
 */
package de.evtalor.mobile.android.template_edit;

import dagger.internal.Factory;

import de.evtalor.mobile.android.factory.ExerciseFactory;
import de.evtalor.mobile.android.repository.TemplateRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class TemplateEditPresenter_Factory implements Factory {
	/**
	 * Stored unread, so a failing provider only shows up when get() is called.
	 */
	private Provider<TemplateRepository> repositoryProvider;
	private Provider<ExerciseFactory> exerciseFactoryProvider;
	private Provider<ApplicationTracker> applicationTrackerProvider;
	private Provider<EventTracker> eventTrackerProvider;

	public TemplateEditPresenter_Factory(
			Provider<TemplateRepository> repositoryProvider,
			Provider<ExerciseFactory> exerciseFactoryProvider,
			Provider<ApplicationTracker> applicationTrackerProvider,
			Provider<EventTracker> eventTrackerProvider) {
		this.repositoryProvider = repositoryProvider;
		this.exerciseFactoryProvider = exerciseFactoryProvider;
		this.applicationTrackerProvider = applicationTrackerProvider;
		this.eventTrackerProvider = eventTrackerProvider;
	}

	/**
	 * Takes arguments in the same order as the presenter constructor, repository first and event
	 * tracker last.
	 */
	public static TemplateEditPresenter newTemplateEditPresenter(
			TemplateRepository repository,
			ExerciseFactory exerciseFactory,
			ApplicationTracker applicationTracker,
			EventTracker eventTracker) {
		return new TemplateEditPresenter(repository,
				exerciseFactory,
				applicationTracker,
				eventTracker);
	}

	@Override
	public final Object get() {
		// Each call builds a new presenter. Scoping or reuse, if any, must come from whoever wraps
		// this factory.
		return new TemplateEditPresenter(
				repositoryProvider.get(),
				exerciseFactoryProvider.get(),
				applicationTrackerProvider.get(),
				eventTrackerProvider.get()
		);
	}
}
