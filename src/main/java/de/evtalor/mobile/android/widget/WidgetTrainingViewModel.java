/*
 * Holds one date per training type, each rendered by setDateText; a null date shows as "-".
 */
package de.evtalor.mobile.android.widget;

import org.joda.time.LocalDate;

public class WidgetTrainingViewModel {
    LocalDate mobilityDate;
    LocalDate strengthDate;
    LocalDate fitnessDate;
    LocalDate enduranceDate;
    LocalDate sportDate;
}
