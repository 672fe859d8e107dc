package de.evtalor.mobile.android.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.joda.time.DateTime;

/**
 * actionId is the primary key without auto-generation, so each action must be given a unique id
 * before insert.
 */
@Entity
public class PendingAction {

    public enum ActionType { TEMPLATE }

    public enum Operation { POST, DELETE, PUT }

    @PrimaryKey
    @ColumnInfo
    public long actionId;

    @NonNull
    @ColumnInfo
    public String actionName;

    @NonNull
    @ColumnInfo
    public Operation operation;

    @NonNull
    @ColumnInfo
    public ActionType actionType;

    @NonNull
    @ColumnInfo
    public DateTime createdAt;

    @NonNull
    @ColumnInfo
    public int attempts;
}
