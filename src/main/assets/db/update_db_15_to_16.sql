ALTER TABLE TrainingExercise ADD COLUMN commentFromTrainer TEXT;
