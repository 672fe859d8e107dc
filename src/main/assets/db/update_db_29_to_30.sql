ALTER TABLE RecentExercise RENAME TO TmpRecentExercise;
CREATE TABLE RecentExercise (
    userId TEXT,
    generalExerciseId INTEGER,
    lastUpdate INTEGER,
    duration INTEGER,
    distance INTEGER
);
INSERT INTO RecentExercise (userId, generalExerciseId, lastUpdate, duration, distance)
    SELECT userId, generalExerciseId, updatedDate, duration, distance FROM TmpRecentExercise;
DROP TABLE TmpRecentExercise;
ALTER TABLE RecentExerciseSet RENAME TO TmpRecentExerciseSet;
CREATE TABLE RecentExerciseSet (
    userId TEXT,
    generalExerciseId INTEGER,
    setNo INTEGER,
    setType TEXT,
    numberOfReps INTEGER,
    weight REAL,
    duration INTEGER
);
INSERT INTO RecentExerciseSet (userId, generalExerciseId, setNo, setType, numberOfReps, weight, duration)
    SELECT userId, generalExerciseId, setNumber, setType, numberOfReps, weight, duration FROM TmpRecentExerciseSet;
DROP TABLE TmpRecentExerciseSet;
