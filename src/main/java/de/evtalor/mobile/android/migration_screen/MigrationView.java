/*
 * Screen callbacks that MigrationPresenter invokes on the main thread after it evaluates a
 * migration response.
 */
package de.evtalor.mobile.android.migration_screen;

public interface MigrationView {
    void showLearnMoreButton(Boolean progressVisible);

    void showCountdown(Integer endTime, boolean isHours);

    void showLink(String link);

    void showLearnMoreUrl(String url);

    void showAppExpired();
}
