/*
 * Level rules used by LevelSnapshotCalculator: levels 1 to 6, point thresholds indexed by level,
 * and 28-day cycles.
 */
package de.evtalor.mobile.android.level.backend;

import androidx.annotation.IntRange;

import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.ui.LevelTransition;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * levelThresholds[level] is the total needed to leave a level, and levelThresholds[level - 1] is
 * the minimum to keep it at a cycle end; e.g. level 2 is left at 1400 and kept from 800.
 */
public class LevelUtils {

    // NOTE: keep this array sorted
    public static final int[] levelThresholds = { 0, 800, 1400, 2300, 3900, 6600, 11200 };

    /**
     * True from day 0 through day 27 counted from the cycle start, and false for earlier days or
     * from day 28 on.
     */
    public static boolean isWithinCycle(LocalDate startDateOfCycle, LocalDate targetDay) {
        return (startDateOfCycle.isBefore(targetDay) || startDateOfCycle.isEqual(targetDay)) &&
                28 > Days.daysBetween(startDateOfCycle, targetDay).getDays();
    }

    /**
     * False for any level outside 1 to 6, so such levels never level up.
     */
    static boolean hasReachedLevel(@IntRange int level, int points) {
        return isValidLevel(level) && points >= (isValidLevel(level) ? levelThresholds[level] : 0);
    }

    /**
     * For level 1 the floor is 0, so any non-negative total keeps it.
     */
    static boolean hasMetLevelFloor(@IntRange int level, int points) {
        return isValidLevel(level) && points >= (isValidLevel(level) ? levelThresholds[level - 1] : 0);
    }

    public static LocalDate cycleEndDate(LocalDate currentCycleStart) {
        return new LocalDate(currentCycleStart).plusDays(28);
    }

    /**
     * Level must be 0 to 6 or the array index throws; e.g. level 2 with 1550 points gives 150.
     */
    static int pointsAboveLevel(@IntRange int level, int points) {
        return Math.max(0, points - levelThresholds[level]);
    }

    /**
     * Levels at or below 0 map to 1, and level 6 or above maps to 6.
     */
    public static int nextLevel(@IntRange int level) {
        if (level <= 0) {
            return 1;
        }
        return Math.min(level + 1, 6);
    }

    /**
     * Levels above 6 map to 6, and level 1 or below maps to 1.
     */
    public static int previousLevel(@IntRange int level) {
        if (level > 6) {
            return 6;
        }
        return Math.max(level - 1, 1);
    }

    /**
     * Examples: 10 days into the cycle gives 18, and 30 days in gives -2.
     */
    public static int remainingDays(LocalDate intervalStart, LocalDate targetDay) {
        final int cycleLength = 28;
        if (intervalStart == null) {
            return cycleLength;
        }
        if (intervalStart.isAfter(targetDay)) {
            return -1;
        }
        return cycleLength - Days.daysBetween(intervalStart, targetDay).getDays();
    }

    static LevelSnapshot createStartSnapshot(LocalDate initialDate) {
        LevelSnapshot initialState = new LevelSnapshot();

        initialState.setStartDate(initialDate);
        initialState.setLevel(1);
        // The session date is set one day before the start because replay begins the day after the
        // session date, so sessions on the start day itself are counted.
        initialState.setSessionDate(initialDate.minusDays(1));
        initialState.setLevelTransition(LevelTransition.START);
        initialState.setSequenceNumber(1L);

        return initialState;
    }

    public static boolean isMaxLevel(@IntRange int level) {
        return level == 6;
    }

    public static boolean isMinLevel(@IntRange int level) {
        return level == 1;
    }

    private static boolean isValidLevel(int level) {
        return level > 0 && level <= 6;
    }
}
