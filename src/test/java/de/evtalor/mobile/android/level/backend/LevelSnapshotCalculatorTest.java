/*
 * Feeds two sessions and an initial level-1 snapshot into LevelSnapshotCalculator and checks the
 * snapshots it returns: a level up once the points pass the threshold, then a level down when the
 * next period ends below the floor.
 */
package de.evtalor.mobile.android.level.backend;

import static org.junit.Assert.assertEquals;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.model.LevelSnapshotDTO;
import de.evtalor.mobile.android.ui.LevelTransition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSnapshotCalculatorTest {

    /**
     * Builds a session with only the two fields these checks depend on: the ISO date and the
     * points.
     */
    private static RestMobileSessionDetailsDTO session(String isoDate, int points) {
        RestMobileSessionDetailsDTO session = new RestMobileSessionDetailsDTO();
        session.setSessionIsoDate(isoDate);
        session.setPoints(points);
        return session;
    }

    @Test
    public void pointsPastTheThresholdRaiseTheLevelAndAMissedFloorLowersIt() {
        // A fixed start date keeps the result independent of today's date.
        LocalDate start = new LocalDate(2020, 1, 1);
        List<RestMobileSessionDetailsDTO> sessions = new ArrayList<>(Arrays.asList(
                session("2020-01-05", 500), session("2020-01-10", 400)));
        ArrayList<LevelSnapshotDTO> existing = new ArrayList<>();
        // The calculator continues from the snapshots it is given, here only the initial one.
        existing.add(LevelSnapshotCalculator.createInitialSnapshot(start));

        ArrayList<LevelSnapshotDTO> snapshots = new LevelSnapshotCalculator()
                .calculateSnapshots(sessions, existing, start, new LocalDate(2020, 3, 1));

        // 500 + 400 passes level 1's 800: level 2 from Jan 10 with the 100 surplus.
        LevelSnapshotDTO up = snapshots.get(2);
        assertEquals(2, up.getLevel());
        assertEquals(LevelTransition.UP, up.getLevelTransition());
        assertEquals("2020-01-10", up.getStartDate());
        // The surplus appears in the snapshot after the level-up snapshot, not in the level-up
        // snapshot itself.
        assertEquals(100, snapshots.get(3).getPoints());
        // 100 points miss level 2's floor of 800 by Feb 7: back to level 1.
        LevelSnapshotDTO down = snapshots.get(4);
        assertEquals(1, down.getLevel());
        assertEquals(LevelTransition.DOWN, down.getLevelTransition());
        // February 7 is 28 days after January 10, the end of level 2's first period.
        assertEquals("2020-02-07", down.getStartDate());
    }
}
