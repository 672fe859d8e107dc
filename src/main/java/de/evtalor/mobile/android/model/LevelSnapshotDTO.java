/*
 * Serializable value holder for one level snapshot: start date, level, session date, points, a
 * LevelTransition and a sequence number. The constructor routes every argument through its setter,
 * so logic added to a setter also applies at construction. equals and hashCode use the same six
 * fields and agree with each other; both dereference levelStartDate, sessionDate and
 * levelTransition directly, so those fields must be non-null for either call to work.
 */
package de.evtalor.mobile.android.model;

import de.evtalor.mobile.android.ui.LevelTransition;

import java.io.Serializable;

public class LevelSnapshotDTO implements Serializable {

    /**
     * Java serialization compares this fixed id on deserialization instead of computing one from
     * the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String levelStartDate;

    private int level;

    private String sessionDate;

    private int points;

    private LevelTransition levelTransition;

    private long sequenceNumber;

    /**
     * Argument order differs from field order: points comes before sessionDate, so the int and
     * String positions must not be swapped by callers.
     */
    public LevelSnapshotDTO(String levelStartDate, int level, int points, String sessionDate, LevelTransition levelTransition, long sequenceNumber) {
        this.setLevel(level);
        this.setStartDate(levelStartDate);
        this.setPoints(points);
        this.setSessionDate(sessionDate);
        this.setLevelTransition(levelTransition);
        this.setSequenceNumber(sequenceNumber);
    }

    public String getStartDate() {
        return levelStartDate;
    }

    public void setStartDate(String levelStartDate) {
        this.levelStartDate = levelStartDate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public LevelTransition getLevelTransition() {
        return levelTransition;
    }

    public void setLevelTransition(LevelTransition levelTransition) {
        this.levelTransition = levelTransition;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means that a subclass instance never
        // equals a LevelSnapshotDTO.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LevelSnapshotDTO that = (LevelSnapshotDTO) o;

        if (level != that.level) {
            return false;
        }
        if (points != that.points) {
            return false;
        }
        if (!levelStartDate.equals(that.levelStartDate)) {
            return false;
        }
        if (sequenceNumber != that.sequenceNumber) {
            return false;
        }
        if (!levelTransition.equals(that.levelTransition)) {
            return false;
        }
        return sessionDate.equals(that.sessionDate);

    }

    @Override
    public int hashCode() {
        int result = levelStartDate.hashCode();
        result = 31 * result + level;
        result = 31 * result + sessionDate.hashCode();
        result = 31 * result + (int) (points);
        // The cast keeps only the low 32 bits, so sequence numbers 1 and 4294967297 hash alike;
        // equals still tells them apart.
        result = 31 * result + (int) (sequenceNumber);
        result = 31 * result + levelTransition.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists all six fields for logging; null references print as "null" here instead of
        // throwing.
        return "LevelSnapshotDTO {" +
                "levelStartDate='" + levelStartDate + '\'' +
                ", level=" + level +
                ", sessionDate='" + sessionDate + '\'' +
                ", points=" + points +
                ", levelTransition=" + levelTransition +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
