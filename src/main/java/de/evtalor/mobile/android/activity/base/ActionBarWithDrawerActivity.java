/*
 * Wraps each subclass's content inside a navigation drawer that shows a list of screens and the
 * signed-in user's profile. Every setContentView variant sends the content through
 * wrapInDrawerLayout before the drawer views are bound. onPostCreate then wires the list adapter,
 * the ActionBarDrawerToggle and a subscription to profile uploads, and onResume loads the profile
 * from cache or network. Both profile paths end in showProfile, and all subscriptions share one
 * CompositeDisposable that is cleared in onDestroy. A tapped list position is matched against
 * NavdrawerItem ordinals, the drawer closes, and the chosen screen starts after a short delay.
 */
package de.evtalor.mobile.android.activity.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.RankingActivity$$IntentBuilder;
import de.evtalor.mobile.android.activity.adapter.DrawerListAdapter;
import de.evtalor.mobile.android.analysis.home.AnalysisHomeActivity$$IntentBuilder;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.profile.ProfileActivity;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Activity wrapping its content in a {@code DrawerLayout} with a navigation drawer list.
 * The following drawer items are supported: <ul> <li>Tracking</li> <li>Ranking</li>
 * <li>Analysis</li> <li>Levels</li> </ul>
 * The drawer also shows the user's profile, which opens the profile screen, and a logout button.
 *
 * Subclasses return the index of their own drawer item in {@link #getSelectedNavItemIndex()}.
 */
public abstract class ActionBarWithDrawerActivity extends
        BaseUserRefreshActivity {

    /**
     * Key in the user preferences whose true value records that the beta survey dialog was
     * dismissed; it is read in onDrawerOpened and written by markBetaSurveyProcessed.
     */
    private static final String BETA_SURVEY_PROCESSED = "betaSurveyProcessed";

    /**
     * Holds the profile-upload subscription from onPostCreate and one profile-load subscription
     * per onResume. They are not cleared on pause, so they add up until onDestroy disposes all of
     * them together.
     */
    private final CompositeDisposable disposables
            = new CompositeDisposable();

    /**
     * The injected fields are assigned by ActionBarWithDrawerActivity_MembersInjector, which
     * writes them directly because they are package-private.
     */
    @Inject
    UserSharedPreferences userSharedPreferences;
    @Inject
    RankingRepository rankingRepository;
    @Inject
    ProfileRepository profileRepository;
    @Inject
    DemoModeManager demoModeManager;
    @Inject
    FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper;
    @Inject
    LocaleManager localeManager;
    /**
     * The view fields are assigned by ActionBarWithDrawerActivity_ViewBinding and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.drawer_button_logout)
    TextView logoutButtonTextView;
    @BindView(R.id.profile_link_email)
    TextView emailLinkTextView;
    @BindView(R.id.profile_link_username)
    TextView usernameLinkTextView;
    @BindView(R.id.profile_container)
    RelativeLayout profileContainer;
    @BindView(R.id.drawer_layout)
    public DrawerLayout mainDrawerLayout;
    @BindView(R.id.drawer_list)
    ListView mainDrawerList;
    @BindView(R.id.profile_link_image)
    AppCompatImageView profileLinkImageView;
    /**
     * Created in onPostCreate, so it is null before then; onOptionsItemSelected and the drawer
     * listener both use it.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Image id of the avatar last passed to displayImage; it stays null until a profile with an
     * image has been shown.
     */
    private String currentProfileImageId;

    /**
     * The decor view is used only as the parent for layout parameters (attach is false), and the
     * view then goes through setContentView(View), so layouts given by resource id are wrapped in
     * the drawer as well.
     */
    @Override
    public void setContentView(final int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(
                layoutResID, (ViewGroup) getWindow().getDecorView(), false
        ));
    }

    /**
     * The drawer-wrapped view is stored in the inherited wrappedContentView field, and the
     * superclass is then called with null as its view argument.
     */
    @Override
    public void setContentView(final View view) {
        wrappedContentView = wrapInDrawerLayout(view);
        super.setContentView(null); // hack to set the content view
    }

    /**
     * Same as setContentView(View), except that the caller's layout params are passed on to the
     * superclass call.
     */
    @Override
    public void setContentView(
            final View view, final ViewGroup.LayoutParams params
    ) {
        wrappedContentView = wrapInDrawerLayout(view);
        super.setContentView(null, params); // hack to set the content view
    }

    /**
     * Uses the bound drawer views, so a subclass must set its content view before this point.
     */
    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Both arrays go to the adapter together; the row order they define is the order that
        // DrawerItemClickListener matches against NavdrawerItem ordinals.
        String[] items = getResources().getStringArray(
                R.array.navigation_items_title
        );
        String[] itemsSubtitle = getResources().getStringArray(
                R.array.navigation_items_subtitle
        );
        mainDrawerLayout.setDrawerShadow(ContextCompat.getDrawable(
                mainDrawerLayout.getContext(), R.drawable.drawer_shadow
        ), GravityCompat.START);
        DrawerListAdapter mainDrawerAdapter = new DrawerListAdapter(
                this, items, itemsSubtitle
        );
        mainDrawerList.setAdapter(mainDrawerAdapter);
        mainDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        drawerToggle = new ActionBarDrawerToggle(this, mainDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            // Each opening tracks the drawer screen and hides the soft keyboard. The survey dialog
            // is built only when the beta check passes and the survey flag is not yet set.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                applicationTracker.trackScreen(TrackerEnums.ScreenName.NAV_DRAWER);
                // Beta builds ask once for a survey.
                if (!"release".equals("beta") ||
                        userSharedPreferences.getBooleanValue(BETA_SURVEY_PROCESSED)) {
                    UiUtils.hideSoftKeyboard(ActionBarWithDrawerActivity.this, drawerView);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(ActionBarWithDrawerActivity.this);
                builder.setTitle(R.string.dialog_survey_beta_title);
                builder.setMessage(R.string.dialog_survey_beta_message);
                builder.getContext();
                // The positive button only dismisses the dialog. The dismiss listener then saves
                // the flag, and AlertDialog calls that listener for any dismissal, such as back or
                // an outside tap, not just for the button.
                builder
                        .setPositiveButton(R.string.dialog_survey_button_ok,
                                (dialog, which) -> dismissDialog(dialog, which))
                        .setOnDismissListener(dialog -> markBetaSurveyProcessed(dialog));
                builder.create().show();
                UiUtils.hideSoftKeyboard(ActionBarWithDrawerActivity.this, drawerView);
            }

        };
        // As a drawer listener, the toggle keeps its indicator in step with drawer slides;
        // syncState at the end of this method sets the indicator's starting state.
        mainDrawerLayout.addDrawerListener(drawerToggle);
        // A row is checked only for a non-negative index, and clearChoices first removes any
        // earlier check.
        if (mainDrawerList != null && getSelectedNavItemIndex() >= 0) {
            mainDrawerList.clearChoices();
            mainDrawerList.setItemChecked(getSelectedNavItemIndex(), true);
        }
        // The ripple background set here is replaced by a flat color when the container is
        // clicked.
        profileContainer.setBackgroundResource(R.drawable.ripple_drawer);

        // Each profile emitted by profileUploaded is shown as it arrives. The work is subscribed
        // on an I/O thread and results come back on the main thread, because showProfile writes to
        // views.
        disposables.add(profileRepository.profileUploaded
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileLoaded));

        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tries the cached profile first and uses fetchProfile(false) if the cache source fails.
        // fetchProfile is called on every resume while this chain is built, but RxJava subscribes
        // to its result only after an error.
        disposables.add(profileRepository.loadCachedProfile()
                .onErrorResumeNext(profileRepository.fetchProfile(false))
                .subscribe(this::onProfileResult));
        mainDrawerList.setItemChecked(getSelectedNavItemIndex(), true);
    }

    /**
     * Receives either the profile or an error from the cached-or-fetched source. An error is only
     * logged and leaves the drawer as it was; otherwise the profile is shown.
     */
    private void onProfileResult(@NonNull Profile dto,
            @Nullable Throwable throwable) throws Exception {
        if (throwable != null) {
            Timber.e("Dto should be present and come from either cache or network");
            return;
        }
        showProfile(dto);
    }

    @Override
    public void onDestroy() {
        // Disposing before the superclass teardown means that pending profile callbacks do not
        // reach the views of a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    private void onProfileLoaded(Profile profile) throws Exception {
        showProfile(profile);
    }

    /**
     * A null profile leaves the drawer unchanged. Otherwise the avatar is drawn from the profile's
     * image id, which is also stored in currentProfileImageId, and the name and email views are
     * written only with non-null values.
     */
    protected void showProfile(@Nullable Profile profile) {
        if (profile != null) {
            String newImageId = profile.getImageId();
            if (!Utils.isNullOrEmpty(newImageId)) {
                if (currentProfileImageId != null && !currentProfileImageId
                        .equals(newImageId) || currentProfileImageId == null) {
                    currentProfileImageId = newImageId;
                    AppCompatImageViewExtensionsKt.displayImage(profileLinkImageView,
                            currentProfileImageId,
                            true,
                            ImageType.AVATAR);
                }
            }
            currentProfileImageId = profile.getImageId();
            AppCompatImageViewExtensionsKt.displayImage(profileLinkImageView,
                    currentProfileImageId,
                    true,
                    ImageType.AVATAR);
            String userName = UserDataUtils.getProfileDisplayName(
                    profile);
            if (userName != null) {
                usernameLinkTextView.setText(userName);
            }
            // In demo mode the email is not written, so the view keeps whatever text it already
            // had.
            if (!demoModeManager.isDemoModeEnabled()) {
                String email = profile.getEmail();
                if (email != null) {
                    emailLinkTextView.setText(email);
                }
            }
        }
    }

    /**
     * The content is first wrapped by the inherited wrapWithBaseLayout and then placed at index 0
     * of the drawer layout's content container, so it draws below any other children there. The
     * returned DrawerLayout becomes the root of the window content.
     */
    @NonNull
    private View wrapInDrawerLayout(@NonNull final View wrappedView) {
        final View wrappedContentView = wrapWithBaseLayout(wrappedView);
        DrawerLayout drawerLayout = (DrawerLayout) LayoutInflater.from(this)
                .inflate(R.layout.activity_base_drawer, (ViewGroup) getWindow().getDecorView(), false);
        FrameLayout frameLayout = drawerLayout.findViewById(
                R.id.activity_drawer_content_container);
        frameLayout.addView(wrappedContentView, 0);
        return drawerLayout;
    }

    /**
     * Replaces the ripple background set in onPostCreate with a flat color and then opens the
     * profile screen.
     */
    @OnClick(R.id.profile_container)
    protected void onProfileContainerClick() {
        profileContainer.setBackgroundColor(
                ContextCompat.getColor(this, R.color.bg100));
        Intent profileIntent = new Intent(this, ProfileActivity.class);
        startActivity(profileIntent);
    }

    @OnClick(R.id.drawer_button_logout)
    protected void onLogoutButtonClick() {
        performLogout(true);
    }

    /**
     * Static because it uses no activity state; the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialog,
            int which) {
        dialog.dismiss();
    }

    private void markBetaSurveyProcessed(DialogInterface dialog) {
        userSharedPreferences.setBooleanValue(BETA_SURVEY_PROCESSED, true);
    }

    /**
     * Offers menu items to the drawer toggle first, so the home button opens or closes the drawer
     * instead of falling through to the superclass handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A TrackingActivity is finished outright, while every other subclass uses the superclass back
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (this instanceof TrackingActivity) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Index of this screen's row in the drawer list, matching a NavdrawerItem ordinal. A negative
     * value leaves all rows unchecked in onPostCreate, and tapping the row with this index only
     * closes the drawer.
     */
    protected abstract int getSelectedNavItemIndex();

    /**
     * All possible navdrawer items.
     */
    public enum NavdrawerItem {
        /**
         * Ordinals are compared with list positions, so these constants must stay in the drawer's
         * row order: position 0 is TRACKING, 1 RANKING, 2 ANALYSIS_HOME and 3 LEVELS.
         */
        TRACKING,
        RANKING,
        ANALYSIS_HOME,
        LEVELS

    }

    /*
    * Called when a drawer item has been selected.
    */
    private class DrawerItemClickListener implements
            AdapterView.OnItemClickListener {

        /**
         * Example: when getSelectedNavItemIndex() returns 0, tapping row 1 forces a ranking
         * refresh, builds the ranking intent, closes the drawer and starts the screen 200 ms
         * later, while tapping row 0 only closes the drawer. A position past LEVELS throws
         * EgymClientException.
         */
        @Override
        public void onItemClick(
                final AdapterView<?> parent, final View view,
                final int position, final long id
        ) {
            if (position == getSelectedNavItemIndex()) {
                // If we select the current selected element, we just close the menu.
                mainDrawerLayout.closeDrawers();
            } else {
                Intent intent = null;
                if (position == NavdrawerItem.TRACKING.ordinal()) {
                    intent = Henson.with(ActionBarWithDrawerActivity.this).trackingIntent().build();
                } else if (position == NavdrawerItem.RANKING.ordinal()) {
                    // Makes the ranking repository refresh before the ranking screen opens.
                    rankingRepository.enableForceRefresh();
                    Henson.WithContextSetState state = Henson.with(ActionBarWithDrawerActivity.this);
                    intent = new RankingActivity$$IntentBuilder(state.context).build();
                } else if (position == NavdrawerItem.ANALYSIS_HOME.ordinal()) {
                    Henson.WithContextSetState state = Henson.with(ActionBarWithDrawerActivity.this);
                    intent = new AnalysisHomeActivity$$IntentBuilder(state.context).build();
                } else if (position == NavdrawerItem.LEVELS.ordinal()) {
                    intent = Henson.with(ActionBarWithDrawerActivity.this).levelIntent().build();
                } else {
                    throw new EgymClientException("You need to add your started activity here.");
                }
                // create a delayed intent to start activity
                // when the drawer is close.
                mainDrawerLayout.closeDrawers();
                // A Handler created without a looper posts to the current thread's looper, which
                // is the main thread where the click arrives.
                Handler handler = new Handler();
                final Intent delayedIntent = intent;
                handler.postDelayed(() -> startIntent(delayedIntent), 200L);
            }
        }

        /**
         * Starts the activity through the outer instance when the delayed post runs.
         */
        private void startIntent(final Intent intent) {
            ActionBarWithDrawerActivity.this.startActivity(intent);
        }
    }
}
