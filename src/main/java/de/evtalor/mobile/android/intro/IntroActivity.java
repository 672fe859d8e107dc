/*
 * Runs the intro screen: a three-page swipe tutorial whose background image cross-fades with the
 * selected page, plus a button that opens login on tap or, on long press, downloads demo users and
 * logs in as the chosen one. The pager adapter and the page listener both index
 * onboardingDrawables, and currentBackgroundIndex holds the image on screen between page changes.
 * Demo login flows from onLongPress to DemoModeManager, back through onUsersLoaded to the picker
 * fragment, then through onUserClicked to the auth repository. The progress dialog and the Rx
 * subscriptions are tied to the activity and released in onDestroy.
 */
package de.evtalor.mobile.android.intro;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import dagger.Lazy;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileLoginDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity;
import de.evtalor.mobile.android.activity.fragment.TutorialTextFragment;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.intro.demomode.DemoModeLoginFragment;
import de.evtalor.mobile.android.intro.demomode.UserViewModel;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.rest.interceptor.DemoModeInterceptor;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.CirclePageIndicator;
import de.evtalor.mobile.android.view.EGymLongPressableTextView;
import de.evtalor.mobile.android.view.EGymProgressDialog;

import icepick.State;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class IntroActivity extends BaseDeepLinkActivity implements DemoModeManager.OnDownloadReadyListener, DemoModeLoginFragment.OnItemClickedListener {

    /**
     * Three background images, one per tutorial page; their count sets the page count, so the
     * title and text string arrays need at least as many entries.
     */
    @DrawableRes
    private static final int[] onboardingDrawables = {R.drawable.onboarding01, R.drawable.onboarding02, R.drawable.onboarding03};

    @Inject
    ApplicationTracker tracker;
    @Inject
    AuthRepository authRepository;
    @Inject
    Lazy<DemoModeManager> demoModeManager;
    @Inject
    SessionSharedPreferences sessionPreferences2;

    @BindView(R.id.activity_intro_viewpager)
    ViewPager viewPager;
    @BindView(R.id.activity_intro_indicator)
    CirclePageIndicator introIndicator;
    @BindView(R.id.activity_intro_background)
    ImageView backgroundImageView;
    @State
    int currentBackgroundIndex = 0;

    @BindView(R.id.activity_intro_button)
    EGymLongPressableTextView goToLoginButton;

    /**
     * Last list of demo users received, kept so a failed login can show the picker again.
     */
    private ArrayList<UserViewModel> users;
    private EGymProgressDialog progressDialog;
    /**
     * Holds the login subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_intro);
        viewPager.setAdapter(new IntroActivity.IntroPagerAdapter(getSupportFragmentManager()));
        introIndicator.setViewPager(viewPager);
        introIndicator.setOnPageChangeListener(new IntroPageChangeListener());
        // Shows the image for the current index without a fade, e.g. onboarding01 when the index
        // is 0.
        backgroundImageView.setImageDrawable(ContextCompat.getDrawable(this, onboardingDrawables[currentBackgroundIndex]));
        goToLoginButton.setListener(new EGymLongPressableTextView.ClickCallbacks() {
            // A long press downloads the demo data and offers the demo users
            @Override
            public void onLongPress() {
                showProgressDialog();
                // The manager is obtained lazily here, on the first long press; the result comes
                // back through onUsersLoaded or onDownloadError.
                demoModeManager.get().startDownloadWithListener(IntroActivity.this);
            }

            @Override
            public void onTap() {
                // A plain tap opens the login screen through the Henson intent builder and does
                // not finish this activity.
                startActivity(Henson.with(IntroActivity.this).loginIntent().build());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking runs on each resume, so returning to this screen is counted again.
        tracker.trackScreen(TrackerEnums.ScreenName.INTRO);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed while the window still exists, and disposing cancels any pending
        // login so its observer no longer calls back into this activity.
        hideProgressDialog();
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void initViews() {
        // Fills the @Inject fields from the application component; tracker, authRepository and the
        // others stay null until this runs.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onUsersLoaded(ArrayList<UserViewModel> users) {
        hideProgressDialog();
        this.users = users;
        // The picker is added with no container view; each call adds a new instance, including the
        // re-adds after a failed login.
        DemoModeLoginFragment fragment = DemoModeLoginFragment.newInstance(this.users);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, fm.getClass().getSimpleName());
        ft.commit();
    }

    @Override
    public void onDownloadError() {
        hideProgressDialog();
        // Download failures get only the generic error text, with no retry.
        showMessage(getString(R.string.error_default));
    }

    @Override
    public void onUserClicked(UserViewModel viewModel) {
        showProgressDialog();
        // self names the activity inside the anonymous observer, where this means the observer.
        IntroActivity self = this;
        RestMobileLoginDTO restMobileLoginDTO = new RestMobileLoginDTO(viewModel.getEmail(), viewModel.getPassword());
        EgymRepositoryObserver observer = new EgymRepositoryObserver<User>() {
            @Override
            public void onSuccess(User result) {
                User user = result;
                hideProgressDialog();
                if (user != null) {
                    Timber.i("Login successful");

                    // Visitor demo users run in user mode; every other demo user runs in trainer
                    // mode.
                    SessionSharedPreferences.DemoModeType demoMode = viewModel.isVisitor() ?
                            SessionSharedPreferences.DemoModeType.USER_MODE : SessionSharedPreferences.DemoModeType.TRAINER_MODE;

                    // Trainers are served by the demo interceptor with the logged in demo user
                    if (demoMode == SessionSharedPreferences.DemoModeType.TRAINER_MODE) {
                        // The interceptor is looked up by its class in the manager's interceptor
                        // map and given the logged-in user.
                        DemoModeInterceptor interceptor = (DemoModeInterceptor) demoModeManager.get().interceptors.get()
                                .get(DemoModeInterceptor.class);
                        interceptor.trainerMode = true;
                        interceptor.user = user;
                    }

                    // The demo mode is stored before the app opens with the user, and finish
                    // removes the intro from the back stack.
                    self.sessionPreferences2.setDemoMode(demoMode);
                    Intent intent = Utils.openAppWithUser(self, user, sessionPreferences);
                    startActivity(intent);
                    finish();
                } else {
                    // A null user counts as a failed login: the picker comes back from the stored
                    // list and the generic error is shown.
                    if (users != null) {
                        onUsersLoaded(users);
                    }
                    showMessage(getString(R.string.error_default));
                }
            }

            @Override
            public void handleRestError(EgymRestException exception) {
                hideProgressDialog();
                // Same recovery as for a null user, but the message comes from the exception.
                if (users != null) {
                    onUsersLoaded(users);
                }
                showError(exception);
            }
        };
        // The subscription is kept in disposables so onDestroy can cancel a login still in flight.
        disposables.add(authRepository.login(restMobileLoginDTO).subscribeWith(observer));
    }

    /**
     * The dialog is built once and reused; it cannot be cancelled, so the user waits for the
     * download or login to finish.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new EGymProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so every path may
        // call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(EgymRestException restException) {
        // Falls back to the default error text when the exception gives a null or empty message.
        String errorMessage = restException.getUserActionMessage(getApplicationContext(), connectivityManager);
        showMessage(Utils.isNullOrEmpty(errorMessage) ? getString(R.string.error_default) : errorMessage);
    }

    private class IntroPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Both arrays are read when the adapter is built; getItem takes the entry at position from
         * each, so position 2 uses the third title and text.
         */
        private final String[] titles = getResources().getStringArray(R.array.intro_titles);
        private final String[] texts = getResources().getStringArray(R.array.intro_texts);

        public IntroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TutorialTextFragment.newInstance(titles[position], texts[position], R.layout.fragment_tutorial_text_intro);
        }

        @Override
        public int getCount() {
            // Pages are counted by background images, so each page has an image to fade to.
            return onboardingDrawables.length;
        }

    }

    private class IntroPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Fades from the image at the old index to the one at position over 200 ms, e.g. from
            // onboarding01 to onboarding03 when jumping from page 0 to 2. The index is updated
            // only after the drawables are built, since the old value picks the starting image.
            Drawable[] drawables = new Drawable[]{ContextCompat.getDrawable(IntroActivity.this, onboardingDrawables[currentBackgroundIndex]), ContextCompat.getDrawable(IntroActivity.this, onboardingDrawables[position])};
            TransitionDrawable crossFader = new TransitionDrawable(drawables);
            crossFader.setCrossFadeEnabled(true);
            backgroundImageView.setImageDrawable(crossFader);
            crossFader.startTransition(200);
            currentBackgroundIndex = position;
            super.onPageSelected(position);
        }
    }
}
