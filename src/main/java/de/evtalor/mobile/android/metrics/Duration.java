/*
 * Splits a millisecond count into hours, minutes, seconds and leftover millis once, at
 * construction, and formats the first three as hh:mm:ss.
 */
package de.evtalor.mobile.android.metrics;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Duration {

  /**
   * Duration in milliseconds.
   */
  public long millis;

  /**
   * Duration subparts that add up to the stored millis.
   */
  public int hours, minutes, seconds;
  private int millisPart;

  /**
   * Each part subtracts the larger parts already taken: 3,723,456 ms gives 1 hour, 2 minutes, 3
   * seconds and a millisPart of 456.
   */
  public Duration(long millis) {
    this.millis = millis;

    // Hours are not wrapped at 24, so 90,000,000 ms gives 25 hours.
    hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
    minutes = (int) (
        TimeUnit.MILLISECONDS.toMinutes(millis) -
            TimeUnit.HOURS.toMinutes(hours)
    );
    seconds = (int) (
        TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.HOURS.toSeconds(hours) -
            TimeUnit.MINUTES.toSeconds(minutes)
    );
    millisPart = (int) (
      millis - TimeUnit.SECONDS.toMillis(seconds) -
                TimeUnit.HOURS.toMillis(hours) -
                TimeUnit.MINUTES.toMillis(minutes)
    );
  }

  /**
   * Zero-pads each field to two digits; hours above 99 print wider, for example 100:00:00.
   */
  @NonNull
  public final String format(@NonNull Locale locale) {
    return String.format(
        locale, "%02d:%02d:%02d", hours, minutes, seconds
    );
  }

  public static boolean isValidMinute(int minute) {
    return isValidTimeUnit(minute);
  }

  public static boolean isValidSecond(int second) {
    return isValidTimeUnit(second);
  }

  /**
   * Only the upper bound is checked: 59 is valid, 60 is not.
   */
  private static boolean isValidTimeUnit(int value) {
    return value <= 59;
  }
}
