/*
 * Hosts the rating dialog flow, starting with an initial RatingFragment that shows no stars. A
 * selected rating replaces that fragment with the high-rating fragment when it meets a threshold
 * from remote config; otherwise the activity finishes. A dismissal always finishes it. The
 * RatingDialogManager that supplies the remote config is injected before any fragment work.
 */
package de.evtalor.mobile.android.rating;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;

import javax.inject.Inject;

public class RatingActivity extends AppCompatActivity implements RatingFragment.OnFragmentInteractionListener {
    @Inject
    RatingDialogManager ratingDialogManager;

    RatingFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EGymApp.getApplicationComponent().inject(this);

        fragment = RatingFragment.newInstance(0, RatingFragment.Type.INITIAL);
        FragmentManager fm = getSupportFragmentManager();
        // The tag is the fragment manager's class name, the same string used when adding the
        // high-rating fragment, so this lookup finds whichever rating fragment was added under it.
        String fragmentName = fm.getClass().getSimpleName();

        // After a recreation the manager already holds the fragment, so the existing one is reused
        // instead of adding a second dialog, and the instance created above is dropped.
        if (fm.findFragmentByTag(fragmentName) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(fragment, fragmentName);
            transaction.commit();
        } else {
            fragment = (RatingFragment) fm.findFragmentByTag(fragmentName);
        }
    }

    @Override
    public final void onRatingDismissed() {
        finish();
    }

    @Override
    public final void onRatingSelected(int rating) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);

        Long minRatingForStore = ratingDialogManager.remoteConfig
                .getLongParameter(FirebaseRemoteConfigWrapper.FirebaseRemoteConfigParameter.RATING_DIALOG_MIN_RATING_FOR_STORE.getParameter());
        // Default threshold when the remote value is missing: ratings 4 and 5 lead to the store
        // prompt and 3 finishes the activity. A remote value of 5 would leave only 5.
        int minRatingForStoreInt = 4;
        if (minRatingForStore != null) {
            minRatingForStoreInt = minRatingForStore.intValue();
        }
        if (rating >= minRatingForStoreInt) {
            // show high rating dialog
            String fragmentName = fm.getClass().getSimpleName();
            RatingFragment ratingFragment = RatingFragment.newInstance(rating, RatingFragment.Type.HIGH);
            transaction.add(ratingFragment, fragmentName);
            // Allowing state loss keeps the commit from throwing if the activity state has already
            // been saved.
            transaction.commitAllowingStateLoss();
        } else {
            // remove the rating dialogue
            finish();
        }
    }
}
