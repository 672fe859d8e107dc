/*
 * Shows either a remote page or inline HTML inside a WebView, with JavaScript and DOM storage
 * turned on. Intent extras select the source, the toolbar title and the screen name sent to the
 * tracker. Navigations during the first page load stay inside the WebView. After the first page
 * finishes, openUrl hands every link to an external app instead. An SSL error closes the activity.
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
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseToolbarActivity;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

import timber.log.Timber;

public class WebViewActivity extends BaseToolbarActivity {

	@BindView(R.id.activity_web_content)
	WebView mainWebView;

	/**
	 * Filled from intent extras by Dart.inject in initViews. url is used only when loadFromUrl is
	 * true, and data only when it is false.
	 */
	boolean loadFromUrl;
	@Nullable
	String url, data, toolbarTitle;

	@Inject
	ApplicationTracker applicationTracker;

	TrackerEnums.ScreenName trackedScreenName;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		mainWebView.setWebViewClient(new WebViewClient() {
			// Belongs to this client instance and is never reset. Once any page finishes, every
			// later navigation goes to openUrl's external handling.
			private boolean pageFinished = false;

			@Override
			public void onPageStarted(WebView view, String url, Bitmap facIcon) {
				super.onPageStarted(view, url, facIcon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pageFinished = true;
			}

			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();
				// Both overloads route through openUrl: this one receives a WebResourceRequest,
				// the other only the URL string.
				return openUrl(url, this.pageFinished);
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return openUrl(url, this.pageFinished);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// The base implementation cancels the load. The activity then closes so no partly
				// loaded page stays on screen.
				super.onReceivedSslError(view, handler, error);
				Timber.e("SSL exception while making request, finishing!");
				finish();
			}

			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
				// HTTP and resource errors are only logged, and the page stays open.
				Timber.i("HttpError while making request, statusCode: %d - %s", errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
			}

			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				Timber.i("Error with WebView, errorCode: %d - %s", error.getErrorCode(), error.getDescription());
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Timber.i("Error with WebView, errorCode: %d - %s - %s", errorCode, description, failingUrl);
			}

		});

		WebSettings webSettings = mainWebView.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// With loadFromUrl true the page is fetched from url. Otherwise data is rendered as UTF-8
		// HTML.
		if (loadFromUrl) {
			mainWebView.loadUrl(url);
		} else {
			mainWebView.loadData(data, "text/html; charset=utf-8", "utf-8");
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// An empty or missing title leaves the toolbar's default title in place.
		if (!Utils.isNullOrEmpty(toolbarTitle)) {
			setToolbarTitle(toolbarTitle);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so returning to this screen is tracked again.
		applicationTracker.trackScreen(trackedScreenName);
	}

	@Override
	public final void initViews() {
		// Reads the extras into fields first, then lets the application component inject fields
		// such as applicationTracker.
		Dart.inject(this);
		EGymApp.getApplicationComponent().inject(this);
	}

	// Once the page has loaded, links are handed to external apps instead of the WebView.
	private boolean openUrl(String url, boolean pageFinished) {
		// Returning false lets the WebView load the URL itself. This covers redirects before the
		// first page finishes, and any link clicked while the activity is closing.
		if(!pageFinished || isFinishing()) {
			return false;
		}

		if (url.startsWith("mailto:")) {
			try {
				String recipients = URLDecoder.decode(url.substring(7).split("\\?", 2)[0].trim(), "UTF-8");
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:"));
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] {recipients});

				// Starts the intent only if an app can handle it, which avoids
				// ActivityNotFoundException. When no app can, the link does nothing.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}
			} catch (UnsupportedEncodingException | IllegalArgumentException ex) {
				Timber.i(ex, "String conversion to UTF-8 did not work");
			}
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			if (i.resolveActivity(getPackageManager()) != null) {
				startActivity(i);
			}
		}

		// Returning true stops the WebView from navigating, even when no external app was started.
		return true;
	}

}
