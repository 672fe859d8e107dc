DELETE FROM PendingExercise WHERE uniqueExerciseClientId NOT IN (SELECT uniqueExerciseClientId FROM TrainingExercise);
