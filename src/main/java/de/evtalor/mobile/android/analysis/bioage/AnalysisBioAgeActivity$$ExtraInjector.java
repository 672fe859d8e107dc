/*
 * Copies the "profileDataUpdated" extra from the given source into the activity's field. When the
 * extra is absent, the field keeps its previous value.
 */
package de.evtalor.mobile.android.analysis.bioage;

import com.f2prateek.dart.Dart;

public class AnalysisBioAgeActivity$$ExtraInjector
{
    public static void inject(Dart.Finder finder, AnalysisBioAgeActivity target, Object source)
    {
        Object profileDataUpdated = finder.getExtra(source, "profileDataUpdated");
        if (profileDataUpdated != null)
        {
            target.profileDataUpdated = (Boolean) profileDataUpdated;
        }
    }
}
