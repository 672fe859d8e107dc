package de.evtalor.mobile.android.ranking.friends;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;

/**
 * Observer for a profile update. On success it tells the view, then offers to retry the last
 * search if one was made.
 */
class FriendsSearchPresenter$1 extends EgymRepositoryObserver {
  final FriendsSearchPresenter presenter;

  FriendsSearchPresenter$1(FriendsSearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void handleRestError(EgymRestException t) {
    presenter.view.showProfileError(t);
  }

  @Override
  public void onSuccess(Object profile) {
    presenter.view.onProfileLoaded();
    FriendsSearchPresenter.showRetryIfSearched(presenter);
  }
}
