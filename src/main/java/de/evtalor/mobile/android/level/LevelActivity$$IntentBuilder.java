/*
 * Builds an Intent aimed at LevelActivity: the constructor fixes the target class,
 * nextLevelSnapshot stores the snapshot in a Bundler under "nextLevelSnapshot", and build copies
 * the collected extras into the intent.
 */
package de.evtalor.mobile.android.level;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class LevelActivity$$IntentBuilder {
  private Intent intent;
  private Bundler bundler = Bundler.create();

  public LevelActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, de.evtalor.mobile.android.level.LevelActivity.class);
  }

  public LevelActivity$$IntentBuilder nextLevelSnapshot(LevelSnapshot nextLevelSnapshot) {
    bundler.put("nextLevelSnapshot", nextLevelSnapshot);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
