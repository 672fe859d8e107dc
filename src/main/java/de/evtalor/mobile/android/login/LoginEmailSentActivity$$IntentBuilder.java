/*
 * Builds the Intent that starts LoginEmailSentActivity. email() puts the address into a bundler
 * and returns AllSet, whose build() copies the bundle into the intent, so an intent can only be
 * built after an email has been given.
 */
package de.evtalor.mobile.android.login;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class LoginEmailSentActivity$$IntentBuilder {
  Intent intent;

  Bundler bundler;

  public LoginEmailSentActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, de.evtalor.mobile.android.login.LoginEmailSentActivity.class);
    bundler = Bundler.create();
  }

  public AllSet email(java.lang.String v) {
    bundler.put("email", v);
    return new AllSet();
  }

  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
