/*
 * Runs a SQL script asset against a database and offers helpers for reading and filtering columns.
 * executeSqlScript reads the asset as UTF-8, splits it into statements and hands them to
 * executeStatements, which runs them all in one transaction and counts them. getColumnNames and
 * retainColumns can be used together: read a table's column names, then drop every ContentValues
 * entry whose key is not one of them. sanitizeText is independent of the rest.
 */
package de.evtalor.mobile.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Utils class working with database
 */
public class DbUtils {

    private DbUtils() {
    }

    /**
     * Executes all statements of the given SQL script asset in one transaction.
     *
     * @return count of executed statements
     */
    public static int executeSqlScript(Context context, SQLiteDatabase db, String assetFileName) throws IOException {
        byte[] bytes = Utils.readAssetBytes(context, assetFileName);
        // A split happens only where a semicolon is followed by optional whitespace and then a
        // line break, so "a;\nb;\n" gives "a" and "b". A semicolon inside a line does not split,
        // and the separating semicolon is dropped.
        String[] statements = new String(bytes, "UTF-8").split(";(\\s)*[\n\r]");
        int executedCount = executeStatements(db, statements);
        Timber.i("Executed %s statements from SQL script '%s'", executedCount, assetFileName);
        return executedCount;
    }

    /**
     * If any execSQL call throws, setTransactionSuccessful is skipped and endTransaction rolls the
     * whole script back before the exception propagates. Blank pieces, such as those left by empty
     * lines, are neither run nor counted.
     */
    private static int executeStatements(SQLiteDatabase db, String[] statements) {
        int executedCount = 0;
        db.beginTransaction();
        try {
            // execute
            for (String sqlStmt : statements) {
                String stmtTrimmed = sqlStmt.trim();
                if (stmtTrimmed.length() > 0) {
                    db.execSQL(stmtTrimmed);
                    executedCount++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return executedCount;
    }

    @Nullable
    public static String sanitizeText(@Nullable String text) {
        if (text != null) {
            // Removes each run of characters that is not a hyphen, letter, whitespace or digit, so
            // "a+b-c!" becomes "ab-c".
            return text.replaceAll("[^\\-\\p{L}\\s\\d]+", "");
        } else {
            return null;
        }
    }

    @Nullable
    public static List<String> getColumnNames(@NonNull SQLiteDatabase sqLiteDatabase, @NonNull String table) {
        Cursor cursor = null;
        List<String> columnNames = null;
        try {
            sqLiteDatabase.beginTransaction();
            // With "limit 0" no rows come back, but the cursor still carries the column names. If
            // rawQuery gives no cursor, the result stays null.
            String sql = "select * from " + table + " limit 0";
            cursor = sqLiteDatabase.rawQuery(sql, null);
            if (cursor != null) {
                columnNames = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.endTransaction();
        }
        return columnNames;
    }

    @NonNull
    public static ContentValues retainColumns(@NonNull ContentValues contentValues, List<String> columnsToRetain) {
        // Entries are removed through the valueSet() iterator, and the same instance is returned.
        for (Iterator<Map.Entry<String, Object>> i = contentValues.valueSet().iterator(); i.hasNext();) {
            String key = i.next().getKey().toString();
            if (key != null) {
                if (!columnsToRetain.contains(key)) {
                    i.remove();
                }
            }
        }

        return contentValues;
    }
}
