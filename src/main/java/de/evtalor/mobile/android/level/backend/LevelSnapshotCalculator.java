/*
 * Rebuilds a level history as a list of LevelSnapshotDTOs by replaying sessions that carry points
 * on top of a base snapshot. calculateSnapshots picks the base with findSnapshotBefore, or builds
 * a fresh start snapshot through LevelUtils. It keeps only the sessions dated after the base's
 * session date and up to cloadSyncStartDate, and passes each one to the recursive
 * computeTransitions. The LevelSnapshot results are converted by toDtos. The rules for levels,
 * thresholds and 28-day cycles live in LevelUtils, and both input lists are sorted in place.
 */
package de.evtalor.mobile.android.level.backend;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.model.LevelSnapshotDTO;
import de.evtalor.mobile.android.model.comparator.LevelSnapshotDTOComparator;
import de.evtalor.mobile.android.model.comparator.SessionDetailsDTOIsoDateComparator;
import de.evtalor.mobile.android.ui.LevelTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Holds no state; an instance is needed only because calculateSnapshots and computeTransitions are
 * instance methods.
 */
public class LevelSnapshotCalculator {
    @Inject
    public LevelSnapshotCalculator() {
    }

    /**
     * Builds the level-1 START snapshot for initialDate, with its session date one day earlier,
     * and converts it to a DTO.
     */
    public static LevelSnapshotDTO createInitialSnapshot(LocalDate initialDate) {
        LevelSnapshot initialSnapshot = LevelUtils.createStartSnapshot(initialDate);
        return toDto(initialSnapshot);
    }

    /**
     * Returns the base snapshot first, then the snapshots from each kept session in list order,
     * then the snapshots that carry the history up to cloadSyncStartDate, which acts as the window
     * end; the result is never empty.
     */
    @NonNull
    public final ArrayList<LevelSnapshotDTO> calculateSnapshots(@NonNull List<RestMobileSessionDetailsDTO> sessions,
                                                   @NonNull ArrayList<LevelSnapshotDTO> existingSnapshots,
                                                   @NonNull LocalDate sessionSyncStartDate,
                                                   @NonNull LocalDate cloadSyncStartDate) {
        ArrayList<LevelSnapshotDTO> result = new ArrayList<>();

        // Sorts the caller's list in place with the ISO-date comparator and then reverses it; the
        // filtered sessions keep this order and are replayed in it.
        Collections.sort(sessions, new SessionDetailsDTOIsoDateComparator());
        Collections.reverse(sessions);

        LevelSnapshotDTO previousSnapshot = findSnapshotBefore(sessionSyncStartDate, existingSnapshots);

        // A missing base, or one whose cycle starts after the window end, is replaced by a start
        // snapshot at cloadSyncStartDate; its session date is the day before, so only sessions
        // dated exactly on cloadSyncStartDate are then replayed.
        if (previousSnapshot == null ||
                LocalDate.parse(previousSnapshot.getStartDate(), DateTimeFormat.forPattern("yyyy-MM-dd")).isAfter(cloadSyncStartDate)) {
            previousSnapshot = toDto(LevelUtils.createStartSnapshot(cloadSyncStartDate));
        }

        LocalDate previousSessionDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(previousSnapshot.getSessionDate());
        // Sessions on or before the base's session date are already counted in it; e.g. a base
        // session date of day 9 keeps sessions from day 10 through cloadSyncStartDate, both ends
        // inclusive.
        LocalDate sessionsStartDate = previousSessionDate.plusDays(1); // start at the day after the previous snapshot

        List<RestMobileSessionDetailsDTO> filteredSessions = filterSessionsFrom(filterSessionsUntil(sessions, cloadSyncStartDate), sessionsStartDate);

        // add previous snapshot to the new snapshots
        ArrayList<LevelSnapshotDTO> snapshots = new ArrayList<>();
        snapshots.add(previousSnapshot);
        result.add(previousSnapshot);

        for (RestMobileSessionDetailsDTO sessionDetailsDTO : filteredSessions)
        {
            // Each session advances from the last snapshot produced; computeTransitions always
            // returns at least one element, so the last element read below always exists.
            LevelSnapshot previousLevelSnapshot = new LevelSnapshot(previousSnapshot);
            LocalDate sessionDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(sessionDetailsDTO.getSessionIsoDate());
            int points = sessionDetailsDTO.getPoints();
            ArrayList<LevelSnapshot> calculatedSnapshots = computeTransitions(previousLevelSnapshot, sessionDate, points);
            List<LevelSnapshotDTO> newSnapshots = toDtos(calculatedSnapshots);
            result.addAll(newSnapshots);
            previousSnapshot = newSnapshots.get(newSnapshots.size() - 1);
        }

        // add a snapshot for the end date
        LevelSnapshot previousLevelSnapshot = new LevelSnapshot(previousSnapshot);
        // Zero points move the state forward to cloadSyncStartDate, which can add a MAINTAIN or
        // DOWN snapshot for every 28-day cycle that ended since the last session.
        ArrayList<LevelSnapshot> snapshotForToday = computeTransitions(previousLevelSnapshot, cloadSyncStartDate, 0);
        List<LevelSnapshotDTO> newSnapshots = toDtos(snapshotForToday);
        LevelSnapshotDTO lastSnapshot = newSnapshots.get(newSnapshots.size() - 1);
        // Equality here is LevelSnapshotDTO.equals against the last snapshot already in the
        // result; if they match, the whole closing list is dropped.
        if (!lastSnapshot.equals(previousSnapshot)) { // check if it was computed as the same snapshot
            result.addAll(newSnapshots);
        }

        return result;
    }

    /**
     * Sorts the caller's list in place with LevelSnapshotDTOComparator, then returns the first
     * snapshot in that order whose session date is strictly before sessionSyncStartDate; returns
     * null only for an empty list.
     */
    @Nullable
    private static LevelSnapshotDTO findSnapshotBefore(@NonNull LocalDate sessionSyncStartDate, @NonNull ArrayList<LevelSnapshotDTO> existingSnapshots) {
        Collections.sort(existingSnapshots, new LevelSnapshotDTOComparator());
        LevelSnapshotDTO result = null;
        // falls back to the last snapshot when none is before the date
        for (LevelSnapshotDTO existingSnapshot : existingSnapshots) {
            result = existingSnapshot;
            if (DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(existingSnapshot.getSessionDate()).isBefore(sessionSyncStartDate)) {
                break;
            }
        }
        return result;
    }

    /**
     * Walks from previousSnapshot to targetDay, adds points on that day, and returns every
     * snapshot created, in order, with the state on targetDay last; recursion covers chained
     * level-ups and each 28-day cycle boundary crossed before targetDay.
     */
    private ArrayList<LevelSnapshot> computeTransitions(LevelSnapshot previousSnapshot, @NonNull LocalDate targetDay, int points) {
        ArrayList<LevelSnapshot> result = new ArrayList<>();

        // invalid state, target date is in the past
        if (targetDay.isBefore(previousSnapshot.getStartDate())) {
            result.add(previousSnapshot); // TODO: is this really the desired behavior?
            return result;
        }

        LevelSnapshot newSnapshot = new LevelSnapshot();

        if (LevelUtils.isWithinCycle(previousSnapshot.getStartDate(), targetDay)) {
            // Example: level 1 with 700 points plus 250 gives 950 >= 800, so a level-2 snapshot
            // with 0 points starting on targetDay is added, then the recursion adds a level-2
            // snapshot holding the 150 excess.
            if (LevelUtils.hasReachedLevel(previousSnapshot.getLevel(), previousSnapshot.getPoints() + points)) {

                // set the new snapshot
                newSnapshot.setPoints(0);
                newSnapshot.setLevel(LevelUtils.nextLevel(previousSnapshot.getLevel()));
                newSnapshot.setStartDate(targetDay);
                newSnapshot.setSessionDate(targetDay);
                // At level 6 nextLevel stays at 6, so the snapshot keeps level 6 and is marked
                // MISSION_IMPOSSIBLE instead of UP.
                if (LevelUtils.isMaxLevel(previousSnapshot.getLevel())) {
                    newSnapshot.setLevelTransition(LevelTransition.MISSION_IMPOSSIBLE);
                } else {
                    newSnapshot.setLevelTransition(LevelTransition.UP);
                }
                newSnapshot.setSequenceNumber(previousSnapshot.getSequenceNumber() + 1);

                result.add(newSnapshot);

                // Each recursion subtracts the current threshold from the points, so it stops once
                // the remainder is below the threshold.
                result.addAll(computeTransitions(newSnapshot,
                        targetDay,
                        LevelUtils.pointsAboveLevel(previousSnapshot.getLevel(), previousSnapshot.getPoints() + points)));
            } else {
                // no transition yet, just add the points
                newSnapshot.setPoints(previousSnapshot.getPoints() + points);
                // Same cycle and same level: only the points and the session date change, and the
                // transition and sequence number carry over.
                newSnapshot.setLevel(previousSnapshot.getLevel());
                newSnapshot.setStartDate(previousSnapshot.getStartDate());
                newSnapshot.setSessionDate(targetDay);
                newSnapshot.setLevelTransition(previousSnapshot.getLevelTransition());
                newSnapshot.setSequenceNumber(previousSnapshot.getSequenceNumber());

                result.add(newSnapshot);
            }
        } else {
            int level;

            // Here targetDay is at least 28 days after the cycle start, so this cycle closes and
            // the next one begins at start plus 28 days.
            LocalDate newCycleDate = LevelUtils.cycleEndDate(previousSnapshot.getStartDate());

            // Keeping a level needs points at or above the threshold that led into it; e.g. level
            // 3 needs 1400, so 1500 keeps level 3 and 1200 drops to level 2, while level 1 never
            // drops below 1.
            if (LevelUtils.hasMetLevelFloor(previousSnapshot.getLevel(), previousSnapshot.getPoints())) {
                level = previousSnapshot.getLevel();
                newSnapshot.setLevelTransition(LevelTransition.MAINTAIN);
            } else {
                level = LevelUtils.previousLevel(previousSnapshot.getLevel());
                newSnapshot.setLevelTransition(LevelTransition.DOWN);
            }

            // insert modified snapshot at the cycle transition date
            newSnapshot.setPoints(0);
            newSnapshot.setLevel(level);
            newSnapshot.setStartDate(newCycleDate);
            newSnapshot.setSessionDate(newCycleDate.minusDays(1));

            newSnapshot.setSequenceNumber(previousSnapshot.getSequenceNumber() + 1);

            // The session's points are passed on unchanged and applied only in the cycle that
            // contains targetDay.
            result.add(newSnapshot);

            // keep going until a new snapshot matching target date is found
            result.addAll(computeTransitions(newSnapshot, targetDay, points));
        }

        return result;
    }

    private static ArrayList<LevelSnapshotDTO> toDtos(ArrayList<LevelSnapshot> levelSnapshots) {
        ArrayList<LevelSnapshotDTO> newSnapshots = new ArrayList<>();

        for (LevelSnapshot newLevelSnapshot : levelSnapshots) {
            LevelSnapshotDTO newSnapshot = toDto(newLevelSnapshot);
            newSnapshots.add(newSnapshot);
        }
        return newSnapshots;
    }

    /**
     * Copies the six fields, with the dates taken from the snapshot's ISO getters.
     */
    private static LevelSnapshotDTO toDto(LevelSnapshot newLevelSnapshot) {
        return new LevelSnapshotDTO(
                newLevelSnapshot.getStartDateIso(),
                newLevelSnapshot.getLevel(),
                newLevelSnapshot.getPoints(),
                newLevelSnapshot.getSessionDateIso(),
                newLevelSnapshot.getLevelTransition(),
                newLevelSnapshot.getSequenceNumber()
        );
    }

    /**
     * Keeps sessions dated on or after sessionsStartDate, in input order.
     */
    private static ArrayList<RestMobileSessionDetailsDTO> filterSessionsFrom(List<RestMobileSessionDetailsDTO> sessions,
                                                                           LocalDate sessionsStartDate) {
        ArrayList<RestMobileSessionDetailsDTO> result = new ArrayList<>();
        for (RestMobileSessionDetailsDTO session : sessions) {
            LocalDate sessionDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(session.getSessionIsoDate());
            if (!sessionDate.isBefore(sessionsStartDate)) {
                result.add(session);
            }
        }
        return result;
    }

    /**
     * Keeps sessions dated on or before syncEnd, in input order, so sessions after the window end
     * are never replayed.
     */
    private static List<RestMobileSessionDetailsDTO> filterSessionsUntil(List<RestMobileSessionDetailsDTO> sessions,
                                                                         LocalDate syncEnd) {
        List<RestMobileSessionDetailsDTO> filtered = new ArrayList<>();
        for (RestMobileSessionDetailsDTO session : sessions) {
            LocalDate sessionDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(session.getSessionIsoDate());
            if (!sessionDate.isAfter(syncEnd)) {
                filtered.add(session);
            }
        }
        return filtered;
    }
}
