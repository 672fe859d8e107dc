package de.evtalor.mobile.android.service;

import static de.evtalor.mobile.android.AppTestSupport.await;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.repository.SessionDetailsController;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.LocalDate;

/** Exercises added to a day the way the exercise selection saves them, waiting for the sync. */
public final class PendingExercises {
    private PendingExercises() {
    }

    /** The session controller the sync service gets from the app's component. */
    public static SessionDetailsController controller() {
        return new SyncExercisesService().sessionDetailsController.get();
    }

    /** Saves a strength exercise with one set to the day's session; returns its client id. */
    public static String save(SessionDetailsController sessions, LocalDate day, long generalExerciseId) throws Exception {
        RestMobileSessionDetailsDTO session = await(sessions.getSessionForUser("Workout", day).firstOrError());
        RestMobileExerciseDTO exercise = new RestMobileExerciseDTO(generalExerciseId, EnumTypes.RestExerciseType.STRENGTH);
        exercise.setSessionId_fk(session.getClientId());
        RestMobileExerciseSetDTO set = new RestMobileExerciseSetDTO();
        set.setNumberOfReps(10);
        set.setWeight(40.0);
        exercise.setSets(new ArrayList<>(Collections.singletonList(set)));
        return sessions.saveExercise(exercise, session.getSessionIsoDate(), false).getUniqueExerciseClientId();
    }
}
