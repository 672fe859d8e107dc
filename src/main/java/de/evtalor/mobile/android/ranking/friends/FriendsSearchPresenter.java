/*
 * Runs the friend search screen on behalf of a FriendsSearchContract.View. bindView must come
 * first: it stores the view and shows the cached profile, and every later step calls the view.
 * search shows loading, tracks the event, remembers the query and asks the repository for
 * suggestions, and a result list shorter than 20 clears hasMoreItems. The send, revoke and
 * next-page observers report to the same view, and on success the first two let the view schedule
 * a rerun of the last query. Every subscription made here goes into disposables.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.os.Bundle;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.util.Utils;

import icepick.State;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * handles searching for friends for the current user
 */
public class FriendsSearchPresenter implements FriendsSearchContract.Presenter {

    /**
     * tells if there are more items that can be loaded
     */
    @State boolean hasMoreItems = true;

    /**
     * holds all observers subscriptions
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays null until bindView runs, so search or any observer callback before that throws a
     * NullPointerException.
     */
    FriendsSearchContract.View view;

    ProfileRepository profileRepository;

    /**
     * last query submitted, used in {@link FriendsSearchPresenter#retrySearch()}
     */
    String query;

    public ApplicationTracker applicationTracker;
    public EventTracker eventTracker;

    @Inject
    FriendsSearchPresenter(ProfileRepository profileRepository, ApplicationTracker applicationTracker, EventTracker eventTracker) {
        this.profileRepository = profileRepository;
        this.applicationTracker = applicationTracker;
        this.eventTracker = eventTracker;
    }

    @Override
    public final void attachView(FriendsSearchContract.View view, Bundle savedState) {
        bindView(view);
    }

    public final void bindView(FriendsSearchContract.View view) {
        this.view = view;
        final FriendsSearchPresenter presenter = this;

        // The repository reports either a profile or an error to onProfileFetched, and the
        // subscription is kept in disposables.
        disposables.add(profileRepository.loadCachedProfile()
                .subscribe(presenter::onProfileFetched));
    }

    /**
     * Exactly one argument is non-null; a failure is only logged, so no profile appears and no
     * error is shown.
     */
    private void onProfileFetched(Profile profile, Throwable t) throws Exception {
        if (t != null) {
            Timber.e("Fetching cached profile failed!");
        } else {
            view.showProfile(profile);
        }
    }

    private void retrySearch() {
        search(this.query);
    }

    /**
     * The query is stored before fetchResults runs because the request reads this.query, and
     * retrySearch later reuses the same value.
     */
    public final void search(String query) {
        view.showLoading();
        eventTracker.trackFriendsSearch();
        this.query = query;
        fetchResults();
        hasMoreItems = true;
    }

    private void fetchResults() {
        final FriendsSearchPresenter presenter = this;

        EgymRepositoryObserver observer = new EgymRepositoryObserver() {
            @Override
            public void onSuccess(@NonNull Object value) {
                List results = (List) value;
                // A list of 15 clears hasMoreItems, while a list of exactly 20 leaves it as it
                // was.
                if (results.size() < 20) {
                    presenter.hasMoreItems = false;
                }
                view.showResults(results, false);
            }

            @Override
            public final void handleRestError(EgymRestException ex) {
                Timber.i("Error fetching results!");
                view.hideLoading();
                view.showError(ex);
            }
        };
        disposables.add(profileRepository.fetchFriendSuggestions(query).subscribeWith(observer));
    }

    /**
     * offers retrying the last search, if a query was submitted
     */
    static void rerunSearchLater(FriendsSearchPresenter presenter) {
        // A null or empty query schedules nothing. Otherwise the view decides when the callback
        // runs, and it repeats the whole search with the stored query.
        if (!Utils.isNullOrEmpty(presenter.query)) {
            presenter.view.scheduleSearchRerun(() -> presenter.retrySearch());
        }
    }

    /**
     * Observer for a sent friend request. On success it tells the view, then offers to retry the
     * last search if one was made.
     */
    static class SendFriendRequestObserver extends EgymRepositoryObserver {
        final FriendsSearchPresenter presenter;

        SendFriendRequestObserver(FriendsSearchPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void handleRestError(EgymRestException t) {
            presenter.view.showSendRequestError(t);
        }

        @Override
        public void onSuccess(Object profile) {
            presenter.view.onFriendRequestSent();
            FriendsSearchPresenter.rerunSearchLater(presenter);
        }
    }

    /**
     * Observer for a revoked friend request. On success it confirms the revoke and offers to retry
     * the last search. On failure it shows the revoke error.
     */
    static class RevokeFriendRequestObserver extends EgymRepositoryObserver {
        final FriendsSearchPresenter presenter;

        RevokeFriendRequestObserver(FriendsSearchPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void handleRestError(EgymRestException t) {
            presenter.view.showRevokeRequestError(t);
        }

        @Override
        public void onSuccess(Object result) {
            presenter.view.onFriendRequestRevoked();
            FriendsSearchPresenter.rerunSearchLater(presenter);
        }
    }

    /**
     * Delivers a further page with loadMore set to true and does not change hasMoreItems; an error
     * hides loading and shows it, the same as the first page.
     */
    static class NextPageObserver extends EgymRepositoryObserver {
        final FriendsSearchPresenter presenter;

        NextPageObserver(FriendsSearchPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(@NonNull Object values) {
            presenter.view.showResults((List) values, true);
        }

        @Override
        public final void handleRestError(EgymRestException ex) {
            Timber.i("Error fetching results!");
            presenter.view.hideLoading();
            presenter.view.showError(ex);
        }
    }
}
