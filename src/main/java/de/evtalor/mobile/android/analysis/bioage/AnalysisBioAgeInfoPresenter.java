/*
 * Drives the bio-age info screen. It loads the cached profile, shows its gender and body weight,
 * and tracks whether the user changed either, enabling the compute button only when something
 * differs. attachView must run before loadCachedProfile because the callbacks write to the view.
 * The two change flags survive recreation through Icepick. ProfileUploadObserver clears the
 * updating state when a request ends and resets both flags when it succeeds.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.Profile;

import icepick.Icepick;
import icepick.State;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Listens to user actions from the UI ( {@link AnalysisBioAgeInfoContract.View} ), retrieves the data and
 * updates the UI as required.
 */
public class AnalysisBioAgeInfoPresenter implements AnalysisBioAgeInfoContract.Presenter {

  final DemoModeManager demoModeManager;
  final CompositeDisposable disposables = new CompositeDisposable();
  private ApplicationTracker tracker;
  AnalysisBioAgeInfoContract.View view;
  ProfileRepository profileRepository;
  NetworkCacheManager cacheManager;
  Profile profile;
  @State
  boolean genderChanged;
  @State
  boolean weightChanged;
  /**
   * Tells whether a profile update is running: set when one is sent, cleared by its observer.
   */
  final UpdateState updateState = new UpdateState();

  @Inject
  AnalysisBioAgeInfoPresenter(@NonNull ApplicationTracker tracker,
                              @NonNull ProfileRepository profileRepository, @NonNull NetworkCacheManager cacheManager,
                              @NonNull DemoModeManager demoModeManager) {
    this.tracker = tracker;
    this.cacheManager = cacheManager;
    this.profileRepository = profileRepository;
    this.demoModeManager = demoModeManager;
  }

  @Override
  public final void attachView(AnalysisBioAgeInfoContract.View view, Bundle savedInstanceState) {
    this.view = view;
    // Restores the change flags before loadCachedProfile applies the profile, so applyProfile can
    // re-apply a gender toggled before recreation.
    Icepick.restoreInstanceState(this, savedInstanceState);
  }

  public final void loadCachedProfile() {
    disposables.add(profileRepository.loadCachedProfile()
        .subscribe(this::onProfileLoaded));
  }

  /**
   * A failed cache read is treated like a missing profile: gender stays unset and weight shows 0.
   */
  private void onProfileLoaded(Profile profile, Throwable throwable) throws Exception {
    if (throwable != null) {
      Timber.e("Fetching cached profile failed!");
      applyProfile(null);
    } else {
      applyProfile(profile);
    }
  }

  private void applyProfile(@Nullable Profile profile) {
    this.profile = profile;
    if (profile != null) {
      boolean female = profile.getGender() == EnumTypes.Gender.FEMALE;
      // genderChanged means the user toggled away from the stored gender, so the opposite is
      // shown; for example, stored FEMALE with genderChanged true shows MALE.
      if (genderChanged) {
        if (female) {
          view.setGender(EnumTypes.Gender.MALE);
        } else {
          view.setGender(EnumTypes.Gender.FEMALE);
        }
      } else {
        if (female) {
          view.setGender(EnumTypes.Gender.FEMALE);
        } else {
          view.setGender(EnumTypes.Gender.MALE);
        }
      }
      view.setOldMeasurementsWarningVisible(view.isOldMeasurementsWarningShown());
    }
    // A missing profile or missing weight falls back to 0.
    Double bodyWeight = profile != null ? profile.getBodyWeight() : null;
    if (bodyWeight != null) {
      view.setWeight(bodyWeight);
    } else {
      view.setWeight(0);
    }
    view.showWeightHint();

    updateChangedState(weightChanged || genderChanged);

    tracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_BIO_AGE_INFO);
  }

  public final void onWeightChanged(Double weight) {
    if (profile != null && profile.getBodyWeight() != null) {
      // Double.equals compares values, so entering 70.0 over a stored 70.0 clears the flag. A null
      // weight never equals the stored one, so it sets the flag.
      weightChanged = !profile.getBodyWeight().equals(weight);
    } else {
      weightChanged = true;
    }
    updateChangedState(weightChanged || genderChanged);
  }

  final void updateChangedState(boolean hasChanges) {
    // In demo mode the compute button's enabled state is left as it is.
    if (demoModeManager.isDemoModeEnabled()) {
      return;
    }

    view.setComputeEnabled(hasChanges);
  }

  /**
   * Plain holder of the updating flag, shared by the presenter and its upload observer.
   */
  static final class UpdateState {
    private boolean updating;

    boolean isUpdating() {
      return updating;
    }

    void setUpdating(boolean updating) {
      this.updating = updating;
    }
  }

  static class ProfileUploadObserver extends EgymRepositoryObserver {
    final AnalysisBioAgeInfoPresenter presenter;

    ProfileUploadObserver(AnalysisBioAgeInfoPresenter presenter) {
      super();
      this.presenter = presenter;
    }


    /**
     * Restful error happened, call the respective view's method based on it.
     *
     * @param e Exception that caused the restful error
     */
    @Override
    public final void handleRestError(@NonNull EgymRestException e) {
      // Ends the update first, clearing the updating flag and hiding progress, on both outcomes.
      showProgress();

      // Only REST errors other than not-found reach the user; other error types and not-found pass
      // silently.
      if (e.getErrorType() == EgymRestException.ErrorType.REST &&
          ! e.isNotFoundError()) {
        presenter.view.showError(e);
      }
    }

    private void showProgress() {
      presenter.updateState.setUpdating(false);
      presenter.view.hideProgress();
    }

    @Override
    public void onSuccess(@NonNull Object pojo) {
      showProgress();

      // Clearing both flags means a later state save stores no pending change.
      presenter.weightChanged = false;
      presenter.genderChanged = false;
      presenter.view.openBioAge(true);
    }
  }
}
