/*
 * Handles an e-mail link by decoding the link's last path segment from URL-safe Base64 and routing
 * on what the decoded path contains. Sign-up confirmations go to the login screen, and paths that
 * are neither a password reset nor a token validation are rebuilt into a URL and opened.
 * Password-reset and token-validation paths have their token checked over the network by the
 * presenter, which then opens the matching password screen. The parsing runs here, but its results
 * (path, userToken, state, passwordUpsertDto) live in the presenter's fields, where the
 * presenter's callbacks and the redirect button read them later. Every open method except openUrl
 * clears the task and finishes this activity.
 */
package de.evtalor.mobile.android.deep_links;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseActivity;
import de.evtalor.mobile.android.intro.IntroActivity$$IntentBuilder;
import de.evtalor.mobile.android.password.ResetPasswordActivity$$IntentBuilder;
import de.evtalor.mobile.android.password.SetPasswordActivity$$IntentBuilder;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymTextView;

import icepick.Icepick;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Handles links opened from e-mails (password reset, sign-up confirmation).
 */
public class DeepLinkInterceptorActivity extends BaseActivity
                                         implements DeepLinkInterceptorContract.View {

    /**
     * Assigned only by the injection in initViews; it holds all flow state, so this activity keeps
     * no link data of its own.
     */
    @Inject
    DeepLinkInterceptorPresenter presenter;

    @BindView(R.id.emaillinks_loading_view)
    View loadingView;
    @BindView(R.id.emaillinks_error_view)
    View errorView;
    @BindView(R.id.emaillinks_error_title)
    TextView errorTextTitle;
    @BindView(R.id.emaillinks_error_subtitle)
    TextView errorTextSubTitle;
    @BindView(R.id.emaillinks_redirect_button)
    EGymTextView redirectButton;

    /**
     * Guards onStart so the link is acted on only once per activity instance; onStart runs again
     * after returning from the background and would otherwise repeat the token check or
     * navigation. It is a plain field, so a recreated instance starts at false again.
     */
    private boolean linkHandled;

    /**
     * Returns null for a null or empty segment and for input that is not URL-safe Base64, where
     * Base64.decode throws IllegalArgumentException, so callers see one null result for every
     * failure; the failure is logged only at info level.
     */
    @Nullable
    private static String decodeEmailPath(String encodedPath) {
        if (Utils.isNullOrEmpty(encodedPath)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encodedPath, Base64.URL_SAFE);
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Timber.i(e, "Failed to decode the path of an email link!");
        }

        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emaillinks);
        presenter.attachView(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (linkHandled) {
            return;
        }
        linkHandled = true;

        final Intent intent = getIntent();
        // Without link data there is nothing to route, so the activity closes instead of showing
        // an error screen.
        if (intent == null || intent.getData() == null) {
            Timber.e("DeepLinkInterceptorActivity was started without an Intent / Intent data!");
            finish();
            return;
        }

        final Uri intentData = intent.getData();
        // getLastPathSegment gives null for a link with no path segments; decodeEmailPath passes
        // that through as null, and the empty check below turns it into a general error.
        final String path = decodeEmailPath(intentData.getLastPathSegment());
        // The full link text is used twice: for campaign tracking and, for unknown paths, as the
        // base of the URL rebuilt below.
        final String url = intentData.toString();

        // Set the campaign / source from the email link
        presenter.trackingGlobalState.applyCampaignFromUrl(url);

        // Keep the decoded path, it is needed again after the network call
        presenter.path = path;

        // Only the part before the token is logged
        Timber.d("Decoded Path:  %s", presenter.path == null ? null : presenter.path.split(";")[0]);

        // Each failure branch sets state to GENERAL_ERROR before showing the error, because the
        // redirect button reads that state to send the user back to login; the false argument
        // hides the subtitle.
        if (Utils.isNullOrEmpty(presenter.path)) {
            Timber.e("The path is null or empty!");
            presenter.state = DeepLinkInterceptorPresenter.State.GENERAL_ERROR;
            presenter.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.EMAIL_LINK,
                    TrackerEnums.TrackerAction.PATH_EXTRACT_FAILED);
            presenter.view.showGeneralError(false);
            return;
        }

        // Checked before the other markers, so a path containing this marker goes to login even if
        // it also contains a reset or validation marker.
        if (presenter.path.contains(DeepLinkInterceptorPresenter.URL_PART_SETUP_CONFIRMATION)) {
            // Sign-up confirmation: open the login screen, logging out a signed-in user
            presenter.view.openLoginWithLogout(presenter.shouldLogUserOut());
            return;
        }

        if (!presenter.path.contains(DeepLinkInterceptorPresenter.URL_PART_PASSWORD_RESET)
                && !presenter.path.contains(DeepLinkInterceptorPresenter.URL_PART_TOKEN_VALIDATION)
                && !Utils.isNullOrEmpty(url)) {
            String emailLinkPrefix = presenter.view.getEmailLinkPrefix();
            // An empty prefix resource is treated like a missing prefix (-1) instead of matching
            // at index 0.
            int prefixPosition = Utils.isNullOrEmpty(emailLinkPrefix) ? -1 : url.indexOf(emailLinkPrefix);
            if (prefixPosition < 0) {
                Timber.e("The email link does not contain the expected prefix!");
                presenter.state = DeepLinkInterceptorPresenter.State.GENERAL_ERROR;
                presenter.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.EMAIL_LINK,
                        TrackerEnums.TrackerAction.PATH_EXTRACT_FAILED);
                presenter.view.showGeneralError(false);
                return;
            }
            // Keeps everything before the first occurrence of the prefix and appends the decoded
            // path. For example, a link of the form A + prefix + B with decoded path P becomes
            // "A/P", dropping the prefix and everything after it.
            String withoutPrefix = url.substring(0, prefixPosition);
            String appUrl = withoutPrefix + "/" + path;

            // openUrl does not finish this activity, so it stays in the back stack behind the
            // opened URL.
            presenter.view.openUrl(appUrl);
            return;
        }

        // Stored on the presenter so the retry button on the no-connection screen can send the
        // same token again.
        presenter.userToken = DeepLinkInterceptorPresenter.extractToken(presenter.path);
        // verifyToken first checks connectivity and may show the offline error instead of starting
        // the request.
        if (!Utils.isNullOrEmpty(presenter.userToken)) {
            // Load additional info (like the e-mail address) for the token,
            // the next screen is opened once it has arrived
            presenter.verifyToken(presenter.userToken);
            return;
        }

        // Reached when the path has a reset or validation marker but no usable "token=value"
        // ending, e.g. a path ending in ";token=" makes extractToken return null.
        Timber.e("Failed to extract the user token!");
        presenter.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.EMAIL_LINK,
                TrackerEnums.TrackerAction.TOKEN_EXTRACT_FAILED);
        presenter.state = DeepLinkInterceptorPresenter.State.GENERAL_ERROR;
        presenter.view.showGeneralError(false);
    }

    /**
     * The presenter is assigned only by this injection, so it must have run before onCreate
     * reaches attachView.
     */
    @Override
    public void initViews() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the presenter's Icepick-saved state into this activity's bundle; attachView
        // restores it from the same bundle when the activity is recreated.
        Icepick.saveInstanceState(presenter, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.EMAIL_LINK_INTERCEPTOR);
    }

    /**
     * Disposing before clearing the view stops an in-flight token check from delivering its result
     * to a null view.
     */
    @Override
    public void onDestroy() {
        presenter.disposables.dispose();
        presenter.view = null;
        super.onDestroy();
    }

    /**
     * The button's action follows presenter.state, which is set alongside each error screen; in
     * UNKNOWN the click does nothing.
     */
    @OnClick(R.id.emaillinks_redirect_button)
    public void onRedirectButtonClick(View view) {
        switch (presenter.state) {
            case NO_CONNECTION:
                // Retries only when a token was extracted; verifyToken checks connectivity again
                // and shows the same offline error if the device is still offline.
                if (!Utils.isNullOrEmpty(presenter.userToken)) {
                    presenter.verifyToken(presenter.userToken);
                }
                break;
            case TOKEN_EXPIRED:
                // Use the e-mail address from the token check response if there is one
                if (presenter.passwordUpsertDto != null) {
                    String email = presenter.passwordUpsertDto.getEmail();
                    presenter.view.openForgotPasswordWithEmail(email);
                } else {
                    // Without it, the e-mail has to be entered manually
                    presenter.view.openForgotPassword();
                }
                break;
            case GENERAL_ERROR:
                // The login screen also logs out only when a session is currently logged in.
                presenter.view.openLoginWithLogout(presenter.shouldLogUserOut());

                break;
            default:
                break;
        }
    }

    /**
     * Returns true after showing the offline error, which tells verifyToken to skip the request.
     * This method does not change presenter.state. connectivityManager is set by the base-activity
     * injection.
     */
    @Override
    public boolean checkNoConnection() {
        if (!Utils.isNetworkConnected(connectivityManager)) {
            showNoConnectionError();
            return true;
        }
        return false;
    }

    @Override
    public void showNoConnectionError() {
        showError(getString(R.string.emaillinks_no_connection_title),
                getString(R.string.emaillinks_no_connection_subtitle));

        // The button label becomes the refresh text, matching the retry done for NO_CONNECTION.
        setRedirectButtonText(R.string.emaillinks_refresh_button);
    }

    @Override
    public void showTokenExpiredError() {
        showError(getString(R.string.emaillinks_token_expired_title),
                getString(R.string.emaillinks_token_expired_subtitle));
        setRedirectButtonText(R.string.emaillinks_reset_password_button);
    }

    @Override
    public void showGeneralError(boolean emailLinkError) {
        // The subtitle appears only when the flag is true: REST failures pass true, and
        // link-parsing failures pass false, which shows just the title.
        showError(getString(R.string.error_default), emailLinkError ? getString(R.string.error_server_unavailable) : null);
        setRedirectButtonText(R.string.emaillinks_back_to_login_button);
    }

    /**
     * Hides the loading view and shows the error view; a null subtitle hides the subtitle view, so
     * text from an earlier error cannot stay visible.
     */
    private void showError(String title, @Nullable String subtitle) {
        loadingView.setVisibility(View.GONE);
        errorTextTitle.setText(title);
        if (subtitle != null) {
            errorTextSubTitle.setVisibility(View.VISIBLE);
            errorTextSubTitle.setText(subtitle);
        } else {
            errorTextSubTitle.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getEmailLinkPrefix() {
        // The string resource that onStart searches for in the link to split off the base of the
        // URL it rebuilds.
        return getString(R.string.deep_link_https_egym_email_prefix);
    }

    @Override
    public void openUrl(String urlString) {
        Uri webpage = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // When no app can handle the URL, nothing is started and this screen stays as it is.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void openForgotPassword() {
        startTaskAndFinish(Henson.with(this).forgotPasswordIntent().build());
    }

    @Override
    public void openForgotPasswordWithEmail(String email) {
        startTaskAndFinish(Henson.with(this).forgotPasswordIntent().email(email).build());
    }

    @Override
    public void openLoginWithLogout(boolean logout) {
        startTaskAndFinish(Henson.with(this).loginIntent().logUserOut(logout).build());
    }

    @Override
    public void openIntro() {
        Henson.WithContextSetState state = Henson.with(this);
        // The intent builder only needs the context taken from Henson's state.
        startTaskAndFinish(new IntroActivity$$IntentBuilder(state.context).build());
    }

    @Override
    public void openResetPassword(String token, RestMobilePasswordUpsertDTO emailAddress, boolean transitional) {
        Henson.WithContextSetState state = Henson.with(this);
        startTaskAndFinish(
                new ResetPasswordActivity$$IntentBuilder(state.context).additionalInfo(emailAddress).logUserOut(transitional).passwordToken(token).build());
    }

    @Override
    public void openSetPassword(String token, RestMobilePasswordUpsertDTO emailAddress, boolean transitional) {
        Henson.WithContextSetState state = Henson.with(this);
        startTaskAndFinish(
                new SetPasswordActivity$$IntentBuilder(state.context).additionalInfo(emailAddress).logUserOut(transitional).passwordToken(token).build());
    }

    /**
     * Loading visibility is changed only by showError, which hides it.
     */
    @Override
    public void setLoading(boolean loading) {
        // DEFAULT ROUTINES: Do nothing
    }

    @Override
    public void hideLoading() {
        // DEFAULT ROUTINES: Do nothing
    }

    private void setRedirectButtonText(@StringRes int stringRes) {
        redirectButton.setText(stringRes);
    }

    /**
     * The lint warning about the combined flag constant is suppressed here.
     */
    @SuppressWarnings("WrongConstant")
    private void startTaskAndFinish(Intent intent) {
        // CLEAR_TASK with NEW_TASK replaces the whole task with the new screen, so Back cannot
        // return to this activity or to earlier screens; finish() also ends this instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        finish();
    }

}
