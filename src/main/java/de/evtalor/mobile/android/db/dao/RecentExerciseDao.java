/*
 * Keeps a per-user list of recently used exercises in the RecentExercise table, with each
 * exercise's sets stored through RecentExerciseSetDao. saveOrUpdate updates or inserts the
 * exercise row in a transaction and then replaces its sets. deleteOverflow trims a user's list to
 * the LIMIT most recently updated rows, and delete removes a row together with its sets. The two
 * search methods query GeneralExercise left-joined to the user's recent rows, so recently used
 * exercises sort first. getRecentExercises emits a reactive list through briteDatabase. Rows are
 * matched to a user with a LIKE against the user id, with single quotes doubled.
 */
package de.evtalor.mobile.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.commonsware.cwac.loaderex.acl.SQLiteCursorLoader;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao;
import de.evtalor.mobile.android.model.RecentExerciseDTO;
import de.evtalor.mobile.android.model.RecentExerciseSetDTO;
import de.evtalor.mobile.android.util.DbUtils;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class RecentExerciseDao extends BaseEgymDao<RecentExerciseDTO> {

    /**
     * The most rows deleteOverflow keeps per user; getRecentExercises writes the same number
     * literally into its query.
     */
    public static final int LIMIT = 25;
    @Inject
    RecentExerciseSetDao recentExerciseSetDao;

    @Override
    public void injectComponents() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public RecentExerciseDTO saveOrUpdate(RecentExerciseDTO object) throws PersistencyException {
        long generalExerciseId = object.getGeneralExerciseId();
        String userId = object.getUserId();
        databaseUtils.getWritableDatabase().beginTransaction();
        try {
            ContentValues contentValues = fillPrimitives(object);
            // If the existence check fails it returns false, so an insert is attempted.
            if (hasRecentExercise(generalExerciseId, userId)) {
                databaseUtils.getWritableDatabase().update("RecentExercise", contentValues, buildRecentExerciseWhere(generalExerciseId, userId), null);
            } else {
                databaseUtils.getWritableDatabase().insert("RecentExercise", null, contentValues);
            }
            databaseUtils.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            String message = "Error adding or updating recent exercise with generalExerciseId " + object.getGeneralExerciseId() + " to the list of recent exercises.";
            Timber.i(e, message);
            throw new PersistencyException(message, e);
        } finally {
            databaseUtils.getWritableDatabase().endTransaction();
        }
        // And the sets.
        recentExerciseSetDao.delete(userId, generalExerciseId);
        // The sets are written after the exercise transaction has committed. The old sets are
        // cleared first, then each set is inserted in its own transaction. A failure here
        // propagates while the exercise row stays saved.
        for (RecentExerciseSetDTO setDto : object.getSets()) {
            recentExerciseSetDao.saveOrUpdate(setDto);
        }

        return object;
    }

    public void deleteOverflow(String userId) throws PersistencyException {
        int recentExerciseCount;
        String selectLength = "SELECT COUNT(*) AS count FROM RecentExercise WHERE " + userIdCondition(userId);
        Cursor cursor = databaseUtils.getWritableDatabase().rawQuery(selectLength, null);
        if (cursor != null) {
            recentExerciseCount = 0;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("count");
                recentExerciseCount = cursor.getInt(columnIndex);
            }
            cursor.close();
        } else {
            recentExerciseCount = 0;
        }
        // At or under the limit nothing is deleted; for example, 25 rows returns here.
        if (recentExerciseCount <= LIMIT) {
            Timber.d("Found no recent exercises to delete.");
            return;
        }
        // userIdCondition ends with a space, which keeps ORDER BY apart from the quoted user id.
        String sql = "SELECT * FROM RecentExercise WHERE " + userIdCondition(userId) + "ORDER BY lastUpdate DESC";
        List<Long> ids = new ArrayList<>();
        try {
            Cursor cursor2 = databaseUtils.getWritableDatabase().rawQuery(sql, null);
            if (cursor2 != null) {
                if (cursor2.getCount() > LIMIT) {
                    // Positions are zero-based, so this lands on the 26th row. The query orders
                    // by lastUpdate DESC, so the rows kept are the 25 most recently updated. For
                    // example, 30 rows means the 5 oldest are deleted.
                    cursor2.moveToPosition(LIMIT);
                    while (!cursor2.isAfterLast()) {
                        int columnIndex2 = cursor2.getColumnIndex("generalExerciseId");
                        long generalExerciseId = cursor2.getLong(columnIndex2);
                        ids.add(generalExerciseId);
                        cursor2.moveToNext();
                    }
                }
                cursor2.close();
            }
        } catch (Exception e2) {
            // On a load error, the ids collected so far are still deleted below.
            Timber.i(e2, "Error loading all recent exercises");
        }
        Timber.d("Found %s recent exercises to delete.", ids.size());
        for (Long generalExerciseId2 : ids) {
            // Each delete also removes that exercise's sets.
            delete(userId, generalExerciseId2);
        }
    }

    @Nullable
    public SQLiteCursorLoader createRecentExerciseListCursor(Context context, Locale currentLocale, String searchText, String userId, String exerciseNameColumn, String suffix) {
        SQLiteCursorLoader cursorLoader;

        String filteredText = DbUtils.sanitizeText(searchText);
        if (filteredText == null) {
            return null;
        }

        String filteredTextLowerCase = filteredText.toLowerCase(currentLocale);
        String filteredTextUpperCase = filteredText.toUpperCase(currentLocale);

        List<String> originalColumnNames = DbUtils.getColumnNames(this.databaseUtils.getWritableDatabase(), "GeneralExercise");
        // The requested localized column is used only if GeneralExercise actually has it;
        // otherwise only name_en is shown and searched.
        boolean hasNameLocalisedColumn = originalColumnNames != null && originalColumnNames.contains(exerciseNameColumn);

        String extractName;
        String selectName;
        if (hasNameLocalisedColumn) {
            // Shows the localized name when it is non-blank, otherwise name_en; for example, a
            // blank localized name and name_en 'Squat' give 'Squat'. selectName keeps rows where
            // at least one of the two is non-blank.
            extractName = "(CASE WHEN (TRIM(ex." + exerciseNameColumn + ") <> '') THEN ex." + exerciseNameColumn + " ELSE ex.name_en END) ";
            selectName = "AND ((TRIM(ex." + exerciseNameColumn + ") <> '') OR (TRIM(ex.name_en) <> '')) ";
        } else {
            extractName = "ex.name_en ";
            selectName = "AND TRIM(ex.name_en) <> '' ";
        }
        // The LEFT JOIN keeps every matching exercise. The re columns, including lastUpdate, are
        // null for exercises this user has not used.
        String sql = "SELECT ex.generalExerciseId AS _id, ex.*, re.*, " + extractName + "AS name, ex.generalExerciseId AS generalExerciseId, ex.exerciseType AS exerciseType" +
                " FROM GeneralExercise ex LEFT JOIN ( SELECT generalExerciseId, duration, distance, lastUpdate FROM RecentExercise WHERE userId LIKE '" + String.valueOf(userId).replace("'", "''") + "' ) re " +
                "ON ex.generalExerciseId = re.generalExerciseId " +
                "WHERE ex.deprecated=0 " + selectName +
                "AND ex.exerciseType IS NOT '" + EnumTypes.RestExerciseType.EGYM_MACHINE + "' " +
                "AND ex.exerciseType IS NOT '" + EnumTypes.RestExerciseType.EGYM_CIRCLE + "' ";

        // construct the query
        List<String> args = new ArrayList<>();
        // The term is matched in both its lower- and upper-case forms under the given locale; for
        // example, "squat" adds the arguments "%squat%" and "%SQUAT%".
        if (!Utils.isNullOrEmpty(filteredText)) {
            sql += "AND (ex.name_en LIKE ? OR ex.name_en LIKE ?";
            args.add("%" + filteredTextLowerCase + "%");
            args.add("%" + filteredTextUpperCase + "%");

            // An empty suffix also searches the plain name column. A suffix such as "_de" adds
            // ex.name_de, but only when the localized column exists. "_en" adds nothing, because
            // name_en is already searched. suffix must not be null.
            if (suffix.equals("")) {
                sql += " OR ex.name LIKE ? OR ex.name LIKE ?";
                args.add("%" + filteredTextLowerCase + "%");
                args.add("%" + filteredTextUpperCase + "%");
            } else if ((hasNameLocalisedColumn && !suffix.equals("_en"))) {
                sql += " OR ex.name" + suffix + " LIKE ? OR ex.name" + suffix + " LIKE ?";
                args.add("%" + filteredTextLowerCase + "%");
                args.add("%" + filteredTextUpperCase + "%");
            }

            sql += ") ";
        }

        // In SQLite, NULL sorts lowest, so DESC places never-used exercises after the recently
        // used ones. Ties are then ordered alphabetically by the lower-cased display name.
        sql += "ORDER BY re.lastUpdate DESC, lower(" + extractName + ")";

        cursorLoader = new SQLiteCursorLoader(context, databaseUtils, sql, args.toArray(new String[args.size()]));

        return cursorLoader;
    }


    /**
     * Counts with nearly the same filters as the list query. Unlike that query, it always requires
     * a non-blank name_en, whether or not a localized column exists. Returns 0 when sanitizeText
     * yields null or the query fails.
     */
    public int getExercisesSearchExercisesCount(Locale currentLocale, String searchText, String userId, String exerciseNameColumn, String suffix) {
        int count = 0;

        String filteredText = DbUtils.sanitizeText(searchText);
        if (filteredText == null) {
            return count;
        }

        String filteredTextLowerCase = filteredText.toLowerCase(currentLocale);
        String filteredTextUpperCase = filteredText.toUpperCase(currentLocale);

        List<String> originalColumnNames = DbUtils.getColumnNames(this.databaseUtils.getWritableDatabase(), "GeneralExercise");
        boolean hasNameLocalisedColumn = originalColumnNames != null && originalColumnNames.contains(exerciseNameColumn);

        String sql = "SELECT count(ex.generalExerciseId) as count FROM GeneralExercise ex LEFT JOIN ( SELECT generalExerciseId FROM RecentExercise WHERE userId LIKE '" + String.valueOf(userId).replace("'", "''") + "' ) re ON ex.generalExerciseId = re.generalExerciseId " +
                "WHERE ex.deprecated=0 AND (TRIM(ex.name_en) <> '') " +
                "AND ex.exerciseType IS NOT '" + EnumTypes.RestExerciseType.EGYM_MACHINE + "' " +
                "AND ex.exerciseType IS NOT '" + EnumTypes.RestExerciseType.EGYM_CIRCLE + "'";

        // construct the query
        List<String> args = new ArrayList<>();
        if (!Utils.isNullOrEmpty(filteredText)) {
            sql += "AND (ex.name_en LIKE ? OR ex.name_en LIKE ?";
            args.add("%" + filteredTextLowerCase + "%");
            args.add("%" + filteredTextUpperCase + "%");

            if (suffix.equals("")) {
                sql += " OR ex.name LIKE ? OR ex.name LIKE ?";
                args.add("%" + filteredTextLowerCase + "%");
                args.add("%" + filteredTextUpperCase + "%");
            } else if ((hasNameLocalisedColumn && !suffix.equals("_en"))) {
                sql += " OR ex.name" + suffix + " LIKE ? OR ex.name" + suffix + " LIKE ?";
                args.add("%" + filteredTextLowerCase + "%");
                args.add("%" + filteredTextUpperCase + "%");
            }

            sql += ") ";
        }

        try {
            Cursor cursor = this.databaseUtils.getWritableDatabase().rawQuery(sql, args.toArray(new String[args.size()]));
            if (cursor != null) {
                // The aggregate yields a single row; any other row count leaves the result at 0.
                if (cursor.getCount() == 1) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("count");
                    count = cursor.getInt(columnIndex);
                }
                cursor.close();
            }
        } catch (Exception e) {
            Timber.i(e, "Error loading recent exercises count");
        }
        return count;
    }

    @Nullable
    public Observable<List<RestMobileExerciseDTO>> getRecentExercises(String userId) {
        String where = userIdCondition(userId);
        String query = "SELECT * FROM RecentExercise WHERE " + where + " ORDER BY lastUpdate DESC LIMIT 25";
        return databaseUtils.briteDatabase.createQuery("RecentExercise", query)
                .mapToList(cursor -> mapMobileExerciseDto(userId, cursor))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adapts assembleMobileExerciseDto to the throwing function shape mapToList expects.
     */
    private RestMobileExerciseDTO mapMobileExerciseDto(final String userId, final Cursor cursor) throws Exception {
        return assembleMobileExerciseDto(userId, cursor);
    }

    /**
     * Runs without a transaction: the exercise row is removed first, then its sets.
     */
    public void delete(String userId, Long generalExerciseId) throws PersistencyException {
        String where = buildRecentExerciseWhere(generalExerciseId, userId);
        String sql = "DELETE FROM RecentExercise WHERE " + where;
        databaseUtils.getWritableDatabase().execSQL(sql);
        // Also delete the sets.
        recentExerciseSetDao.delete(userId, generalExerciseId);
    }

    /**
     * For example, user a'b and id 42 give: userId LIKE 'a''b'  AND generalExerciseId = 42.
     */
    private static String buildRecentExerciseWhere(long generalExerciseId, String userId) {
        String result = userIdCondition(userId) + " AND generalExerciseId = " + generalExerciseId;
        return result;
    }

    private static String userIdCondition(String userId) {
        // String.valueOf turns a null user id into the text "null". Doubling each single quote
        // keeps the SQL literal closed.
        String result = "userId LIKE '" + String.valueOf(userId).replace("'", "''") + "' ";
        return result;
    }

    /**
     * Returns false when the query fails or yields no cursor.
     */
    private boolean hasRecentExercise(long generalExerciseId, String userId) {
        String where = buildRecentExerciseWhere(generalExerciseId, userId);
        String selectQuery = "SELECT * FROM RecentExercise WHERE " + where;
        boolean result = false;
        try {
            Cursor cursor = this.databaseUtils.getWritableDatabase().rawQuery(selectQuery, null);
            if (cursor != null) {
                result = cursor.getCount() > 0;
                cursor.close();
            }
        } catch (Exception e) {
            Timber.i(e, "Error loading recent exercise");
        }
        return result;
    }

    /**
     * Returns null if assembling the DTO fails. If only loading the sets fails, the DTO is
     * returned with its sets unset. Both failures are only logged.
     */
    public RestMobileExerciseDTO assembleMobileExerciseDto(String userId, Cursor cursor) {
        RestMobileExerciseDTO restMobileExerciseDTO = null;
        try {
            restMobileExerciseDTO = assembleDTO(cursor, RestMobileExerciseDTO.class);
            restMobileExerciseDTO.setSets(recentExerciseSetDao.getSets(userId, restMobileExerciseDTO.getGeneralExerciseId()));
        } catch (Exception e) {
            Timber.i(e, "Error loading sets for recent exercise");
        }
        return restMobileExerciseDTO;
    }
}
