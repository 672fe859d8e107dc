DROP TABLE IF EXISTS GeneralExercise_MuscleGroup;
DROP TABLE IF EXISTS MuscleGroup;
DROP TABLE IF EXISTS GeneralExercise;
CREATE TABLE IF NOT EXISTS GeneralExercise (
    clientId INTEGER PRIMARY KEY AUTOINCREMENT,
    generalExerciseId INTEGER UNIQUE,
    name TEXT,
    name_en TEXT,
    name_nl TEXT,
    name_fr TEXT,
    name_es TEXT,
    name_pt TEXT,
    name_dk TEXT,
    name_it TEXT,
    description TEXT,
    description_en TEXT,
    description_nl TEXT,
    description_fr TEXT,
    description_es TEXT,
    description_pt TEXT,
    description_dk TEXT,
    description_it TEXT,
    deprecated INTEGER DEFAULT 0,
    imageId TEXT,
    imageIdEndPosition TEXT,
    imageType TEXT,
    exerciseType TEXT,
    bodyWeightExercise INTEGER DEFAULT 0,
    equipment TEXT,
    equipmentNumber TEXT,
    lastModificationTimestamp INTEGER DEFAULT 0
);
CREATE TABLE IF NOT EXISTS MuscleGroup (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT
);
CREATE TABLE IF NOT EXISTS GeneralExercise_MuscleGroup (
    generalExercise_id INTEGER,
    muscleGroup_id INTEGER
);
