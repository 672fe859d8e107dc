/*
 * Carries the profile and an optional bio-age result that the bio-age presenter shows before its
 * network request.
 */
package de.evtalor.mobile.android.analysis.bioage;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBioAgeDTO;
import de.evtalor.mobile.android.ui.Profile;

public class BioAgeViewModel {
  public Profile profile;
  public @Nullable
  RestMobileBioAgeDTO bioAge;
}
