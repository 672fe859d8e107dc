/*
 * Declares the view and presenter pair for the level change screen. The view methods are the steps
 * onPostCreate combines for each transition, plus finishing with a snapshot. The presenter adds
 * nothing beyond the base presenter.
 */
package de.evtalor.mobile.android.level;

import androidx.annotation.StringRes;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;

public interface LevelChangeContract {

  interface View extends BaseView {

    void finishWithSnapshot(LevelSnapshot levelSnapshot);

    void createLevelViewModel(final int level);

    void setTimeState(boolean timeout);

    /**
     * When true, the implementation shows the checkmark next to the level image.
     */
    void showLevelState(boolean success);

    /**
     * highest enlarges the title; the text comes from the given string resource.
     */
    void showTitle(boolean highest, @StringRes int textResource);

    void hideSubtitle();

    void showMaintainedSubtitle();

    void showLevelUpSubtitle();

    void showLevelDownSubtitle();

    void showLevelUpText();

    void showLevelText(int level);

    void showAdjacentLevelImages(int level);
  }

  interface Presenter extends BasePresenter<View> {

  }

}
