package de.evtalor.mobile.android.template_edit;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import java.util.ArrayList;

/**
 * The interface between the template edit screen and its presenter.
 */
interface TemplateEditContract {
	interface View extends BaseView {

		void showTemplateExercises(ArrayList<ExerciseViewModel> templateExercises, int selectedIndex, boolean notifyRangeChange);

		void setTemplateName(String templateName);

		void setExercisesCount(int exercisesCount);

		void setAddExercisesEnabled(boolean enabled);

		void showProgress();

		void hideProgress();

		void notifyExercisesChanged();

		void setNameEditable(boolean isTrainer);

		void setSaveEnabled(boolean enabled);

		/**
		 * Returns the name as currently typed. The presenter compares it with its own copy to
		 * decide whether the session changed.
		 */
		String getTemplateName();

		void showDiscardDialog();

		void showError();

		void setFooterVisible(boolean visible);

		void hideKeyboard();

		void showEmptyState();
	}

	interface Presenter extends BasePresenter<View> {
	}
}
