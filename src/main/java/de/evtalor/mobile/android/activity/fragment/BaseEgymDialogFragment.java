package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.evtalor.mobile.android.EGymApp;

import javax.inject.Inject;

/**
 * Base of the app's dialogs: injects the connectivity manager used to word error messages and binds
 * the dialog's views against the view it inflated.
 */
public abstract class BaseEgymDialogFragment extends DialogFragment {

    @Inject
    public ConnectivityManager connectivityManager;

    private Unbinder butterKnifeUnbinder;

    /**
     * Injection runs in the constructor, as in BaseFragment, so connectivityManager is set before
     * any lifecycle callback.
     */
    public BaseEgymDialogFragment() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Binds the annotated views and listeners of this dialog against the inflated view; they are
     * unbound again in onDestroyView.
     */
    protected final void bindViews(View view) {
        butterKnifeUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }
    }
}
