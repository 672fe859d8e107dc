/*
 * Wraps one map from String keys to Long values, starting null; the getter returns and the setter
 * stores the caller's map object itself.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

import java.util.Map;

public class RestMobileExerciseIDMapDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;


    private Map<String, Long> exerciseIDMap;

    public Map<String, Long> getExerciseIDMap() {
        return exerciseIDMap;
    }

    public void setExerciseIDMap(Map<String, Long> exerciseIDMap) {
        this.exerciseIDMap = exerciseIDMap;
    }
}
