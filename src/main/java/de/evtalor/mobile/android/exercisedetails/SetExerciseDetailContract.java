/*
 * Extends the base exercise detail contract for set-based exercises: the view gains calls to add,
 * remove and clear set rows, show the set type and its dialog, and toggle the weight and add-set
 * controls, while the presenter adds nothing new.
 */
package de.evtalor.mobile.android.exercisedetails;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.ui.SetType;

public interface SetExerciseDetailContract {
    interface View extends BaseExerciseDetailContract.View {
        /**
         * In SetExerciseDetailPresenter.loadData, focus is false and the third argument is the
         * presenter's weightEditable flag.
         */
        void addSet(RestMobileExerciseSetDTO set, boolean focus, boolean weightableRequired);

        void setSetType(SetType type);
        void updateTypeLabels(boolean editable, SetType type);
        void updateLayout(boolean userVisible, boolean weightEditable, boolean weightableRequired, boolean typeEditable);

        void showTypeDialog(SetType type);

        void removeSet(int setPosition);

        void setWeightUnitLabel(int labelResId);
        void scrollBySetHeight();
        void clearSetViews();
        void setWeightLabelVisible(boolean visible);
        void setAddSetVisible(boolean visible);
        void setDataChanged(boolean changed);
    }

    interface Presenter extends BaseExerciseDetailContract.Presenter {
    }
}
