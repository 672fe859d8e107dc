/*
 * Holds one level state (level, points, transition kind, sequence number and two dates) in a form
 * that Gson and Java serialization can store. Each date is kept twice: as a serialized string and
 * as a transient Joda LocalDate that is not serialized. The constructors and the date setters fill
 * both halves together. A deserialized instance arrives with only the strings, so initDates must
 * run before the LocalDate getters return anything but null.
 */
package de.evtalor.mobile.android.level;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.evtalor.mobile.android.model.LevelSnapshotDTO;
import de.evtalor.mobile.android.ui.LevelTransition;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LevelSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults describe a fresh start: level 1, no points, a START transition and sequence 1.
     */
    @SerializedName("level")
    private int mLevel = 1;

    @SerializedName("points")
    private int mPoints = 0;

    @SerializedName("levelTransition")
    private LevelTransition mLevelTransition = LevelTransition.START;

    @SerializedName("sequenceNumber")
    private long mSequenceNumber = 1;

    @SerializedName("sessionDate")
    private String mSessionDateIso;

    /**
     * Rebuilt from mSessionDateIso by initDates or the string constructor; being transient,
     * neither Gson nor Java serialization writes it.
     */
    private transient LocalDate sessionDate;

    @SerializedName("levelStartDate")
    private String mStartDateIso;

    private transient LocalDate startDate;

    public LevelSnapshot() {
    }

    /**
     * Copies field by field; the LocalDate values are shared, which is harmless because Joda
     * LocalDate is immutable.
     */
    public LevelSnapshot(LevelSnapshot snapshot) {
        this.mLevel = snapshot.getLevel();
        this.mSessionDateIso = snapshot.getSessionDateIso();
        this.sessionDate = snapshot.getSessionDate();
        this.mStartDateIso = snapshot.getStartDateIso();
        this.startDate = snapshot.getStartDate();
        this.mPoints = snapshot.getPoints();
        this.mLevelTransition = snapshot.getLevelTransition();
        this.mSequenceNumber = snapshot.getSequenceNumber();
    }

    /**
     * A null date string leaves both that string and its LocalDate null. A non-null string that
     * does not match its pattern makes parsing throw IllegalArgumentException. The start date uses
     * the DateTimeUtils formatter, the session date the fixed yyyy-MM-dd pattern.
     */
    public LevelSnapshot(String startDate, int level, String sessionDate, int points, LevelTransition levelTransition, long sequenceNumber) {
        DateTimeFormatter dtf = DateTimeUtils.getDateFormatter();

        if (startDate != null) {
            this.startDate = dtf.parseLocalDate(startDate);
            this.mStartDateIso = startDate;
        }

        if (sessionDate != null) {
            this.sessionDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(sessionDate);
            this.mSessionDateIso = sessionDate;
        }

        this.mLevel = level;
        this.mPoints = points;
        this.mLevelTransition = levelTransition;
        this.mSequenceNumber = sequenceNumber;
    }

    public LevelSnapshot(@NonNull LevelSnapshotDTO dto) {
        this(dto.getStartDate(),
                dto.getLevel(),
                dto.getSessionDate(),
                dto.getPoints(),
                dto.getLevelTransition(),
                dto.getSequenceNumber());
    }

    /**
     * Call after deserialization to restore the transient dates from their strings; a null string
     * leaves its date untouched.
     */
    public void initDates() {
        if (mStartDateIso != null) {
            startDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(mStartDateIso);
        }
        if (mSessionDateIso != null) {
            sessionDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(mSessionDateIso);
        }
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public void setPoints(int points) {
        this.mPoints = points;
    }

    public int getPoints() {
        return mPoints;
    }

    /**
     * Updates both halves together, so the string and the LocalDate never drift apart; a null date
     * throws NullPointerException from toString.
     */
    public void setSessionDate(LocalDate date) {
        this.sessionDate = date;
        this.mSessionDateIso = date.toString(DateTimeUtils.getDateFormatter());
    }

    public LocalDate getSessionDate() {
        return sessionDate;
    }

    public String getSessionDateIso() {
        return mSessionDateIso;
    }

    public void setStartDate(LocalDate date) {
        this.startDate = date;
        this.mStartDateIso = date.toString(DateTimeUtils.getDateFormatter());
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public String getStartDateIso() {
        return mStartDateIso;
    }

    public long getSequenceNumber() {
        return mSequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.mSequenceNumber = sequenceNumber;
    }

    public LevelTransition getLevelTransition() {
        return mLevelTransition;
    }

    public void setLevelTransition(LevelTransition levelTransition) {
        this.mLevelTransition = levelTransition;
    }
}
