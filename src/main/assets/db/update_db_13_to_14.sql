ALTER TABLE TrainingExercise ADD COLUMN templateId INTEGER;
