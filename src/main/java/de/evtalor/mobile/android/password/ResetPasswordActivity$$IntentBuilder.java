package de.evtalor.mobile.android.password;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO;

public class ResetPasswordActivity$$IntentBuilder {
  public Intent intent;

  public Bundler bundler = Bundler.create();

  public ResetPasswordActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ResetPasswordActivity.class);
  }

  /**
   * Stores the DTO under the "additionalInfo" key, which the receiving side must read with that
   * exact name. Returns the next builder step.
   */
  public AfterSettingAdditionalInfo additionalInfo(RestMobilePasswordUpsertDTO additionalInfo) {
    bundler.put("additionalInfo", additionalInfo);
    return new AfterSettingAdditionalInfo();
  }

  public class AfterSettingLogUserOut {
  }

  public class AfterSettingAdditionalInfo {
  }

  public class AllSet {
  }
}
