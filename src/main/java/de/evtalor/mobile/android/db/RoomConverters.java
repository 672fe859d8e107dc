/*
 * Translates PendingAction fields between Java values and the column types Room stores. The two
 * enums go to and from their constant names as TEXT, and Joda DateTime goes to and from epoch
 * milliseconds. A value outside the handled constants throws UnsupportedOperationException instead
 * of being stored.
 */
package de.evtalor.mobile.android.db;

import androidx.room.TypeConverter;

import de.evtalor.mobile.android.db.entity.PendingAction;

import org.joda.time.DateTime;

public class RoomConverters {
    @TypeConverter
    public static String operationToString(PendingAction.Operation operation) {
        // Only PUT, DELETE and POST are handled; any other value, including null, reaches the
        // throw.
        if (operation == PendingAction.Operation.PUT) {
            return PendingAction.Operation.PUT.name();
        }
        if (operation == PendingAction.Operation.DELETE) {
            return PendingAction.Operation.DELETE.name();
        }
        if (operation == PendingAction.Operation.POST) {
            return PendingAction.Operation.POST.name();
        }
        throw new UnsupportedOperationException("Could not convert, not a right operation!");
    }

    @TypeConverter
    public static PendingAction.Operation stringToOperation(String text) {
        // Matching is exact and case-sensitive: "POST" gives POST, while "post" throws; a null
        // text throws NullPointerException from equals.
        if (text.equals(PendingAction.Operation.PUT.name())) {
            return PendingAction.Operation.PUT;
        }
        if (text.equals(PendingAction.Operation.DELETE.name())) {
            return PendingAction.Operation.DELETE;
        }
        if (text.equals(PendingAction.Operation.POST.name())) {
            return PendingAction.Operation.POST;
        }
        throw new UnsupportedOperationException("Could not convert, not a right operation!");
    }

    @TypeConverter
    public static String actionTypeToString(PendingAction.ActionType actionType) {
        // TEMPLATE is the only action type handled, so any other value, null included, throws.
        if (actionType == PendingAction.ActionType.TEMPLATE) {
            return PendingAction.ActionType.TEMPLATE.name();
        }
        throw new UnsupportedOperationException("Could not convert, not a right type!");
    }

    @TypeConverter
    public static PendingAction.ActionType stringToActionType(String text) {
        if (text.equals(PendingAction.ActionType.TEMPLATE.name())) {
            return PendingAction.ActionType.TEMPLATE;
        }
        throw new UnsupportedOperationException("Could not convert, not a right type!");
    }

    @TypeConverter
    public static Long dateTimeToLong(DateTime dateTime) {
        // Null passes through both ways, so a nullable DateTime column stores SQL NULL.
        if (dateTime == null) {
            return null;
        }
        // The instant is kept as milliseconds since the epoch, e.g. 1970-01-01T00:00:01Z becomes
        // 1000.
        return Long.valueOf(dateTime.getMillis());
    }

    @TypeConverter
    public static DateTime longToDateTime(Long l) {
        if (l == null) {
            return null;
        }
        // The stored millis give back the same instant, shown in the default time zone; the zone
        // the value was saved with is not kept.
        return new DateTime(l);
    }
}
