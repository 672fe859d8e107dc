/*
 * Checks how unit settings pick units and how the measurement classes convert and format values.
 * UnitConfig combines user preferences with the locale, so an automatic setting follows the
 * locale's qualifiers. A choice made in the settings screen is stored in the preferences that
 * every later UnitConfig reads.
 */
package de.evtalor.mobile.android.metrics;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.DialogFragment;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.settings.SettingsActivity;
import de.evtalor.mobile.android.view.UnitSettingLayout;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's unit settings and how weights, heights, distances and durations are converted and
 * shown with them.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest extends ServerTestBase {
    /**
     * Each call builds a fresh config from the same user preferences, so a stored choice shows up
     * in later configs.
     */
    private static UnitConfig unitConfig() {
        return new UnitConfig(AppTestSupport.userPreferences(), new LocaleManager(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void choosingAUnitInTheSettingsChangesHowWeightsAreShown() throws Exception {
        // The German locale makes the automatic setting metric and uses a decimal comma.
        RuntimeEnvironment.setQualifiers("de-rDE");
        User anna = loginAs("anna@example.com", "anna-pass-1");
        UnitConfig config = unitConfig();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).settingsIntent().initialPrivacyStates(anna.getOptIns()).build())
                .setup().get();
        UnitSettingLayout bodyWeight = settings.findViewById(R.id.settings_body_weight);
        assertEquals(settings.getString(R.string.unit_setting_auto), bodyWeight.getValue().getText().toString());
        // Automatic in Germany: kilograms.
        assertEquals("67,20", new BodyWeight(67.2, config).getWeightText());

        bodyWeight.performClick();
        // The unit dialog is a fragment tagged with UnitSettingLayout's class name; waitFor polls
        // until it is added.
        DialogFragment dialog = waitFor(() -> (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(UnitSettingLayout.class.toString()));
        waitFor(() -> dialog.getView());
        dialog.getView().findViewById(R.id.dialog_unit_type_usc).performClick();
        // Waits until the dialog is dismissed after the choice, which is when the choice has been
        // stored.
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag(UnitSettingLayout.class.toString()) == null ? true : null);

        assertEquals(settings.getString(R.string.general_unit_pound), bodyWeight.getValue().getText().toString());
        assertEquals(Unit.POUND, config.getUnit(MeasurementType.BODY_WEIGHT));
        // The choice applies to body weight only; exercise weight keeps the automatic kilograms.
        assertEquals(Unit.KILOGRAM, config.getUnit(MeasurementType.EXERCISE_WEIGHT));
        BodyWeight weight = new BodyWeight(67.2, config);
        // 67.2 kg times about 2.2046 is about 148.15 lb, shown as 148,2.
        assertEquals("148,2", weight.getWeightText());
        // With the unit appended, the value is shown without decimals.
        assertEquals("148 " + settings.getString(R.string.general_unit_short_pound), weight.formatWeightWithUnit(settings));
        weight.setWeight("150,0");
        // Input is parsed with the locale's comma, and the base unit is kilograms: 150 lb times
        // about 0.4536 gives 68.04.
        assertEquals(68.04, weight.getValueInBaseUnit(), 0);
        // The setting is the user's own.
        assertEquals(Unit.POUND, unitConfig().getUnit(MeasurementType.BODY_WEIGHT));
    }

    @Test
    public void heightsDistancesAndDurationsInBothSystems() {
        // Without qualifiers the locale is US English, so every automatic unit is imperial.
        UnitConfig config = unitConfig();
        // Automatic in the US: feet, miles and pounds.
        assertEquals(Unit.MILE, config.getUnit(MeasurementType.DISTANCE));
        // 1609 m is about one mile.
        assertEquals("1.00", new Distance(1609, config).getFormattedDistance());
        // 40 kg is about 88.2 lb.
        assertEquals("88.2", new ExerciseWeight(40, config).getWeightText());

        BodyHeight height = new BodyHeight(config);
        height.setCentimeters("180");
        assertEquals(UnitSystem.USC, height.getUnitSystem());
        // 180 cm is about 70.9 in, which is 5 ft and 10.9 in, shown as 11.
        assertEquals("5", height.getFeetString());
        assertEquals("11", height.getInchesString());
        height.setFeet("6");
        assertEquals("210", height.getCentimetersString());
        height.setInches("0");
        // Inches set to 0 leave 6 ft, that is 72 in or 182.88 cm, shown as 183.
        assertEquals("183", height.getCentimetersString());
        // Inches must be below 12; a value of 12 throws instead of carrying over into feet.
        assertThrows(EgymClientException.class, () -> height.setInches("12"));

        // Overrides only the distance preference; the other units stay automatic.
        config.userPreferences.setStringValue("distanceUnit", UnitSetting.METRIC.getCode());
        // 1609 m in kilometres is 1.609, shown as 1.61.
        assertEquals("1.61", new Distance(1609, config).getFormattedDistance());

        // This is the package's own Duration: 3725000 ms is 1 h 2 min 5 s.
        assertEquals("01:02:05", new Duration(3725000).format(Locale.US));
        // Seconds run from 0 to 59.
        assertFalse(Duration.isValidSecond(60));
    }
}
