/*
 * Copies the "email" extra from source onto the presenter; when the extra is missing or null, the
 * field keeps its current value.
 */
package de.evtalor.mobile.android.password.forgot;

import com.f2prateek.dart.Dart;

public class ForgotPasswordPresenter$$ExtraInjector {
  public static void inject(Dart.Finder finder, ForgotPasswordPresenter target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "email");
    if (value != null) {
      target.email = (String) value;
    }
  }
}
