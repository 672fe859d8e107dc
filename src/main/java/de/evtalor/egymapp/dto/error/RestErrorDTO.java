/*
 * Carries an error response as plain fields: a numeric code, text, and collections naming the
 * properties, parameters or exercise ids involved. Each getter returns the stored reference itself
 * and each setter replaces it, with no copying or checks, so null means that part was never set.
 */
package de.evtalor.egymapp.dto.error;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

import java.util.List;
import java.util.Map;

public class RestErrorDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;
    /**
     * A primitive, so it reads 0 rather than null when never set; reflection boxes it to Integer
     * for the inherited equals and hashCode.
     */
    private int error;
    private String errorText;
    private Map<String, String> conflictProperties;
    /**
     * Keyed by Integer; map equality in equals compares the keys and the lists behind them element
     * by element.
     */
    private Map<Integer, List<String>> invalidJsonProperties;

    private List<String> invalidRequestParameters;

    private String devHint;

    /**
     * These two lists of Long ids are compared in order by equals, so the same ids in another
     * order make two errors unequal.
     */
    private List<Long> notFoundExerciseIds;

    private List<Long> foundButNotDeletedExercises;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public Map<Integer, List<String>> getInvalidJsonProperties() {
        return invalidJsonProperties;
    }

    public void setInvalidJsonProperties(Map<Integer, List<String>> invalidJsonParams) {
        this.invalidJsonProperties = invalidJsonParams;
    }

    public List<String> getInvalidRequestParameters() {
        return invalidRequestParameters;
    }

    public void setInvalidRequestParameters(List<String> invalidRequestParameters) {
        this.invalidRequestParameters = invalidRequestParameters;
    }

    public String getDevHint() {
        return devHint;
    }

    public void setDevHint(String devHint) {
        this.devHint = devHint;
    }

    public Map<String, String> getConflictProperties() {
        return conflictProperties;
    }

    public void setConflictProperties(Map<String, String> conflictProperties) {
        this.conflictProperties = conflictProperties;
    }

    public List<Long> getNotFoundExerciseIds() {
        return notFoundExerciseIds;
    }

    public void setNotFoundExerciseIds(List<Long> notFoundExerciseIds) {
        this.notFoundExerciseIds = notFoundExerciseIds;
    }

    public List<Long> getFoundButNotDeletedExercises() {
        return foundButNotDeletedExercises;
    }

    public void setFoundButNotDeletedExercises(List<Long> foundButNotDeletedExercises) {
        this.foundButNotDeletedExercises = foundButNotDeletedExercises;
    }
}
