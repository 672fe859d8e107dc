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

		void openExerciseDetail(ArrayList<ExerciseViewModel> templateExercises, int selectedIndex, boolean editable);

		void setTemplateName(String templateName);

		void setExercisesCount(int exercisesCount);

		void setTemplateTypeVisible(boolean visible);

		void showProgress();

		void hideProgress();

		void notifyExercisesChanged();

		void setNameEditable(boolean isTrainer);

		void finishWithResult(boolean resultOk);

		/**
		 * Returns the default template name, not the typed text. The presenter compares its own
		 * name with it to decide whether the session changed.
		 */
		String getDefaultTemplateName();

		void removeListBottomPadding();

		void showError();

		void setFooterVisible(boolean visible);

		void showDeleteDialog();

		void openExerciseSelection();
	}

	interface Presenter extends BasePresenter<View> {
	}
}
