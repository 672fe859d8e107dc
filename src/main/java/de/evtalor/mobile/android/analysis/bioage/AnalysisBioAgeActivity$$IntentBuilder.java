/*
 * Builds an Intent that starts AnalysisBioAgeActivity. The optional profileDataUpdated flag is
 * collected in a Bundler, and build() attaches the bundle as the intent's extras.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AnalysisBioAgeActivity$$IntentBuilder
{
    private Bundler bundler = Bundler.create();

    private Intent intent;

    public AnalysisBioAgeActivity$$IntentBuilder(Context context)
    {
        intent = new Intent(context, AnalysisBioAgeActivity.class);
    }

    /**
     * Chainable setter. The value reaches the intent only when build() is called.
     */
    public AnalysisBioAgeActivity$$IntentBuilder profileDataUpdated(Boolean profileDataUpdated)
    {
        bundler.put("profileDataUpdated", profileDataUpdated);
        return this;
    }

    public Intent build()
    {
        intent.putExtras(bundler.get());
        return intent;
    }
}
