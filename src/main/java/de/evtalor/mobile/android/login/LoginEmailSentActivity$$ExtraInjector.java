/*
 * Copies the required "email" extra from a Dart source into LoginEmailSentActivity.email, and
 * throws IllegalStateException when it is absent.
 */
package de.evtalor.mobile.android.login;

import com.f2prateek.dart.Dart;

public class LoginEmailSentActivity$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final de.evtalor.mobile.android.login.LoginEmailSentActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "email");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'email' for field 'email' was not found. If this extra is optional add '@Nullable' annotation.");
    } else {
      // The cast throws if the extra is not a String.
      target.email = (java.lang.String) value;
    }
  }
}
