/*
 * Collects the enums the DTOs use, as nested types of one holder class that has no state of its
 * own. Enums serialize by constant name, so renaming or removing a constant breaks reading
 * serialized DTOs and any valueOf lookup that uses the old name.
 */
package de.evtalor.egymapp.dto.enums;

public class EnumTypes {
    public enum RestGDPROptInType {
        B2C, C2B, C2C, NEWSLETTER
    }

    /**
     * Gives OptInMobileDTO the type of its state field.
     */
    public enum RestGDPROptInState {
        ACCEPTED, REVOKED
    }

    public enum RestApiState {
        CONNECTING, CONNECTED, DISCONNECTED_LOCAL, DISCONNECTED_REMOTE
    }

    public enum SetupType {
        SMART
    }

    public enum BranchioDataSource {
        NETPULSE
    }

    public enum NewsletterPreferences {
        YES, NO, UNKNOWN
    }

    public enum FriendStatus {
        FRIENDS, INCOMING_PENDING, OUTGOING_PENDING, NOT_FRIENDS
    }

    public enum FriendRequestsAction {
        DISPLAY, CREATE, ACCEPT, REJECT, DELETE
    }

    /**
     * Supplies the dataSource value of RestMobileBodyDataDTO. Appending constants keeps existing
     * names valid, but inserting one earlier shifts the ordinal() of every constant after it.
     */
    public enum RestDataSource {
        USER, GYM, IPAD_APP, IPAD_FITNESSTEST, WITHINGS, RUNKEEPER, POLAR, MATRIX, SMARTCENTRE, GOOGLEFIT, FITBIT, CARDIOSCAN, CONCEPT2, FLEXX, ERGO_FIT, STRAVA, PULSE_FITNESS, INBODY, JAWON, MOBEE_FIT, COSINUSS, STAFF, NETPULSE, EGYM_MACHINE, PRECOR
    }

    /**
     * Each constant carries a one-letter code fixed at construction, so
     * MALE.singleLetterAbbreviation() returns m and FEMALE's returns f.
     */
    public enum Gender {
        MALE("m"),
        FEMALE("f");
        private final String singleLetterAbbreviation;

        Gender(String singleLetterAbbreviation) {
            this.singleLetterAbbreviation = singleLetterAbbreviation;
        }

        public final String singleLetterAbbreviation() {
            return singleLetterAbbreviation;
        }
    }

    public enum GoalType {
        WEIGHT_LOSS, FITNESS, MUSCLE_GAIN, BBP, BBP_AND_WEIGHT_LOSS, SPINAL, REHASPORT
    }

    /**
     * Has the same constants as RestFitLevel, but the two types do not convert automatically. Map
     * between them with RestFitLevel.valueOf(level.name()), which works only while the names stay
     * in step.
     */
    public enum FitLevel {
        UNTRAINED, UNTRAINED_PLUS, INBETWEEN, TRAINED, TRAINED_PLUS, VERY_TRAINED
    }

    /**
     * Used for the fitLevel field of RestMobileBodyDataDTO.
     */
    public enum RestFitLevel {
        UNTRAINED, UNTRAINED_PLUS, INBETWEEN, TRAINED, TRAINED_PLUS, VERY_TRAINED
    }

    public enum RestMaxForceTestType {
        MACHINE_TEST, MANUAL_TEST, EXERCISE_TEST
    }

    public enum RestMachineType {
        LEG_EXTENSION,
        ABDOMINAL,
        BACK_EXTENSION,
        LEG_CURL,
        CHEST_PRESS,
        ROW,
        LAT_PULLDOWN,
        GLUTEUS,
        GLUTEUS_LEFT,
        GLUTEUS_RIGHT, LEG_PRESS,
        HIP_ABDUCTOR,
        HIP_ADDUCTOR,
        TORSO_ROTATION,
        TORSO_ROTATION_LEFT,
        TORSO_ROTATION_RIGHT,
        BUTTERFLY,
        BUTTERFLY_REVERSE,
        BICEPS,
        CALF,
        SHOULDER_PRESS,
        TRICEPS_PRESS
    }

    public enum RestSetType {
        REP_BASED, TIME_BASED
    }

    public enum RestExerciseType {
        ENDURANCE, STRENGTH, MOBILITY, SPORT, EGYM_CIRCLE, EGYM_MACHINE,FITNESS_CLASS
    }

    public enum RestEquipment {
        WEIGHT_MACHINE, FREE_WEIGHTS, SMALL_EQUIPMENT, SPECIAL_EQUIPMENT, NO_EQUIPMENT
    }

    public enum RestMuscleRegion {
        UPPER_BODY,
        CORE,
        LEGS
    }

    public enum RestMuscleGroup {
        NECK_SHOULDER,
        ARMS,
        BREAST,
        ABDOMINAL,
        BUTTOCK,
        HIP,
        UPPER_BACK,
        LOWER_BACK,
        LEGS,
        CALVES,
        WHOLE_BODY
    }

}
