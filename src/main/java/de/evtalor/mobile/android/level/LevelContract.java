/*
 * Declares the view and presenter pair for the level overview screen. The view covers the loading,
 * offline and onboarding states, the level chart and its progress animation, opening the level
 * change screen for a result, and refresh control. The presenter follows the base refreshable
 * presenter contract.
 */
package de.evtalor.mobile.android.level;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.ui.LevelTransition;

public interface LevelContract {

  interface View extends BaseView {

    void showLoading();

    void showOffline();

    void showOnboarding();

    void showLevel(int level);

    void updateChart(LevelSnapshot levelSnapshot, int startValue);

    /**
     * The request code lets the result of the level change screen be matched when it comes back.
     */
    void openLevelChange(LevelSnapshot levelSnapshot, int level, LevelTransition transition, boolean timeout, int requestCode);

    /**
     * Animates the progress shown for the snapshot from startDays to endDays.
     */
    void animateProgress(LevelSnapshot levelSnapshot, int startDays, int endDays);

    void launchActivityForResult(Class<?> activity, int requestCode);

    void showRanksInfo(int level);

    void openLevelInfo();

    void stopRefreshing();

    void setActionsVisible(boolean visible);
  }

  interface Presenter extends BaseRefreshablePresenter<View> {

  }

}
