/*
 * Shows the user's bio age for the whole body and for the upper, core and lower regions, using
 * bubbles, connector lines and a clickable body sketch. The presenter drives the screen through
 * the View contract methods, and UiStateController switches between the loading, empty and content
 * layouts. Lifecycle events, swipe refresh, sketch taps and bubble taps flow back to the
 * presenter. The activity also reads and writes presenter fields directly (showInfoAction,
 * bubblesHidden, bioAge, remoteConfig, preferences), so both sides share that state. After a
 * result arrives, a timed animation sequence reveals the region bubbles. At its end, the activity
 * shows either a calculation-change dialog or the bio age onboarding.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserRefreshActivity;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.util.AlertDialogUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.BioAgeBubble;
import de.evtalor.mobile.android.view.BioAgeLine;
import de.evtalor.mobile.android.view.ClickableBody;

import icepick.Icepick;

import io.fabric.sdk.android.services.common.CommonUtils;

import javax.inject.Inject;

/**
 * This Activity displays the "bio age" with a graphical representation of the data in a clickable body sketch.
 */
public class AnalysisBioAgeActivity extends BaseUserRefreshActivity implements AnalysisBioAgeContract.View,
                                                                               UiStateController.UiStateChangedListener,
                                                                               ClickableBody.BodyClickedListener
{

    /**
     * Static interpolators shared by every animation here. The decelerate one fades the region
     * bubbles and lines in; the anticipate-overshoot one shrinks and regrows the overall bubble.
     */
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    private static final Interpolator anticipateOvershootInterpolator = new AnticipateOvershootInterpolator();

    @BindView(R.id.analysis_bioage_overall_bubble)
    BioAgeBubble overallBubble;

    @BindView(R.id.analysis_bioage_upperbody_bubble)
    BioAgeBubble upperBodyBubble;

    @BindView(R.id.analysis_bioage_corebody_bubble)
    BioAgeBubble coreBodyBubble;

    @BindView(R.id.analysis_bioage_lowerbody_bubble)
    BioAgeBubble lowerBodyBubble;

    @BindView(R.id.analysis_bioage_corebody_handle)
    BioAgeLine coreBodyLine;

    @BindView(R.id.analysis_bioage_upperbody_handle)
    BioAgeLine upperBodyLine;

    @BindView(R.id.analysis_bioage_lowerbody_handle)
    BioAgeLine lowerBodyLine;

    @BindView(R.id.analysis_bioage_content)
    View contentView;

    @BindView(R.id.loading_view_layout)
    View loadingView;

    @BindView(R.id.analysis_bioage_empty_view)
    View emptyView;

    @BindView(R.id.bioage_body_sketch)
    ClickableBody bodySketch;

    @BindView(R.id.analysis_bioage_empty_view_img)
    ImageView emptyBodySketch;

    @Inject
    AnalysisBioAgePresenter presenter;

    /**
     * Filled by Dart from the "profileDataUpdated" extra. It is null when no intent carried the
     * extra. A later intent without the extra leaves the old value in place, because the injector
     * only assigns non-null extras.
     */
    @Nullable
    Boolean profileDataUpdated;

    @Inject
    OnboardingManager onboardingManager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_bioage);
        // Hands the three state layouts to the controller so it can switch between them. Each
        // switch is reported back through the UiStateChangedListener callbacks in this class.
        UiStateController.Builder builder = new UiStateController.Builder();
        builder.loadingView = loadingView;
        builder.emptyView = emptyView;
        builder.contentView = contentView;
        builder.uiStateChangedListener = this;
        // Built before presenter.attachView, because the view callbacks the presenter drives
        // (showLoading, showEmptyState, showContent) go through this controller.
        uiStateController = builder.build();
        bodySketch.setListener(this);

        // Each region bubble gets the same placeholder text; the overall bubble gets none.
        upperBodyBubble.setEmptyText(getString(R.string.analysis_bio_age_add_test));
        lowerBodyBubble.setEmptyText(getString(R.string.analysis_bio_age_add_test));
        coreBodyBubble.setEmptyText(getString(R.string.analysis_bio_age_add_test));

        // Pull-to-refresh goes through reloadAnalysis, which flags the load as a user reload
        // before starting it.
        setupSwipeRefresh(R.id.activity_analysis_bioage_refresh_layout, this::reloadAnalysis);

        presenter.attachView(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Icepick stores the presenter's state, not the activity's. presenter.attachView receives the
        // same bundle in onCreate.
        Icepick.saveInstanceState(presenter, outState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Loads on every resume: the first one after onCreate, and every return from another
        // screen such as the info screen.
        presenter.loadBioAge();
    }

    @Override
    public final void initViews()
    {
        // Fills the @Inject fields (presenter, onboardingManager and the base-class fields), then
        // the Dart extras. presenter stays null until this has run, yet onCreate, onResume and the
        // menu methods all dereference it.
        EGymApp.getApplicationComponent().inject(this);
        Dart.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_info:
                // bioAge is null before the first result arrives. In that case the info screen
                // gets false.
                boolean derivedFromOldMeasurements = presenter.bioAge != null
                        && presenter.bioAge.isDerivedFromOldMeasurements();
                // openBioAgeInfo starts AnalysisBioAgeInfoActivity with this flag.
                presenter.view.openBioAgeInfo(derivedFromOldMeasurements);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.analysis_bioage_actions, menu);
        MenuItem infoItem = menu.findItem(R.id.action_info);
        // Visibility follows presenter.showInfoAction. onContentShown and resetInfoAction
        // invalidate the menu so that this method runs again.
        if (presenter.showInfoAction)
        {
            infoItem.setVisible(true);
        }
        else
        {
            infoItem.setVisible(false);
        }
        return true;
    }


    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Dart.inject(this, intent.getExtras());
        // Boolean.TRUE.equals handles the null case, so a missing flag simply does nothing.
        if (Boolean.TRUE.equals(profileDataUpdated))
        {
            presenter.onProfileDataUpdated();
        }
    }

    @Override
    public final void showContent()
    {
        getUiStateController().showContent();
    }

    @Override
    public final void showLoading()
    {
        getUiStateController().showLoading();
    }

    @Override
    public final void showEmptyState()
    {
        getUiStateController().showEmpty();
    }

    @Override
    public final void showError(EgymRestException egymRestException)
    {
        // Builds a user-facing message from the exception and the base class's connectivity
        // manager. The error is shown as a snackbar and does not change the UI state.
        String errorMessage = RestErrorMapper.buildErrorMessage(getApplicationContext(), connectivityManager, egymRestException);
        EGymApp.getSnackbarManager().showSnackbar(this, errorMessage);
    }

    @Override
    public final void setBodyPartsVisible(boolean enabled)
    {
        // Changes alpha rather than visibility, so hidden bubbles and lines keep their size and
        // position. animateBubblesIn later fades them back in by animating alpha to 1.
        float alpha = enabled ? 1 : 0;
        upperBodyBubble.setAlpha(alpha);
        upperBodyLine.setAlpha(alpha);
        lowerBodyBubble.setAlpha(alpha);
        lowerBodyLine.setAlpha(alpha);
        coreBodyBubble.setAlpha(alpha);
        coreBodyLine.setAlpha(alpha);
    }

    @Override
    public final void showOverallAge(String weightValue)
    {
        overallBubble.setBubbleAge(weightValue);
    }

    @Override
    public final void showCoreAge(String error)
    {
        coreBodyBubble.setBubbleAge(error);
    }

    @Override
    public final void showUpperBodyAge(String label)
    {
        upperBodyBubble.setBubbleAge(label);
    }

    @Override
    public final void showLowerBodyAge(String label)
    {
        lowerBodyBubble.setBubbleAge(label);
    }

    @Override
    public final void showOverallAgeEmpty()
    {
        overallBubble.setEmptyViewVisible(true);
    }

    @Override
    public final void showCoreAgeEmpty()
    {
        coreBodyBubble.setEmptyViewVisible(true);
    }

    @Override
    public final void showUpperBodyAgeEmpty()
    {
        upperBodyBubble.setEmptyViewVisible(true);
    }

    @Override
    public final void showLowerBodyAgeEmpty()
    {
        lowerBodyBubble.setEmptyViewVisible(true);
    }

    @Override
    public final void startOverallBubblePulse()
    {
        // The pulse is only attached here. stopOverallBubblePulse removes it with clearAnimation.
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.pulse);
        overallBubble.setAnimation(pulse);
    }

    @Override
    public final void stopOverallBubblePulse()
    {
        overallBubble.clearAnimation();
    }

    @Override
    public final void setAllBubblesHighlighted(boolean enabled)
    {
        // All three lines become visible here. highlightBubble later keeps only the selected
        // one visible.
        upperBodyLine.setVisibility(View.VISIBLE);
        coreBodyLine.setVisibility(View.VISIBLE);
        lowerBodyLine.setVisibility(View.VISIBLE);

        upperBodyBubble.setBubbleBackground(enabled);
        coreBodyBubble.setBubbleBackground(enabled);
        lowerBodyBubble.setBubbleBackground(enabled);
    }

    @Override
    public final void setGenderSelection(EnumTypes.Gender gender)
    {
        bodySketch.setGender(gender);
    }

    @Override
    public final void setFemaleSketch(boolean shown)
    {
        // The empty-state image switches between the female drawable and the default one.
        emptyBodySketch.setImageResource(shown ? R.drawable.img_bio_age_female : R.drawable.img_bio_age);
    }

    @Override
    public final void openBioAgeInfo(boolean showOldMeasurementsWarning)
    {
        // The Henson builder passes the flag to the info activity as an intent extra.
        startActivity(Henson.with(this)
                .bioAgeInfoIntent()
                .showOldMeasurementsWarning(showOldMeasurementsWarning)
                .build());
    }

    @Override
    public final void resetBodyPartSelection()
    {
        // Restores the default: all lines visible and no bubble highlighted, all parts opaque, and
        // the lower body set in the presenter.
        setAllBubblesHighlighted(false);
        setBodyPartsVisible(true);
        presenter.setBodyPart(ClickableBody.BodyPart.LOWER_BODY);
    }

    @Override
    public final void showBioAgeResult(String fitnessAge, boolean isFromCache, int duration)
    {
        // A null or empty age leaves the overall bubble's previous text in place.
        if (!CommonUtils.isNullOrEmpty(fitnessAge))
        {
            overallBubble.setBubbleAge(String.valueOf(fitnessAge));
        }

        // A cached result updates the ages at once and, only while bubblesHidden is set, fades the
        // regions in after `duration` ms. A fresh result first shrinks the overall bubble and then
        // regrows it. For example, with duration 300 the shrink runs from 300 to about 950 ms. The
        // ages are filled while the bubble is hidden, the regrow starts about 100 ms later and
        // lasts 650 ms, and then animateBubblesIn(0) begins.
        if (isFromCache)
        {
            presenter.showBioAges();
            if (presenter.bubblesHidden)
            {
                // Cleared before animating, so later results do not replay the reveal sequence.
                presenter.bubblesHidden = false;
                animateBubblesIn(duration);
            }
        }
        else
        {
            final AnimatorListenerAdapter listener = new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    presenter.showBioAges();
                    overallBubble.animate()
                            .setStartDelay(100)
                            .alpha(1)
                            .scaleX(1)
                            .scaleY(1)
                            .setInterpolator(anticipateOvershootInterpolator)
                            .setDuration(650).setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animator)
                        {
                            super.onAnimationEnd(animator);
                            if (presenter.bubblesHidden)
                            {
                                presenter.bubblesHidden = false;
                                animateBubblesIn(0);
                            }
                        }
                    });
                }
            };
            // Starts the fresh-result path: after `duration` ms, scale and alpha go to zero over
            // 650 ms, then the listener above takes over.
            overallBubble.animate().setStartDelay(duration).alpha(0).setDuration(650).scaleY(0).scaleX(0)
                    .setInterpolator(anticipateOvershootInterpolator).setListener(listener);
        }
    }

    /**
     * Staggers the reveal of the three regions: upper at startDelay+400 ms, core at +1000 and
     * lower at +1600. Each bubble fades in with its line over 200 ms. As each bubble starts, it
     * selects its region in the presenter, and the core and lower bubbles also clear the previous
     * region's highlight and line. For example, startDelay 500 gives upper at 900–1100 ms, core at
     * 1500–1700 ms and lower at 2100–2300 ms.
     */
    private void animateBubblesIn(int startDelay)
    {
        upperBodyBubble.animate().setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                presenter.selectBodyPart(ClickableBody.BodyPart.UPPER_BODY);
            }
        }).setStartDelay(startDelay + 400).setDuration(200).alpha(1).setInterpolator(decelerateInterpolator);
        upperBodyLine.animate().setStartDelay(startDelay + 400).setDuration(200).alpha(1).setInterpolator(decelerateInterpolator);

        coreBodyBubble.animate().setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                upperBodyBubble.setBubbleBackground(false);
                upperBodyLine.setVisibility(View.GONE);
                presenter.selectBodyPart(ClickableBody.BodyPart.CORE_BODY);
            }
        }).setStartDelay(startDelay + 1000).setDuration(200).alpha(1).setInterpolator(decelerateInterpolator);
        coreBodyLine.animate().setStartDelay(startDelay + 1000).setDuration(200).alpha(1).setInterpolator(decelerateInterpolator);

        lowerBodyBubble.animate().setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                coreBodyBubble.setBubbleBackground(false);
                coreBodyLine.setVisibility(View.GONE);
                presenter.selectBodyPart(ClickableBody.BodyPart.LOWER_BODY);
            }
        }).setStartDelay(startDelay + 1600).setDuration(200).alpha(1).setInterpolator(decelerateInterpolator);
        // The lower line is the last animation in the sequence. Its end listener chooses between
        // the calculation-change dialog and the onboarding.
        lowerBodyLine.animate()
                .setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        // Compare the remote bio age calculation version with the stored one
                        Long latestVersion = presenter.remoteConfig.getLongParameter(
                                FirebaseRemoteConfigWrapper.FirebaseRemoteConfigParameter.BIO_AGE_CALCULATION_VERSION.getParameter());
                        boolean calculationChanged;
                        // A missing or non-positive remote version never triggers the dialog. A
                        // stored value of 0 means nothing has been stored yet: the remote version
                        // is recorded silently. A higher remote version is recorded and triggers
                        // the dialog. For example, stored 2 and remote 3 shows the dialog and
                        // stores 3, and the next run with remote 3 goes to the onboarding.
                        if (latestVersion != null && latestVersion > 0L)
                        {
                            long storedVersion = presenter.preferences.getLongValue("bioAgeCalculationVersion");
                            if (storedVersion == 0L)
                            {
                                presenter.preferences.setBioAgeCalculationVersion(latestVersion.longValue());
                                calculationChanged = false;
                            }
                            else if (latestVersion > storedVersion)
                            {
                                presenter.preferences.setBioAgeCalculationVersion(latestVersion.longValue());
                                calculationChanged = true;
                            }
                            else
                            {
                                calculationChanged = false;
                            }
                        }
                        else
                        {
                            calculationChanged = false;
                        }
                        // The return keeps the dialog and the onboarding from both appearing after
                        // the same reveal.
                        if (calculationChanged)
                        {
                            presenter.view.showCalculationChangeDialog();
                            return;
                        }
                        presenter.view.showBioAgeOnboarding();
                    }
                })
                .setStartDelay(startDelay + 1600)
                .setDuration(200)
                .alpha(1)
                .setInterpolator(decelerateInterpolator);
    }

    @Override
    public final void onCoreBodyRegion()
    {
        // Taps on the sketch regions call presenter.setBodyPart, whereas the bubble taps below
        // call selectBodyPart.
        presenter.setBodyPart(ClickableBody.BodyPart.CORE_BODY);
    }

    @Override
    public final void onUpperBodyRegion()
    {
        presenter.setBodyPart(ClickableBody.BodyPart.UPPER_BODY);
    }

    @Override
    public final void onLowerBodyRegion()
    {
        presenter.setBodyPart(ClickableBody.BodyPart.LOWER_BODY);
    }

    @OnClick(R.id.analysis_bioage_upperbody_bubble)
    public void onUpperBodyBubbleClicked(View view)
    {
        presenter.selectBodyPart(ClickableBody.BodyPart.UPPER_BODY);
    }

    @OnClick(R.id.analysis_bioage_lowerbody_bubble)
    public void onLowerBodyBubbleClicked(View view)
    {
        presenter.selectBodyPart(ClickableBody.BodyPart.LOWER_BODY);
    }

    @OnClick(R.id.analysis_bioage_corebody_bubble)
    public void onCoreBodyBubbleClicked(View view)
    {
        presenter.selectBodyPart(ClickableBody.BodyPart.CORE_BODY);
    }

    @Override
    public final void onContentShown()
    {
        // Only the content state enables the info action. Invalidating the menu reruns
        // onCreateOptionsMenu so the item's visibility updates.
        presenter.showInfoAction = true;
        invalidateOptionsMenu();
    }

    @Override
    public final void onOfflineShown()
    {
        resetInfoAction();
    }

    @Override
    public final void onErrorShown()
    {
        resetInfoAction();
    }

    @Override
    public final void onEmptyShown()
    {
        resetInfoAction();
    }

    @Override
    public final void onNoResultsShown()
    {
        resetInfoAction();
    }

    @Override
    public final void onLoadingShown()
    {
        resetInfoAction();
    }

    /**
     * Shared by every non-content state: hides the info action and rebuilds the menu.
     */
    private void resetInfoAction()
    {
        presenter.showInfoAction = false;
        invalidateOptionsMenu();
    }

    @Override
    public final void setSketchBodyPart(ClickableBody.BodyPart bodyPart)
    {
        bodySketch.setNewBodyRegion(bodyPart);
    }

    @Override
    public final void highlightBubble(ClickableBody.BodyPart bodyPart)
    {
        // Highlights exactly one bubble and shows only its line; any other value clears all three.
        // bodyPart must not be null, because a switch on a null enum throws NullPointerException.
        switch (bodyPart)
        {
            case UPPER_BODY:
                upperBodyBubble.setBubbleBackground(true);
                lowerBodyBubble.setBubbleBackground(false);
                coreBodyBubble.setBubbleBackground(false);

                upperBodyLine.setVisibility(View.VISIBLE);
                coreBodyLine.setVisibility(View.GONE);
                lowerBodyLine.setVisibility(View.GONE);
                break;
            case LOWER_BODY:
                lowerBodyBubble.setBubbleBackground(true);
                upperBodyBubble.setBubbleBackground(false);
                coreBodyBubble.setBubbleBackground(false);

                lowerBodyLine.setVisibility(View.VISIBLE);
                coreBodyLine.setVisibility(View.GONE);
                upperBodyLine.setVisibility(View.GONE);
                break;
            case CORE_BODY:
                coreBodyBubble.setBubbleBackground(true);
                upperBodyBubble.setBubbleBackground(false);
                lowerBodyBubble.setBubbleBackground(false);

                coreBodyLine.setVisibility(View.VISIBLE);
                upperBodyLine.setVisibility(View.GONE);
                lowerBodyLine.setVisibility(View.GONE);
                break;
            default:
                coreBodyBubble.setBubbleBackground(false);
                upperBodyBubble.setBubbleBackground(false);
                lowerBodyBubble.setBubbleBackground(false);

                coreBodyLine.setVisibility(View.GONE);
                upperBodyLine.setVisibility(View.GONE);
                lowerBodyLine.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void showBioAgeOnboarding()
    {
        // The onboarding is anchored to the overall bubble.
        onboardingManager.showBioAgeOnboarding(this, overallBubble);
    }

    @Override
    public final void showCalculationChangeDialog()
    {
        // The OK button only dismisses the dialog.
        DialogInterface.OnClickListener clickListener = (dialog, which) -> dialog.dismiss();
        AlertDialog alertDialog;
        String explanationUrl = getString(R.string.url_bio_age_explanation);
        // The "more" button with the link is added only when the URL string resource is non-empty.
        // Otherwise the call passes -1 and no listener for the second button.
        if (!Utils.isNullOrEmpty(explanationUrl))
        {
            Uri uri = Uri.parse(explanationUrl);
            alertDialog = AlertDialogUtils.showAlertDialog(this, R.string.bioage_calculation_change_dialog_title,
                    R.string.bioage_calculation_change_dialog_text, R.string.general_okay, clickListener,
                    R.string.bioage_calculation_change_button_more, (dialog, which) -> openUri(uri, dialog, which));
        }
        else
        {
            alertDialog = AlertDialogUtils.showAlertDialog(this, R.string.bioage_calculation_change_dialog_title,
                    R.string.bioage_calculation_change_dialog_text, R.string.general_okay, clickListener, -1, null);
        }

        // The null check guards the show call when AlertDialogUtils returns no dialog.
        if (alertDialog != null)
        {
            alertDialog.show();
        }
    }

    private void openUri(Uri uri, DialogInterface dialog, int which)
    {
        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
        linkIntent.setData(uri);

        // Checks for a handler first, because startActivity throws ActivityNotFoundException when
        // no app can open the link. Without a handler, the tap does nothing.
        if (linkIntent.resolveActivity(getPackageManager()) != null)
        {
            startActivity(linkIntent);
        }
    }

    private void reloadAnalysis()
    {
        // Set before loading. onResume calls loadBioAge without setting this flag.
        presenter.reloadRequested = true;
        presenter.loadBioAge();
    }

}
