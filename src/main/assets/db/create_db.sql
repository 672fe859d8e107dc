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
CREATE TABLE IF NOT EXISTS TrainingSession (
    clientId INTEGER PRIMARY KEY AUTOINCREMENT,
    sessionId INTEGER,
    userId TEXT,
    name TEXT,
    sessionIsoDate TEXT,
    points INTEGER DEFAULT 0
);
CREATE TABLE IF NOT EXISTS TrainingExercise (
    clientId INTEGER PRIMARY KEY AUTOINCREMENT,
    sessionId_fk INTEGER,
    uniqueExerciseClientId TEXT,
    uniqueId_fk INTEGER,
    exerciseType TEXT,
    exerciseId INTEGER,
    templateId INTEGER,
    generalExerciseId INTEGER,
    duration INTEGER,
    targetHeartRate INTEGER,
    targetSpeed REAL,
    distance INTEGER,
    watt REAL,
    equipmentSettings TEXT,
    equipmentLevel TEXT,
    room TEXT,
    done INTEGER DEFAULT 0,
    submitted INTEGER DEFAULT 0,
    commentFromTrainer TEXT,
    dataSource varchar(255) DEFAULT NULL,
    setupType varchar(255) DEFAULT NULL
);
CREATE TABLE IF NOT EXISTS TrainingSet (
    clientId INTEGER PRIMARY KEY AUTOINCREMENT,
    uniqueExerciseClientId_fk TEXT,
    setId INTEGER,
    setType TEXT,
    numberOfReps INTEGER,
    duration INTEGER,
    weight REAL
);
CREATE TABLE IF NOT EXISTS PendingExercise (
    userId TEXT,
    uniqueExerciseClientId TEXT UNIQUE,
    isDelete INTEGER DEFAULT 0,
    isoDate TEXT,
    createdAt TEXT DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS RecentExercise (
    userId TEXT,
    generalExerciseId INTEGER,
    lastUpdate INTEGER,
    duration INTEGER,
    distance INTEGER
);
CREATE TABLE IF NOT EXISTS RecentExerciseSet (
    userId TEXT,
    generalExerciseId INTEGER,
    setNo INTEGER,
    setType TEXT,
    numberOfReps INTEGER,
    weight REAL,
    duration INTEGER
);
