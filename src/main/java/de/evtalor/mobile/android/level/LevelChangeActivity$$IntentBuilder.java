/*
 * Builds the Intent that starts LevelChangeActivity through a chain of nested step classes that
 * forces the extras into a fixed order: level, levelTransition, nextLevelSnapshot, then timeout.
 * Each step writes its value into one shared Bundler under its key and returns the next step. Only
 * the final AllSet step can build, which copies the bundle into the intent's extras.
 */
package de.evtalor.mobile.android.level;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.mobile.android.ui.LevelTransition;

public class LevelChangeActivity$$IntentBuilder {
  Intent intent;

  Bundler bundler = Bundler.create();

  public LevelChangeActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LevelChangeActivity.class);
  }

  public AfterSettingLevel level(int level) {
    bundler.put("level", level);
    return new AfterSettingLevel();
  }

  public class AfterSettingLevelTransition {
    public AfterSettingNextLevelSnapshot nextLevelSnapshot(LevelSnapshot nextLevelSnapshot) {
      bundler.put("nextLevelSnapshot", nextLevelSnapshot);
      return new AfterSettingNextLevelSnapshot();
    }
  }

  public class AfterSettingNextLevelSnapshot {
    public AllSet timeout(boolean timeout) {
      bundler.put("timeout", timeout);
      return new AllSet();
    }
  }

  public class AfterSettingLevel {
    public AfterSettingLevelTransition levelTransition(LevelTransition levelTransition) {
      bundler.put("levelTransition", levelTransition);
      return new AfterSettingLevelTransition();
    }
  }

  public class AllSet {
    public Intent build() {
      // build returns the same Intent object each time, adding the bundled extras to it again.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
