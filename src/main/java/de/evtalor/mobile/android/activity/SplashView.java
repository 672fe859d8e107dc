/*
 * Callbacks the splash presenter uses to send the user to login or to the migration check.
 */
package de.evtalor.mobile.android.activity;

interface SplashView {

    void openLogin();

    void checkMigrationScreen(int messagePerDay);
}
