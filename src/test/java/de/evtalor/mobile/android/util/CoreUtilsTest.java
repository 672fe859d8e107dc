/*
 * Checks the helpers that format, parse, name, rank, filter body-weight history and validate
 * input, with each input built inline and compared with an exact expected value. Robolectric
 * supplies the application for the string resources and the unit configuration.
 */
package de.evtalor.mobile.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.extensions.ValidationExtensionsKt;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.Profile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Date, number, name and validation rules the screens format and check their values with.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    @Test
    public void datesAndDecimalsAsTheScreensShowAndReadThem() {
        assertEquals("2020-03-05", DateTimeUtils.formatDate(new LocalDate(2020, 3, 5)));
        assertEquals(new LocalDate(2020, 3, 5), DateTimeUtils.parseLocalDate("2020-03-05"));
        // Epoch millis: 2020-03-05 is day 18326, and 18326 × 86,400,000 plus ten hours
        // (36,000,000) gives 1,583,402,400,000.
        assertEquals(1583402400000L, DateTimeUtils.parseToMillis("2020-03-05T10:00:00.000Z"));
        // Month labels are upper case without accents: März becomes MAR...
        assertTrue(DateTimeUtils.getMonthAbbreviation(3, Locale.GERMANY, Locale.GERMANY).startsWith("MAR"));
        assertEquals("JAN", DateTimeUtils.getMonthAbbreviation(1, Locale.US, Locale.US));

        // A comma is read as the decimal mark. A value with both a dot and a comma, such as
        // "1.234,5", is not read as a number and falls back to 0.
        assertEquals(1.5, NumberUtils.parseDecimalOrZero("1,5"), 0);
        assertEquals(0.0, NumberUtils.parseDecimalOrZero("1.234,5"), 0);
        // The locale sets the decimal mark, and the value is rounded to the given places. 67.25 is
        // held exactly as a double and rounds up to 67.3 (half-even would give 67.2).
        assertEquals("3,14", NumberUtils.formatDecimal(Locale.GERMANY, 3.14159, 2));
        assertEquals("67.3", NumberUtils.formatDecimal(Locale.US, 67.25, 1));
        // isNumeric rejects the comma form that parseDecimalOrZero accepts.
        assertFalse(NumberUtils.isNumeric("1,5"));
    }

    @Test
    public void displayNamesLoginStateAndOwnRank() {
        // The display name is first and last name joined by a space, or else the first name, or
        // else the part of the email before the at sign.
        Profile profile = new Profile();
        profile.setEmail("anna@example.com");
        assertEquals("anna", UserDataUtils.getProfileDisplayName(profile));
        profile.setFirstName("Anna");
        assertEquals("Anna", UserDataUtils.getProfileDisplayName(profile));
        profile.setLastName("Berg");
        assertEquals("Anna Berg", UserDataUtils.getProfileDisplayName(profile));

        // A null user counts as logged out.
        assertFalse(UserDataUtils.isLoggedIn(null));
        // The result has a fixed leading word before the id and a colon between the id and the
        // token.
        assertEquals("Acme 101:token", UserDataUtils.formatTag("101", "token"));

        List<RestMobileRankingItemDTO> ranking = new ArrayList<>();
        // indexOfUserId gives the list position of the matching id, here 1 for "101", and -1 when
        // no entry matches.
        for (String id : new String[]{"102", "101", "103"}) {
            ranking.add(new RestMobileRankingItemDTO(id, 1, null, id, 0, false, false));
        }
        assertEquals(1, UserDataUtils.indexOfUserId(ranking, "101"));
        assertEquals(-1, UserDataUtils.indexOfUserId(ranking, "104"));
    }

    @Test
    public void bodyWeightHistoryKeepsTheLastEntryOfEachOfTheLastSixDays() {
        // Eight days, Jan 1 to Jan 8, each get a 10:00 entry weighing 70+day and an 08:00 entry
        // weighing 60+day. They are added newest day first, and within a day the later entry
        // first.
        List<RestMobileBodyDataDTO> entries = new ArrayList<>();
        DateTime start = new DateTime(2020, 1, 1, 8, 0);
        for (int day = 7; day >= 0; day--) {
            entries.add(bodyData(start.plusDays(day).plusHours(2), 70 + day));
            entries.add(bodyData(start.plusDays(day), 60 + day));
        }

        List<RestMobileBodyDataDTO> daily = Utils.filterDailyBodyData(entries);

        // Only days 2 to 7 (Jan 3 to Jan 8) remain. Each keeps its 10:00 entry, ordered oldest
        // first, so the weights run 72 to 77.
        assertEquals(6, daily.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(72.0 + i, daily.get(i).getBodyWeight(), 0);
        }
    }

    /**
     * Only the timestamp and the weight are set, the two values the filter is checked on.
     */
    private static RestMobileBodyDataDTO bodyData(DateTime time, double weight) {
        RestMobileBodyDataDTO dto = new RestMobileBodyDataDTO();
        dto.setCreationTimestamp(time.getMillis());
        dto.setBodyWeight(weight);
        return dto;
    }

    @Test
    public void emailAndBodyWeightValidation() {
        // Each string falls into one of three classes: valid, invalid (here with no dot after the
        // at sign) or empty.
        assertEquals(TrackerEnums.TrackerAction.INPUT_FIELD_VALID, EventTracker.Companion.validateInputField("anna@example.com"));
        assertEquals(TrackerEnums.TrackerAction.INPUT_FIELD_INVALID, EventTracker.Companion.validateInputField("anna@example"));
        assertEquals(TrackerEnums.TrackerAction.INPUT_FIELD_EMPTY, EventTracker.Companion.validateInputField(""));
        // Text before the address makes the pattern fail.
        assertFalse(ValidationExtensionsKt.matchesPattern("x anna@example.com", ValidationExtensionsKt.emailPattern()));

        Application app = RuntimeEnvironment.getApplication();
        UnitConfig unitConfig = new UnitConfig(AppTestSupport.userPreferences(), new LocaleManager(app));
        // The limit of 300 is inclusive, so 300.5 fails. The message gives the limit in the pound
        // unit this UnitConfig yields: 300 × 2.2046 ≈ 661.4.
        assertNull(ValidationUtils.getWeightValidationError(300.0, app, unitConfig));
        assertEquals(app.getString(R.string.error_invalid_weight, "661.4", app.getString(R.string.general_unit_short_pound)),
                ValidationUtils.getWeightValidationError(300.5, app, unitConfig));
    }
}
