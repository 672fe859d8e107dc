/*
 * Four constants naming the hour, minute, second and distance input fields.
 */
package de.evtalor.mobile.android.exercisedetails;

enum ExerciseDetailInputFieldEnum {
    HOUR,
    MIN,
    SEC,
    DISTANCE
}
