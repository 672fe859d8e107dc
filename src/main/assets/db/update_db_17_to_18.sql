ALTER TABLE TrainingExercise ADD COLUMN uniqueId_fk INTEGER;
