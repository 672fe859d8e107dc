package de.evtalor.mobile.android.level;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.ui.LevelTransition;

/**
 * This is the contract for the level overview screen. The presenter gains refresh support through
 * BaseRefreshablePresenter.
 */
public interface LevelContract {

  interface View extends BaseView {

    void showLoadingView();

    void showOfflineView();

    void showLevelContent();

    void showLevel(int level);

    void showSnapshot(LevelSnapshot levelSnapshot, int reason);

    /**
     * Passes the values the level change screen needs as extras: the snapshot, level, transition
     * and timeout. The request code is used for the result.
     */
    void openLevelChange(LevelSnapshot levelSnapshot, int level, LevelTransition transition, boolean timeout, int requestCode);

    void showPoints(LevelSnapshot levelSnapshot, int level, int unitResourceId);

    void openActivity(Class<?> activity, int requestCode);

    void showLevelInfo(int level);

    void expandHealthBenefits();

    void collapseHealthBenefits();

    void setHealthBenefitsVisible(boolean visible);
  }

  interface Presenter extends BaseRefreshablePresenter<View> {

  }

}
