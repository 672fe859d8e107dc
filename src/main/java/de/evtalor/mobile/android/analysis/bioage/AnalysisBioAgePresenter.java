/*
 * Shows bio-age results on a body sketch. loadBioAge first applies the repository's view model,
 * which sets gender and any stored result. It then starts a request through an observer that
 * compares the new whole-body age with the previous one to choose the result animation, or falls
 * back to content or the empty state on error. Selected body part, gender and the info-action flag
 * survive recreation through Icepick. reloadRequested, set by onProfileDataUpdated, is passed to
 * the request and cleared when the request ends.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.error.RestErrorDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBioAgeDTO;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.exception.RestErrorWrapperModel;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.ClickableBody;

import icepick.Icepick;
import icepick.State;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Updates the UI on user interactions ({@link AnalysisBioAgeContract.View} ), retrieves the data and
 * updates the UI as required.
 */
public class AnalysisBioAgePresenter implements AnalysisBioAgeContract.Presenter {

  private final ApplicationTracker tracker;
  private final DemoModeManager demoModeManager;
  final FirebaseRemoteConfigWrapper remoteConfig;
  final UserSharedPreferences preferences;
  /**
   * Restored state; attachView reapplies the sketch gender and highlighted bubble from these
   * without reloading.
   */
  @State
  boolean mIsFemale;
  @State
  boolean showInfoAction;
  @State
  ClickableBody.BodyPart currentSelectedBodyPart = ClickableBody.BodyPart.NONE;
  /**
   * Passed to the repository's bio-age request; finishRequest resets it after either outcome.
   */
  boolean reloadRequested;
  boolean bubblesHidden;
  private final CompositeDisposable disposables = new CompositeDisposable();
  AnalysisBioAgeContract.View view;
  private AnalysisRepository repository;
  /**
   * Latest result shown. It is null until the view model or a request supplies one, and its
   * nullness marks a first load.
   */
  RestMobileBioAgeDTO bioAge;

  @Inject
  AnalysisBioAgePresenter(@NonNull ApplicationTracker tracker,
                          @NonNull AnalysisRepository repository,
                          @NonNull FirebaseRemoteConfigWrapper remoteConfig,
                          @NonNull UserSharedPreferences preferences,
                          DemoModeManager demoModeManager) {
    this.repository = repository;
    this.tracker = tracker;
    this.remoteConfig = remoteConfig;
    this.preferences = preferences;
    this.demoModeManager = demoModeManager;
  }

  @Override
  public final void attachView(AnalysisBioAgeContract.View view, @Nullable Bundle savedInstanceState) {
    this.view = view;

    // On a fresh start the selection resets to NONE and all bubbles are highlighted; on recreation
    // the saved selection and gender are shown again.
    if (savedInstanceState != null) {
      Icepick.restoreInstanceState(this, savedInstanceState);
      this.view.highlightBubble(currentSelectedBodyPart);
      this.view.setFemaleSketch(mIsFemale);
    } else {
      this.view.showEmptyState();
      showEmptyState();
    }
  }

  final void loadBioAge() {
    // Built before the view-model subscription so handleBioAgeModel can subscribe it after the
    // stored result is on screen.
    EgymRepositoryObserver observer = new EgymRepositoryObserver() {
      @Override
      public void onSuccess(Object pojo) {
        RestMobileBioAgeDTO result = (RestMobileBioAgeDTO) pojo;
        finishRequest();

        // A stored result means handleBioAgeModel started the overall pulse, so it is stopped
        // here.
        if (bioAge != null) {
          view.stopOverallBubblePulse();
        }

        String msg = null;
        boolean noChange;
        int duration = 0;
        boolean firstLoad = bioAge == null;
        Integer wholeBodyBioAge = result.getWholeBodyBioAge();
        Integer previousWholeBodyBioAge = result.getPreviousWholeBodyBioAge();

        // Example: no stored result, new whole-body age 42, previous 45 gives msg "45", noChange
        // false and duration 600. If either age is missing, noChange is true and msg stays null.
        if (firstLoad) {
          if (wholeBodyBioAge != null && previousWholeBodyBioAge != null) {
            msg = String.valueOf(previousWholeBodyBioAge);
            noChange = wholeBodyBioAge.equals(previousWholeBodyBioAge);

            if (!noChange) {
              duration = 600;
            }
          } else {
            noChange = true;
          }
        } else {
          // On a later load msg stays null and duration 0. For example, stored 42 and new 42 give
          // noChange true, while a stored null gives false.
          Integer prevWholeBodyBioAge = bioAge.getWholeBodyBioAge();
          noChange = prevWholeBodyBioAge != null && prevWholeBodyBioAge.equals(wholeBodyBioAge);
        }

        bioAge = result;

        view.showContent();
        view.showBioAgeResult(msg, noChange, duration);

        if (bioAge == null) {
          tracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_BIO_AGE_EMPTY);
        } else {
          tracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_BIO_AGE);
        }
      }

      /**
       * Restful error happened, call the respective view's method based on it.
       *
       * @param e Exception that caused the restful error
       */
      @Override
      public final void handleRestError(EgymRestException e) {
        finishRequest();

        // A stored result stays on screen with the selection cleared; only without one does the
        // empty state appear.
        if (bioAge != null) {
          view.showContent();
          view.resetBodyPartSelection();
        } else {
          view.showEmptyState();
        }

        RestErrorWrapperModel restErrorWrapperModel = e.getRestErrorWrapperModel();
        if (restErrorWrapperModel != null) {
          RestErrorDTO errorDto = restErrorWrapperModel.errorDto;
          // An error whose code equals the NO_DATA_FOUND HTTP code is not shown; a missing wrapper
          // or DTO still shows the error.
          if (errorDto == null || errorDto.getError() != RestEnums.RestError.NO_DATA_FOUND
              .getHttpCode()) {
            view.showError(e);
          }
        } else {
          view.showError(e);
        }

        if (bioAge == null) {
          tracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_BIO_AGE_EMPTY);
        } else {
          tracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_BIO_AGE);
        }
      }

      private void finishRequest() {
        // delete removes the finished observer from the composite without disposing it.
        disposables.delete(this);
        view.hideLoading();
        reloadRequested = false;
      }
    };

    disposables.add(repository.loadBioAgeViewModel()
        .subscribe((Consumer<BioAgeViewModel>) (model) -> handleBioAgeModel(observer, model)));
  }

  private void handleBioAgeModel(EgymRepositoryObserver observer, BioAgeViewModel model) throws Exception {
    Profile profile = model.profile;
    // A null profile or null gender counts as male.
    mIsFemale = profile != null && profile.getGender() != null &&
        profile.getGender() == EnumTypes.Gender.FEMALE;
    view.setGenderSelection(
        mIsFemale ? EnumTypes.Gender.FEMALE : EnumTypes.Gender.MALE);
    view.setSketchBodyPart(currentSelectedBodyPart);
    view.setFemaleSketch(mIsFemale);

    bioAge = model.bioAge;
    if (bioAge != null) {
      view.showContent();
      showBioAges();
      view.startOverallBubblePulse();
    }

    // The request starts only after the view model is applied, so its success handler compares
    // against that stored result.
    disposables.add(repository.loadBioAge(reloadRequested).subscribeWith(observer));
  }

  /**
   * The profile was changed on the info screen, so the next load bypasses the cache.
   */
  final void onProfileDataUpdated() {
    reloadRequested = true;
  }

  public final void selectBodyPart(ClickableBody.BodyPart bodyPart) {
    currentSelectedBodyPart = bodyPart;
    view.highlightBubble(currentSelectedBodyPart);
    view.setSketchBodyPart(currentSelectedBodyPart);
  }

  /**
   * Unlike selectBodyPart, this only moves the bubble highlight and leaves the sketch as it is.
   */
  public final void setBodyPart(ClickableBody.BodyPart bodyPart) {
    currentSelectedBodyPart = bodyPart;
    view.highlightBubble(currentSelectedBodyPart);
  }

  public final void showBioAges() {
    // Requires bioAge to be non-null; handleBioAgeModel calls this only after that check. Each of
    // the four ages is shown or marked empty on its own.
    String overallBioAge = formatBioAge(bioAge.getWholeBodyBioAge());
    String upperBodyBioAge = formatBioAge(bioAge.getUpperBodyBioAge());
    String coreBioAge = formatBioAge(bioAge.getCoreBioAge());
    String lowerBodyBioAge = formatBioAge(bioAge.getLegsBioAge());

    if (overallBioAge == null) {
      view.showOverallAgeEmpty();
    } else {
      view.showOverallAge(overallBioAge);
    }

    if (upperBodyBioAge == null) {
      view.showUpperBodyAgeEmpty();
    } else {
      view.showUpperBodyAge(upperBodyBioAge);
    }

    if (coreBioAge == null) {
      view.showCoreAgeEmpty();
    } else {
      view.showCoreAge(coreBioAge);
    }

    if (lowerBodyBioAge == null) {
      view.showLowerBodyAgeEmpty();
    } else {
      view.showLowerBodyAge(lowerBodyBioAge);
    }
  }

  final void showEmptyState() {
    // Resets the selection to NONE, hides the body-part views and highlights every bubble.
    currentSelectedBodyPart = ClickableBody.BodyPart.NONE;
    view.highlightBubble(currentSelectedBodyPart);
    showContent();
    view.setAllBubblesHighlighted(true);
  }

  @Nullable
  private static String formatBioAge(@Nullable Integer bioAge) {
    // Returns the decimal text, for example 42 gives "42", or null for a null age.
    if (bioAge == null || Utils.isNullOrEmpty(String.valueOf(bioAge))) {
      return null;
    } else {
      return String.valueOf(bioAge);
    }
  }

  private void showContent() {
    // Hides the body-part views and records that in bubblesHidden.
    view.setBodyPartsVisible(false);
    bubblesHidden = true;
  }

}
