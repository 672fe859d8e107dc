/*
 * Looks up the activity's views by id in a source view, assigns them to its fields, and routes
 * redirect-button clicks to onRedirectButtonClick through a debouncing listener. unbind clears the
 * fields and the listener and may run only once.
 */
package de.evtalor.mobile.android.deep_links;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class DeepLinkInterceptorActivity_ViewBinding implements Unbinder {

    private DeepLinkInterceptorActivity target;

    private View redirectButtonView;

    @UiThread
    public DeepLinkInterceptorActivity_ViewBinding(final DeepLinkInterceptorActivity target, View source) {
        this.target = target;


        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field in that error.
        target.loadingView = Utils.findRequiredView(source, R.id.emaillinks_loading_view, "field 'loadingView'");
        target.errorView = Utils.findRequiredView(source, R.id.emaillinks_error_view, "field 'errorView'");
        target.errorTextTitle = Utils.findRequiredViewAsType(source, R.id.emaillinks_error_title, "field 'errorTextTitle'", TextView.class);
        target.errorTextSubTitle =
                Utils.findRequiredViewAsType(source, R.id.emaillinks_error_subtitle, "field 'errorTextSubTitle'", TextView.class);

        View view = Utils.findRequiredView(source,
                R.id.emaillinks_redirect_button,
                "field 'redirectButton' and method 'onRedirectButtonClick'");
        target.redirectButton =
                Utils.castView(view, R.id.emaillinks_redirect_button, "field 'redirectButton'", EGymTextView.class);
        // Kept so unbind can detach the click listener after the activity's field has been
        // cleared.
        redirectButtonView = view;
        // The debouncing listener drops clicks that arrive right after an earlier click, so a
        // quick double tap does not fire the redirect action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRedirectButtonClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeepLinkInterceptorActivity target = this.target;
        // A cleared target marks an earlier unbind, so a second call throws instead of clearing
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadingView = null;
        target.errorView = null;
        target.errorTextTitle = null;
        target.errorTextSubTitle = null;
        target.redirectButton = null;

        redirectButtonView.setOnClickListener(null);
        redirectButtonView = null;
    }

}
