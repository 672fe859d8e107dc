/*
 * Builds the Intent that starts SetPasswordActivity, using the same chain as the reset screen:
 * additionalInfo, then logUserOut, then passwordToken, then build. Every step writes into one
 * shared Bundler under a string key and returns the next inner type. This means build is only
 * reachable once all three extras are set.
 */
package de.evtalor.mobile.android.password;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO;

public class SetPasswordActivity$$IntentBuilder {
  public Intent intent;

  public Bundler bundler = Bundler.create();

  public SetPasswordActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SetPasswordActivity.class);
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
      // The Bundler's extras reach the intent only at this point; the intent field read earlier
      // carries none of them.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
