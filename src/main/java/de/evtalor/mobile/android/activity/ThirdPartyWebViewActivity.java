/*
 * Shows a third-party connection page in a WebView. It loads the url extra with an Authorization
 * header and the device time zone, and watches navigation for callback links under the app's own
 * third-party deep-link prefix. A callback link ends in a data source name and a status word. For
 * a known source it becomes an ACTION_VIEW intent carrying the source, whether the status was
 * success, and the connecting flag, and the WebView does not load it. The intent extras and other
 * dependencies are filled in initViews.
 */
package de.evtalor.mobile.android.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.f2prateek.dart.Dart;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.DataSource;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTimeZone;

import timber.log.Timber;

public class ThirdPartyWebViewActivity extends BaseUserActivity {

    /**
     * Filled from the intent extras by Dart; toolbarTitle is the only one that may stay null.
     */
    String url;
    @Nullable
    String toolbarTitle;
    TrackerEnums.ScreenName trackedScreenName;
    /**
     * When false, a callback clears the WebView cache and all cookies before handing the result
     * off.
     */
    boolean statusConnecting;

    @BindView(R.id.activity_web_content)
    WebView mainWebView;
    @BindView(R.id.progress_bar_indeterminate)
    ProgressBar progressBar;

    String thirdPartyPrefix;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Set before the client is installed and the page loaded, because both
        // shouldOverrideUrlLoading variants compare every request against it.
        thirdPartyPrefix = String.format("%s://%s", getResources().getString(R.string.deep_link_egym_schema), getResources().getString(R.string.deep_link_egym_thirdparty_host));

        // The page and error callbacks all toggle the progress bar through setLoading, which does
        // nothing once the activity is finishing.
        mainWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoading(false);
            }

            // This request-based variant is called on API 24 and later. Its body matches the
            // string-based variant below, so a change to one has to go into both.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String requestUrl = request.getUrl().toString();

                // Returning false lets the WebView load the URL itself. A finishing activity no
                // longer redirects callbacks.
                if (isFinishing()) {
                    return false;
                }

                if (!requestUrl.startsWith(thirdPartyPrefix)) {
                    return false;
                }

                Intent platformCallbackIntent = null;
                // remove the fragment part
                int fragmentIndex = requestUrl.indexOf('#');
                requestUrl = (fragmentIndex != -1) ? requestUrl.substring(0, fragmentIndex) : requestUrl;
                String[] urlParts = requestUrl.split("/");

                final int lastWordIndex = urlParts.length;

                // Any last segment other than exactly "success" counts as a failed connection.
                // This check is case-sensitive, while the source match is not.
                final boolean connectionStatus = urlParts[lastWordIndex - 1].equals("success");
                final String dataSourceName = urlParts[lastWordIndex - 2];
                DataSource dataSource = null;

                // Compared case-insensitively with the REST enum names; WITHINGS maps to the NOKIA
                // data source. An unknown name leaves dataSource null, so the link loads in the
                // WebView like any other page.
                if (dataSourceName.equalsIgnoreCase(EnumTypes.RestDataSource.RUNKEEPER.name())) {
                    dataSource = DataSource.RUNKEEPER;
                } else if (dataSourceName.equalsIgnoreCase(EnumTypes.RestDataSource.WITHINGS.name())) {
                    dataSource = DataSource.NOKIA;
                } else if (dataSourceName.equalsIgnoreCase(EnumTypes.RestDataSource.FITBIT.name())) {
                    dataSource = DataSource.FITBIT;
                } else if (dataSourceName.equalsIgnoreCase(EnumTypes.RestDataSource.POLAR.name())) {
                    dataSource = DataSource.POLAR;
                }

                if (dataSource != null) {
                    if (!statusConnecting) {
                        // clear cookies from webview if connection statusConnecting is false !
                        mainWebView.clearCache(true);

                        CookieManager cookieManager = CookieManager.getInstance();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            cookieManager.removeAllCookies(null);
                        } else {
                            cookieManager.removeAllCookie();
                        }
                    }
                    platformCallbackIntent = new Intent(Intent.ACTION_VIEW);
                    // The intent's data is only the bare prefix. The parsed parts travel in the
                    // three extras instead.
                    platformCallbackIntent.setData(Uri.parse(thirdPartyPrefix));
                    platformCallbackIntent.putExtra("thirdPartySource", dataSource);
                    platformCallbackIntent.putExtra("thirdPartyStatus", connectionStatus);
                    platformCallbackIntent.putExtra("thirdPartyConnecting", statusConnecting);
                }

                if (platformCallbackIntent != null) {
                    startActivity(platformCallbackIntent);
                    // we return true, so the link is not opened inside webview
                    return true;
                }

                return false;
            }


            // Called below API 24, with the same logic as the request-based variant above.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                if (isFinishing()) {
                    return false;
                }

                if (!requestUrl.startsWith(thirdPartyPrefix)) {
                    return false;
                }

                Intent platformCallbackIntent = null;
                // remove the fragment part
                int fragmentIndex = requestUrl.indexOf('#');
                requestUrl = (fragmentIndex != -1) ? requestUrl.substring(0, fragmentIndex) : requestUrl;
                String[] urlParts = requestUrl.split("/");

                final int lastWordIndex = urlParts.length;

                final boolean connectionStatus = urlParts[lastWordIndex - 1].equals("success");
                final String dataSourceName = urlParts[lastWordIndex - 2];
                DataSource dataSource = null;

                if (dataSourceName.equalsIgnoreCase(EnumTypes.RestDataSource.RUNKEEPER.name())) {
                    dataSource = DataSource.RUNKEEPER;
                } else if (dataSourceName.equalsIgnoreCase(EnumTypes.RestDataSource.WITHINGS.name())) {
                    dataSource = DataSource.NOKIA;
                } else if (dataSourceName.equalsIgnoreCase(EnumTypes.RestDataSource.FITBIT.name())) {
                    dataSource = DataSource.FITBIT;
                } else if (dataSourceName.equalsIgnoreCase(EnumTypes.RestDataSource.POLAR.name())) {
                    dataSource = DataSource.POLAR;
                }

                if (dataSource != null) {
                    if (!statusConnecting) {
                        // clear cookies from webview if connection statusConnecting is false !
                        mainWebView.clearCache(true);

                        CookieManager cookieManager = CookieManager.getInstance();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            cookieManager.removeAllCookies(null);
                        } else {
                            cookieManager.removeAllCookie();
                        }
                    }
                    platformCallbackIntent = new Intent(Intent.ACTION_VIEW);
                    platformCallbackIntent.setData(Uri.parse(thirdPartyPrefix));
                    platformCallbackIntent.putExtra("thirdPartySource", dataSource);
                    platformCallbackIntent.putExtra("thirdPartyStatus", connectionStatus);
                    platformCallbackIntent.putExtra("thirdPartyConnecting", statusConnecting);
                }

                if (platformCallbackIntent != null) {
                    startActivity(platformCallbackIntent);
                    // we return true, so the link is not opened inside webview
                    return true;
                }

                return false;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                setLoading(false);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP errors only log the status and stop the spinner; no separate error view is
                // shown.
                Timber.i("HttpError while making request, statusCode: %d - %s", errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
                setLoading(false);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Timber.i("Error with WebView, errorCode: %d - %s", error.getErrorCode(), error.getDescription());
                setLoading(false);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                Timber.i("Error with WebView, errorCode: %d - %s - %s", errorCode, description, failingUrl);
                setLoading(false);
            }
        });

        // These settings have to be in place before loadWebPage starts the first load.
        WebSettings mainWebSettings = mainWebView.getSettings();
        mainWebSettings.setDefaultTextEncodingName("utf-8");
        mainWebSettings.setJavaScriptEnabled(true);
        mainWebSettings.setDomStorageEnabled(true);

        // load platform page
        loadWebPage();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The inflated menu holds a refresh action that reloads the start url with fresh headers.
        menuInflater.inflate(R.menu.third_party_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.third_party_refresh:
                // Reloads the url extra, not the page currently shown, so any navigation inside
                // the WebView is discarded.
                loadWebPage();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The Authorization value comes from UserDataUtils.formatTag, built from the user id and the
     * access token; each falls back to "0" when null. The Timezone header carries the default Joda
     * time zone id. These headers go only with this load of url; later navigation inside the page
     * does not add them.
     */
    private void loadWebPage() {
        UserAuthentication userAuth = sessionPreferences.getUserAuthentication();
        String userId = UserDataUtils.getUserId(userAuth);
        String userEgymId = userId == null ? "0" : userId;

        String egymToken = UserDataUtils.getAccessToken(userAuth);
        String egymTokenValue = egymToken == null ? "0" : egymToken;

        String token = UserDataUtils.formatTag(userEgymId, egymTokenValue);

        Map<String, String> webHeaders = new HashMap<>();
        webHeaders.put("Authorization", token);
        webHeaders.put("Timezone", DateTimeZone.getDefault().toString());
        mainWebView.loadUrl(url, webHeaders);
    }

    /**
     * Skipped while finishing, so late WebView callbacks do not touch the progress bar as the
     * activity closes.
     */
    private void setLoading(boolean loading) {
        if (isFinishing()) {
            return;
        }
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A null or empty title leaves the toolbar title as it was.
        if (!Utils.isNullOrEmpty(toolbarTitle)) {
            setToolbarTitle(toolbarTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name from the required extra is tracked on every resume, including returns
        // from other screens.
        applicationTracker.trackScreen(trackedScreenName);
    }

    @Override
    public final void initViews() {
        // Dart fills the extra fields first, then the application component injects this
        // activity's dependencies.
        Dart.inject(this);
        EGymApp.getApplicationComponent().inject(this);
    }
}
