/*
 * Room entity describing one stored action. It holds its content, operation, type, creation time
 * and retry count, keyed by a numeric id. The Java field names differ from the column names given
 * in @ColumnInfo, so SQL queries must use the column names.
 */
package de.evtalor.mobile.android.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.joda.time.DateTime;

@Entity
public class PendingAction {

    public enum ActionType { TEMPLATE }

    public enum Operation { POST, DELETE, PUT }

    @PrimaryKey
    @ColumnInfo(name = "id")
    public long actionId;

    @NonNull
    @ColumnInfo(name = "content")
    public String actionName;

    @NonNull
    @ColumnInfo(name = "operation")
    public Operation operation;

    @NonNull
    @ColumnInfo(name = "type")
    public ActionType actionType;

    @NonNull
    @ColumnInfo(name = "creationTime")
    public DateTime createdAt;

    @NonNull
    @ColumnInfo(name = "retryCount")
    public int attempts;
}
