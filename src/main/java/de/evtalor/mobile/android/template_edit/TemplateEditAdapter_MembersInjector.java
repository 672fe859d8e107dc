/*
 * injectMembers reads a new value from the provider each time it runs. The static method assigns a
 * value the caller already has. Either path fails with a ClassCastException if given an object of
 * another type.
 */
package de.evtalor.mobile.android.template_edit;

import dagger.MembersInjector;

import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

/**
 * Gives the adapter its event tracker. Both injectMembers and injectEventTracker assign the same
 * field.
 */
public final class TemplateEditAdapter_MembersInjector implements MembersInjector {
	/**
	 * Read once per injectMembers call, never in the constructor.
	 */
	private Provider<EventTracker> eventTrackerProvider;

	public TemplateEditAdapter_MembersInjector(Provider<EventTracker> eventTrackerProvider) {
		this.eventTrackerProvider = eventTrackerProvider;
	}

	@Override
	public final void injectMembers(Object obj) {
		((TemplateEditAdapter) obj).eventTracker = eventTrackerProvider.get();
	}

	public static void injectEventTracker(TemplateEditAdapter instance, EventTracker eventTracker) {
		instance.eventTracker = eventTracker;
	}
}
