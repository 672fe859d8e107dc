/*
 * Handles the fetched GDPR opt-in state for RankingActivity. When the state is ACCEPTED, it
 * reloads both ranking fragments, loads friend requests and makes the add-friend menu item
 * visible. Any other state starts the agreement activity for a result, and
 * RankingActivity.onActivityResult finishes the screen when that result is not-now. On a REST
 * error both fragments show their error state. It reaches the fragments through the activity's
 * adapter cache and casts them directly, so it expects both tab fragments to be instantiated when
 * the result arrives.
 */
package de.evtalor.mobile.android.activity;

import android.content.Intent;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.activity.fragment.FriendsRankingFragment;
import de.evtalor.mobile.android.activity.fragment.RankingFragment;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.gdpr.GDPRAgreementC2CActivity$$IntentBuilder;
import de.evtalor.mobile.android.ui.RequestCode;
import de.evtalor.mobile.android.ui.enums.RankingType;

import timber.log.Timber;

public class RankingActivityGdprObserver extends EgymRepositoryObserver<EnumTypes.RestGDPROptInState> {

    /**
     * The activity whose pager adapter and fields this observer reads and writes.
     */
    final RankingActivity activity;

    public RankingActivityGdprObserver(final RankingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(final EnumTypes.RestGDPROptInState data) {

        if (data == EnumTypes.RestGDPROptInState.ACCEPTED) {
            Timber.i("Before fetchRanking");
            FriendsRankingFragment fragment = (FriendsRankingFragment) activity.pagerAdapter.getCachedFragment(RankingType.FRIENDS.getTabPosition());
            Timber.i("After getFragment");
            fragment.loadRankings();
            Timber.i("After loadRankings");
            RankingFragment rankingFragment = (RankingFragment) activity.pagerAdapter.getCachedFragment(RankingType.GYM.getTabPosition());
            rankingFragment.loadRankings();
            Timber.i("After fetchRanking");
            // Friend requests are fetched only after opt-in is accepted, and they update the
            // friends badge.
            activity.loadFriendRequests();
            // The flag is set before invalidateOptionsMenu, so the rebuilt menu shows the
            // add-friend item.
            activity.addFriendVisible = true;
            activity.invalidateOptionsMenu();
        } else {
            Henson.WithContextSetState state = Henson.with(activity);
            Intent intent = new GDPRAgreementC2CActivity$$IntentBuilder(state.context).build();
            // This request code is the one RankingActivity.onActivityResult checks to finish on
            // not-now.
            activity.startActivityForResult(intent, RequestCode.REQUEST_GDPR_C2C.getRequestCode());
        }

    }

    @Override
    public final void handleRestError(final EgymRestException error) {
        ((RankingFragment) activity.pagerAdapter.getCachedFragment(RankingType.GYM.getTabPosition())).getUiStateController().showErrorState();
        ((FriendsRankingFragment) activity.pagerAdapter.getCachedFragment(RankingType.FRIENDS.getTabPosition())).getUiStateController().showErrorState();
    }
}
