/*
 * Date helpers built on Joda-Time. They produce month abbreviations and convert between yyyy-MM-dd
 * strings and Joda date types with one shared pattern.
 */
package de.evtalor.mobile.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.Normalizer;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeUtils {

  /**
   * Builds the first day of the month in a fixed year and formats only the month with
   * primaryLocale. The text is then upper-cased with fallbackLocale and its diacritical marks are
   * stripped, so for example "MÄR" becomes "MAR". A month outside 1 to 12 forms no valid date and
   * makes Joda throw.
   */
  @NonNull
  public static String getMonthAbbreviation(int month, Locale primaryLocale,
                                            Locale fallbackLocale) {
    DateTimeFormatter dtfOut = DateTimeFormat.forPattern("MMM").withLocale(primaryLocale);

    String dateInput = "2016-" + month + "-1";

    DateTimeZone dtZone = DateTimeZone.getDefault();
    LocalDate localDate = new LocalDate(dateInput, dtZone);
    String monthAbbreviation = localDate.toString(dtfOut).toUpperCase(fallbackLocale);
    // Strip diacritical marks
    return Normalizer.normalize(monthAbbreviation, Normalizer.Form.NFD)
        .replaceAll("\\p{M}", "");
  }

  @NonNull
  public static String getTodayDate() {
    return LocalDate.now().toString(getDateFormatter());
  }

  public static long parseToMillis(@Nullable String dateGMT) {
    // Null means the current time. Other strings go through Joda's ISO parser, so offsets and
    // times are accepted.
    return dateGMT == null ? DateTime.now().getMillis() : new DateTime(dateGMT).getMillis();
  }

  public static DateTime parseDateTime(@NonNull String stamp) {
    // A date-only pattern yields midnight in the default time zone.
    return DateTime.parse(stamp, getDateFormatter());
  }

  @NonNull
  public static String formatDate(@NonNull LocalDate stamp) {
    return stamp.toString(getDateFormatter());
  }

  public static LocalDate parseLocalDate(@NonNull String stamp) {
    return LocalDate.parse(stamp, getDateFormatter());
  }

  /**
   * A new formatter is made on each call. Parsing and formatting both use it, so they always agree
   * on the pattern.
   */
  public static DateTimeFormatter getDateFormatter() {
    return DateTimeFormat.forPattern("yyyy-MM-dd");
  }

  /**
   * Uses the locale's short date style in the JVM default zone. The time part is not in the
   * output.
   */
  public static String formatDateTime(DateTime datetime, Locale locale) {
    DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
    long millis = datetime.getMillis();
    return df.format(millis);
  }
}
