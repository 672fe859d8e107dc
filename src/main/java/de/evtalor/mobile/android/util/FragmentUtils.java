package de.evtalor.mobile.android.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {
    private FragmentUtils() {
    }

    /** Puts <code>newInstance</code> into the layout resource <code>layoutResId</code>. If there is
     * no fragment in the layout yet, the <code>newInstance</code> is put there and added to the
     * back stack under its class name, otherwise the fragment already in the layout is shown
     * if it is hidden. In both cases fade animations are used.
     */
    public static void replaceFragment(FragmentActivity fragmentActivity,
            Fragment newInstance, int layoutResId) {
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment currentFragment = fm.findFragmentById(layoutResId);

        // The same platform fade-in and fade-out resources are set for the four transaction
        // animations, in in, out, in, out order.
        final int animationFadeInResId = android.R.anim.fade_in, animationFadeOutResId = android.R.anim.fade_out;
        transaction.setCustomAnimations(animationFadeInResId, animationFadeOutResId, animationFadeInResId, animationFadeOutResId);
        // If there is no fragment in the layout yet, put newInstance into the layout
        // Otherwise show the current fragment if it is hidden
        if (currentFragment == null) {
            // The tag is the simple class name, so two instances of one class get the same tag.
            String tag = newInstance.getClass().getSimpleName();
            // addToBackStack throws IllegalStateException if this transaction may not be added to
            // the back stack; this runs before the new fragment is written to the transaction.
            transaction.addToBackStack(tag);
            transaction.add(layoutResId, newInstance);
        } else if (currentFragment.isHidden()) {
            transaction.show(currentFragment);
        }
        // When the layout already holds a visible fragment, nothing besides the animations is set
        // before this call.
        transaction.commit();
    }

    /**
     * Pops the back stack if it has entries, otherwise removes the
     * <code>fragmentToRemove</code> if it is added.
     */
    public static void removeFragment(FragmentActivity fragmentActivity,
            Fragment fragmentToRemove) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (fragmentToRemove.isAdded()) {
            transaction.remove(fragmentToRemove).disallowAddToBackStack();
        }
        transaction.commit();
    }
}
