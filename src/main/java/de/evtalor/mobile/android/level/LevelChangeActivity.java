/*
 * Shows the outcome of a level change (maintained, up, down, or the top MISSION_IMPOSSIBLE case),
 * lets the user share the level, and returns the next level snapshot to the caller when closed. In
 * onCreate the launching intent's extras are injected into the presenter. onPostCreate reads them
 * back, builds a LevelViewModel for the level, calls the view methods that fit the transition and
 * reports it to the event tracker. The presenter holds the shared state: the view, the trackers,
 * the Facebook manager and the four extras. Closing by the continue button or by back finishes
 * with RESULT_OK and the presenter's nextLevelSnapshot.
 */
package de.evtalor.mobile.android.level;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity;
import de.evtalor.mobile.android.level.backend.LevelUtils;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.LevelTransition;
import de.evtalor.mobile.android.view.EGymTextView;

import javax.inject.Inject;

import timber.log.Timber;

public class LevelChangeActivity extends BaseDeepLinkActivity implements LevelChangeContract.View {

  /**
   * Created in createLevelViewModel during onPostCreate; the show methods that read it need it to
   * be set first.
   */
  private LevelViewModel viewModel;
  @Inject
  LevelChangePresenter presenter;
  @BindView(R.id.activity_levels_change_root)
  LinearLayout activityRootView;
  @Inject
  UnitConfig unitConfig;
  @BindView(R.id.activity_levels_change_title)
  EGymTextView levelTitleTextView;
  @BindView(R.id.activity_levels_change_subtitle)
  EGymTextView levelSubTitleTextView;
  @BindView(R.id.activity_levels_change_previous_image)
  ImageView levelPreviousImageView;
  @BindView(R.id.activity_levels_change_next_image)
  ImageView levelNextImageView;
  @BindView(R.id.activity_levels_change_checkmark_image)
  ImageView checkmarkImageView;
  @BindView(R.id.activity_levels_change_image)
  ImageView levelImageView;
  @BindView(R.id.activity_levels_change_level_text)
  EGymTextView levelTextView;
  @BindView(R.id.activity_levels_change_button)
  EGymTextView levelContinueButton;
  @BindView(R.id.activity_levels_change_time_finished_text)
  EGymTextView timeFinishedTextView;
  @BindView(R.id.activity_levels_change_reset_text)
  EGymTextView timeResetTextView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_levels_change);
    // presenter must already be non-null here, so the injection in initViews has to have run
    // before this line.
    presenter.view = this;
    // Fills the presenter's four required extras; if any is missing this throws
    // IllegalStateException, so the activity must be started with all four set, as the intent
    // builder enforces.
    Dart.inject(presenter, getIntent().getExtras());
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Reads the state injected in onCreate, which the platform runs before onPostCreate.
    int level = presenter.level;
    boolean timeout = presenter.timeout;
    LevelTransition levelTransition = presenter.levelTransition;
    // levelTransition cannot be null here because the extra injector rejects a missing value.
    Timber.i("Level transition: %s with level: %d and timeout: %b", levelTransition.toString(), level, timeout);
    // The view model must exist before the switch, because showLevelState and the subtitle and
    // level text methods read it.
    presenter.view.createLevelViewModel(level);
    presenter.view.setTimeState(timeout);

    switch (levelTransition) {
      case MISSION_IMPOSSIBLE:
        // The top case shows the checkmark and an enlarged title, hides the subtitle, and uses the
        // level-up text instead of the numbered level text.
        presenter.view.showLevelState(true);
        presenter.view.showTitle(true, R.string.levels_up_last);
        presenter.view.hideSubtitle();
        presenter.view.showLevelUpText();
        // mission impossible is tracked as level 7
        presenter.eventTracker.trackLevelUp(7L);
        break;

      case MAINTAIN:
        // A maintained level also shows the checkmark, but keeps the normal title size and a
        // numbered level text.
        presenter.view.showLevelState(true);
        presenter.view.showTitle(false, R.string.levels_maintained);
        presenter.view.showMaintainedSubtitle();
        presenter.view.showLevelText(level);
        presenter.eventTracker.trackLevelChange(TrackerEnums.TrackerAction.LEVEL_MAINTAIN, level);
        break;

      case UP:
        // For UP and DOWN the checkmark is hidden and the neighbouring level images are filled in
        // around the current one.
        presenter.view.showLevelState(false);
        presenter.view.showTitle(false, R.string.levels_up);
        presenter.view.showLevelUpSubtitle();
        presenter.view.showLevelText(level);
        presenter.view.showAdjacentLevelImages(level);
        presenter.eventTracker.trackLevelUp(level);
        break;

      case DOWN:
        presenter.view.showLevelState(false);
        presenter.view.showTitle(false, R.string.levels_down);
        presenter.view.showLevelDownSubtitle();
        presenter.view.showLevelText(level);
        presenter.view.showAdjacentLevelImages(level);
        presenter.eventTracker.trackLevelChange(TrackerEnums.TrackerAction.LEVEL_DOWN, level);
        break;

      // Any other transition leaves the layout as inflated and tracks nothing.
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.LEVELS_CHANGE);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The Facebook manager is released on every pause; a later share tap initialises it again
    // before sharing.
    presenter.facebookManager.release();
  }

  @Override
  public final void initViews() {
    // Injection of presenter and unitConfig happens here, so onCreate depends on initViews having
    // run first.
    EGymApp.getApplicationComponent().inject(this);
    Dart.inject(this);
  }

  @Override
  public final void hideLoading() {

  }

  @SuppressWarnings("SameParameterValue")
  @Override
  public final void setLoading(boolean loading) {

  }

  @Override
  public final void createLevelViewModel(int level) {
    // Only the current level's model is kept; showAdjacentLevelImages builds throwaway models for
    // the neighbouring levels.
    viewModel = new LevelViewModel(this, level, unitConfig);
  }

  @OnClick(R.id.activity_levels_change_button)
  public void onContinueButtonClick() {
    presenter.view.finishWithSnapshot(presenter.nextLevelSnapshot);
  }

  @OnClick(R.id.activity_levels_share_button)
  public void onShareButtonClick() {
    // After onCreate presenter.view is this activity. The presenter is passed as the callback that
    // receives the share outcome.
    if (presenter.view instanceof Activity) {
      FacebookManager.activate(((Activity) presenter.view).getApplication());
      presenter.facebookManager.initialize((Activity) presenter.view, presenter);
    }

    // With MISSION_IMPOSSIBLE the shared value is 7 whatever the level extra holds, matching the
    // tracking above; with UP and level 4 it is 4.
    final int displayLevel = (presenter.levelTransition == LevelTransition.MISSION_IMPOSSIBLE) ? 7 : presenter.level;
    presenter.facebookManager.shareLevel(displayLevel);
  }

  @Override
  public void onBackPressed() {
    // Back ends the screen the same way as the continue button, so the caller gets RESULT_OK with
    // the snapshot rather than a cancelled result.
    presenter.view.finishWithSnapshot(presenter.nextLevelSnapshot);
  }

  @Override
  public final void finishWithSnapshot(LevelSnapshot levelSnapshot) {
    // The result intent is built for the level screen and carries only the next level snapshot.
    final Intent data = Henson.with(this)
            .levelIntent()
            .nextLevelSnapshot(levelSnapshot)
            .build();
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public final void setTimeState(boolean timeout) {
    // Both timeout texts appear together, and only when the timeout extra was true.
    timeFinishedTextView.setVisibility(timeout ? View.VISIBLE : View.GONE);
    timeResetTextView.setVisibility(timeout ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void showLevelState(boolean levelMaintained) {
    // The large image always reflects the current view model; the flag only switches the
    // checkmark.
    levelImageView.setImageDrawable(ContextCompat.getDrawable(this, viewModel.getLargeImageResource()));
    if (levelMaintained) {
      checkmarkImageView.setVisibility(View.VISIBLE);
    } else {
      checkmarkImageView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void showTitle(boolean highest, @StringRes int textResource) {
    if (highest) {
      // Only enlarges the title; passing false never resets the size, and only the
      // MISSION_IMPOSSIBLE case passes true.
      levelTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_xlarge));
    }
    levelTitleTextView.setText(getString(textResource));
  }

  @Override
  public final void hideSubtitle() {
    levelSubTitleTextView.setVisibility(View.GONE);
  }

  @Override
  public final void showMaintainedSubtitle() {
    levelSubTitleTextView.setText(viewModel.getLevelMaintainedText());
  }

  @Override
  public final void showLevelUpSubtitle() {
    levelSubTitleTextView.setText(viewModel.getLevelUpText());
  }

  @Override
  public final void showLevelDownSubtitle() {
    levelSubTitleTextView.setText(viewModel.getLevelDownText());
  }

  @Override
  public final void showLevelUpText() {
    levelTextView.setText(viewModel.getLevelUpText());
  }

  @Override
  public final void showLevelText(int level) {
    // The level number and the view model's name are both formatted into the levels_text string,
    // for example level 3 with its name.
    levelTextView.setText(getString(R.string.levels_text, level, viewModel.getName()));
  }

  @Override
  public final void showAdjacentLevelImages(int level) {
    // At the maximum level the next image is left as it is, and at the minimum level the previous
    // one. A level that is neither, say 3, loads the images for 2 and 4.
    if (!LevelUtils.isMaxLevel(level)) {
      LevelViewModel nextLevelViewModel = new LevelViewModel(this, level + 1, unitConfig);
      levelNextImageView.setImageDrawable(ContextCompat.getDrawable(this, nextLevelViewModel.getLargeImageResource()));
    }
    if (!LevelUtils.isMinLevel(level)) {
      LevelViewModel previousLevelViewModel = new LevelViewModel(this, level - 1, unitConfig);
      levelPreviousImageView.setImageDrawable(ContextCompat.getDrawable(this, previousLevelViewModel.getLargeImageResource()));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is forwarded to the Facebook manager, so the share flow it started can
    // report back to the presenter.
    presenter.facebookManager.handleActivityResult(requestCode, resultCode, data);
  }
}
