package de.evtalor.mobile.android.ranking.friends;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;

/**
 * Observer for a refresh. On success it stops the refresh indicator and offers to retry the last
 * search. On failure it shows the refresh error.
 */
class FriendsSearchPresenter$2 extends EgymRepositoryObserver {
  final FriendsSearchPresenter presenter;

  FriendsSearchPresenter$2(FriendsSearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void handleRestError(EgymRestException t) {
    presenter.view.showRefreshError(t);
  }

  @Override
  public void onSuccess(Object result) {
    presenter.view.hideRefreshing();
    FriendsSearchPresenter.showRetryIfSearched(presenter);
  }
}
