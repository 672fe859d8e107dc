package de.evtalor.mobile.android.activity.base;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.util.Utils;

import icepick.Icepick;

import javax.inject.Inject;

/**
 * A base activity for the activities of the app.
 *
 * It injects its fields on construction, restores and saves fields having the @State-annotation
 * with Icepick, binds the views with ButterKnife whenever the content changes and calls
 * {@link #initViews()} at the end of {@link #onCreate(Bundle)}.
 *
 * Optionally a {@link UiStateController} can be set with
 * {@link #setUiStateController(UiStateController)}; its state is saved and restored together
 * with the activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

	@Inject
	public ConnectivityManager connectivityManager;

	protected UiStateController uiStateController;

	/**
	 * Inject all fields.
	 */
	public BaseActivity() {
		// Injection runs in the constructor, so @Inject fields are set before any lifecycle
		// callback, including those of subclasses.
		EGymApp.getApplicationComponent().inject(this);
	}

	/**
	 * The first method called by an Activity is {@link #onCreate(Bundle)}. Icepick restores all
	 * fields having the @State-annotation.
	 *
	 * @param savedInstanceState the saved state of the Activity.
	 */
	@CallSuper
	@Override
	public void onCreate(final @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initViews, so subclasses see restored @State fields. On a first launch the
		// bundle is null and nothing is restored.
		Icepick.restoreInstanceState(this, savedInstanceState);

		initViews();
	}

	/**
	 * Restores the state of the {@link UiStateController}, if one was set.
	 *
	 * @param savedInstanceState the saved state.
	 */
	@CallSuper
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The controller must be set before onPostCreate, for example in initViews, for its state
		// to be restored. On a first launch the bundle is null and the restore is skipped.
		if (uiStateController != null) {
			if (savedInstanceState != null) {
				uiStateController.restoreInstanceState(savedInstanceState);
			}
		}
	}

	/**
	 * Save all references for all fields having the @State-annotation.
	 *
	 * @param outState the {@link Bundle} to store the instance states.
	 */
	@CallSuper
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);
		if (uiStateController != null) {
			// The controller's @State fields go into the same bundle as the activity's fields.
			Icepick.saveInstanceState(uiStateController, outState);
		}
	}

	@CallSuper
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Rebinds on every content change, so bound fields follow the newest view tree, including
		// the drawer wrapper.
		ButterKnife.bind(this);
	}

	/**
	 * Triggers the {@link #onBackPressed()} method if the Up-Button was hit in the ActionBar.
	 *
	 * @see #onBackPressed()
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// pressed the Up button ('< icon'), simply behaves like the back button
			onBackPressed();
			return true;
		} else { // no handler found
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * This will return the current state of the UI or throw an exception, if
	 * {@link #setUiStateController(UiStateController)} was not setup properly beforehand.
	 *
	 * @return the current controller instance.
	 *
	 * @throws EgymClientException if {@code uiStateController} was not setup.
	 */
	public final UiStateController getUiStateController() {
		// Throws instead of returning null, so callers never have to handle a missing controller.
		if (uiStateController == null) {
			throw new EgymClientException("You need to set the uiStateController first!");
		}

		return uiStateController;
	}

	/**
	 * This sets the controller for the UI view state.
	 *
	 * @param uiStateController the specific implementation for the used layout structure.
	 *
	 * @see UiStateController for further information.
	 */
	protected final void setUiStateController(
			@NonNull final UiStateController uiStateController) {
		this.uiStateController = uiStateController;
	}

	/**
	 * Makes the window ignore touch events.
	 */
	public final void blockTouches() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
		                     WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	/**
	 * Lets the window receive touch events again.
	 */
	public final void unblockTouches() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	/**
	 * Subclasses must implement this method to initialize all views. It is called at the end of
	 * {@link #onCreate(Bundle)}.
	 */
	protected abstract void initViews();

	public final boolean isNetworkConnected() {
		return Utils.isNetworkConnected(connectivityManager);
	}

	/**
	 * Show an error snackbar (translated by the resource identifier).
	 *
	 * @param stringResId {@code StringRes} identifier.
	 */
	public void showErrorResId(final @StringRes int stringResId) {
		EGymApp.getSnackbarManager().showSnackbarRes(this, stringResId);
	}

	/**
	 * Show a plain message.
	 *
	 * @param message message to display
	 */
	public void showMessage(String message) {
		EGymApp.getSnackbarManager().showSnackbar(this, message);
	}

	/**
	 * Show the user action message of the exception, if there is one.
	 *
	 * @param ex Rest exception to show information about.
	 */
	public void showError(final EgymRestException ex) {
		final String userActionMessage = ex.getUserActionMessage(this,
		                                                         connectivityManager);
		// A null or empty user action message shows nothing at all.
		if (!Utils.isNullOrEmpty(userActionMessage)) {
			showMessage(userActionMessage);
		}
	}

	/**
	 * Show a message snack bar.
	 *
	 * @param stringResd Resource id.
	 */
	public void showMessageResId(final @StringRes int stringResd) {
		EGymApp.getSnackbarManager().showSnackbarRes(this, stringResd);
	}

}
