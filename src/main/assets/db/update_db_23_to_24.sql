CREATE TABLE RecentExercise (
    userId TEXT,
    generalExerciseId INTEGER,
    updatedDate INTEGER,
    duration INTEGER,
    distance INTEGER
);
DROP TABLE IF EXISTS RecentExerciseSet;
CREATE TABLE RecentExerciseSet (
    userId TEXT,
    generalExerciseId INTEGER,
    setNumber INTEGER,
    setType TEXT,
    numberOfReps INTEGER,
    weight REAL,
    duration INTEGER
);
