/*
 * Runtime-retained qualifier that separates one binding from others of the same type.
 */
package de.evtalor.mobile.android.di.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForApplication {
}
