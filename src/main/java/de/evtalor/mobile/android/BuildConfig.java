package de.evtalor.mobile.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String[] supportedLocales = new String[] {"en-GB", "en-US", "en-AU", "en-NZ", "de-DE", "fr-FR", "nl-NL", "es-ES", "pt-PT", "da-DK", "it-IT", "sv-SE"};
  public static final Integer[] emptyIntegerArray = new Integer[] {};
  public static final String defaultLocale = null;
  public static final String[] supportedLanguages = new String[] {"en", "de", "fr", "nl", "es", "pt", "da", "it", "sv"};
}
