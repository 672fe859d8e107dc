/*
 * Qualifier annotation, kept at runtime, that tells apart injected bindings sharing one type.
 */
package de.evtalor.mobile.android.di.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForActivity {
}
