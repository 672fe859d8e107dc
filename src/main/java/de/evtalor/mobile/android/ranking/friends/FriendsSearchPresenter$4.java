package de.evtalor.mobile.android.ranking.friends;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;

import io.reactivex.annotations.NonNull;

import java.util.List;

import timber.log.Timber;

/**
 * Observer for a further page. Results are passed with loadMore true. Errors hide loading and show
 * the error, the same as for a first page.
 */
class FriendsSearchPresenter$4 extends EgymRepositoryObserver {
  final FriendsSearchPresenter presenter;

  FriendsSearchPresenter$4(FriendsSearchPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * hasMoreItems is not updated here.
   */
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
