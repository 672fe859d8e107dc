/*
 * Holds one training session's fields and its exercise list as a BaseReflectionDTO subclass. The
 * copy constructor duplicates another instance field by field and builds a fresh exercise list.
 * The getters and setters read and store each field directly.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.mobile.android.serialization.Exclude;

import java.util.ArrayList;
import java.util.List;

public class RestMobileSessionDetailsDTO extends BaseReflectionDTO {

	private static final long serialVersionUID = 1L;

	@Exclude
	private Long clientId;

	private Long sessionId;
	private boolean template;
	private String name;
	private String sessionIsoDate;
	private Integer repetitionsCount;
	private Integer weekProgress;
	/**
	 * New instances start with 0 here, but the copy constructor or setPoints can still leave this
	 * null.
	 */
	private Integer points = 0;
	private Long created;

	private List<RestMobileExerciseDTO> exercises;

	public RestMobileSessionDetailsDTO() {

	}

	/**
	 * Passing null throws NullPointerException on the first field read. Every field except the
	 * list is assigned directly from the other instance.
	 */
	public RestMobileSessionDetailsDTO(final RestMobileSessionDetailsDTO other) {
		this.clientId = other.clientId;
		this.sessionId = other.sessionId;
		this.template = other.template;
		this.name = other.name;
		this.sessionIsoDate = other.sessionIsoDate;
		this.repetitionsCount = other.repetitionsCount;
		this.weekProgress = other.weekProgress;
		this.points = other.points;
		this.created = other.created;
		// A null list stays null in the copy, and an empty list becomes a new empty list. Each
		// element goes through RestMobileExerciseDTO's copy constructor, so adding to or removing
		// from either list leaves the other list unchanged.
		if (other.exercises != null) {
			this.exercises = new ArrayList<>();
			for (RestMobileExerciseDTO exercise : other.exercises) {
				RestMobileExerciseDTO copy = new RestMobileExerciseDTO(exercise);
				this.exercises.add(copy);
			}
		}
	}

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getRepetitionsCount() {
		return repetitionsCount;
	}

	public void setRepetitionsCount(Integer repetitionsCount) {
		this.repetitionsCount = repetitionsCount;
	}

	public List<RestMobileExerciseDTO> getExercises() {
		return exercises;
	}

	/**
	 * Stores the caller's list itself, so later changes made to that list show up here.
	 */
	public void setExercises(List<RestMobileExerciseDTO> exercises) {
		this.exercises = exercises;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public boolean isTemplate() {
		return template;
	}

	public void setTemplate(boolean template) {
		this.template = template;
	}

	public String getSessionIsoDate() {
		return sessionIsoDate;
	}

	public void setSessionIsoDate(String sessionIsoDate) {
		this.sessionIsoDate = sessionIsoDate;
	}

	public Integer getWeekProgress() {
		return weekProgress;
	}

	public void setWeekProgress(Integer weekProgress) {
		this.weekProgress = weekProgress;
	}

	public Integer getPoints() {
		return points;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }
}
