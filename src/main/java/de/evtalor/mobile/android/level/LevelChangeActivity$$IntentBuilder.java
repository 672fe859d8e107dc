package de.evtalor.mobile.android.level;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

/**
 * Builds the intent for LevelChangeActivity. Extras go into bundler under the keys the extra
 * injector reads.
 */
public class LevelChangeActivity$$IntentBuilder {
  Intent intent;

  Bundler bundler = Bundler.create();

  public LevelChangeActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LevelChangeActivity.class);
  }

  public AfterSettingLevel level(int level) {
    // The key "level" must match the one read in LevelChangePresenter$$ExtraInjector.
    bundler.put("level", level);
    return new AfterSettingLevel();
  }

  public class AfterSettingLevelTransition {
  }

  public class AfterSettingNextLevelSnapshot {
  }

  public class AfterSettingLevel {
  }

  public class AllSet {
  }
}
