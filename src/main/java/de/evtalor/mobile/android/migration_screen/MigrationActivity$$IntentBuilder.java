/*
 * Builds an explicit Intent that starts MigrationActivity; nothing here adds extras, so build
 * attaches an empty bundle.
 */
package de.evtalor.mobile.android.migration_screen;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class MigrationActivity$$IntentBuilder {

    private Intent intent;
    private Bundler bundler = Bundler.create();

    public MigrationActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, MigrationActivity.class);

    }

    public Intent build() {
        intent.putExtras(bundler.get());

        return intent;
    }
}
