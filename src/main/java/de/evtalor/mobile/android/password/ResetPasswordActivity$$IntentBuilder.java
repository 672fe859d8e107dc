/*
 * Builds the Intent that starts ResetPasswordActivity through a fixed chain of calls:
 * additionalInfo, then logUserOut, then passwordToken, then build. Each step stores its value in
 * one shared Bundler under a string key and returns the next inner type. As a result, build is
 * reachable only after all three values have been given.
 */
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

  public AfterSettingAdditionalInfo additionalInfo(RestMobilePasswordUpsertDTO additionalInfo) {
    bundler.put("additionalInfo", additionalInfo);
    return new AfterSettingAdditionalInfo();
  }

  public class AfterSettingLogUserOut {
    public AllSet passwordToken(String passwordToken) {
      bundler.put("passwordToken", passwordToken);
      return new AllSet();
    }
  }

  public class AfterSettingAdditionalInfo {
    public AfterSettingLogUserOut logUserOut(boolean logUserOut) {
      bundler.put("logUserOut", logUserOut);
      return new AfterSettingLogUserOut();
    }
  }

  public class AllSet {
    public Intent build() {
      // Extras are copied onto the intent only here, so reading the public intent field before
      // build yields an intent without them.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
