/*
 * Implements PendingActionDao on a RoomDatabase. The constructor prepares an insertion adapter, a
 * deletion adapter and reusable update statements; each method binds its arguments and runs one of
 * them. Write methods first check that they are off the main thread, then run inside a transaction
 * that is marked successful only after the statement returns. Read methods bind their arguments at
 * call time, run the query only when the returned Single is subscribed, and map each row to a
 * PendingAction field by field. RoomConverters convert the date and the two enums to their stored
 * column values and back.
 */
package de.evtalor.mobile.android.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.evtalor.mobile.android.db.RoomConverters;
import de.evtalor.mobile.android.db.entity.PendingAction;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PendingActionDao_Impl implements PendingActionDao {
  /**
   * The database that every statement and query here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement for a PendingAction.
   */
  private final EntityInsertionAdapter<PendingAction> __insertionAdapterOfPendingAction;

  /**
   * Deletes a PendingAction using only its id.
   */
  private final EntityDeletionOrUpdateAdapter<PendingAction> __deletionAdapterOfPendingAction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * A reusable statement that updateRetryCount acquires and releases.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRetryCount;

  public PendingActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingAction = new EntityInsertionAdapter<PendingAction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an actionId of 0 into NULL, so SQLite assigns a fresh id to a new
        // action. Any other actionId replaces the row with that id because of OR REPLACE.
        return "INSERT OR REPLACE INTO `PendingAction` (`id`,`creationTime`,`content`,`retryCount`,`type`,`operation`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingAction value) {
        // Placeholder positions follow the column list: id 1, creationTime 2, content 3,
        // retryCount 4, type 5, operation 6. The fields actionName and attempts are stored in the
        // content and retryCount columns.
        stmt.bindLong(1, value.actionId);
        final Long _tmp;
        // The converter can return null, which is stored as SQL NULL instead of being bound as a
        // number.
        _tmp = RoomConverters.dateTimeToLong(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.actionName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.actionName);
        }
        // attempts is a primitive, so it is always bound as a number and never as NULL.
        stmt.bindLong(4, value.attempts);
        final String _tmp_1;
        _tmp_1 = RoomConverters.actionTypeToString(value.actionType);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = RoomConverters.operationToString(value.operation);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfPendingAction = new EntityDeletionOrUpdateAdapter<PendingAction>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the entity's other field values have no effect on
        // which row is deleted.
        return "DELETE FROM `PendingAction` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingAction value) {
        stmt.bindLong(1, value.actionId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PendingAction";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRetryCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is retryCount and placeholder 2 is id, matching the binding order in
        // updateRetryCount.
        final String _query = "UPDATE PendingAction SET retryCount = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts inside a transaction and returns the row id, which is either assigned by SQLite or the
   * one kept by the INSERT OR REPLACE statement.
   */
  @Override
  public long insert(PendingAction pendingAction) {
    // Room throws here on the main thread unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPendingAction.insertAndReturnId(pendingAction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PendingAction pendingActionRecord) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPendingAction.handle(pendingActionRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRetryCount(long id, int retryCount) {
    __db.assertNotMainThread();
    // The shared statement is reused across calls. It must be released in the finally block so
    // that later calls can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, retryCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so an unknown id gives no signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRetryCount.release(_stmt);
    }
  }

  /**
   * Returns every action. Because fromCallable invokes call() on each subscription, the query runs
   * only when subscribed and runs again for every new subscription.
   */
  @Override
  public Single<List<PendingAction>> getAll() {
    final String _sql = "SELECT * FROM PendingAction";
    // Takes a query object from Room's pool, sized for zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<PendingAction>>() {
      @Override
      public List<PendingAction> call() throws Exception {
        // Column indexes are looked up by name once per run. getColumnIndexOrThrow fails the
        // Single if a column is missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          // The list is sized to the row count so it does not grow while being filled.
          final List<PendingAction> _result = new ArrayList<PendingAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PendingAction _item;
            _item = new PendingAction();
            _item.actionId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmp;
            // creationTime is checked for NULL first so that the converter receives null for a
            // missing value instead of a number.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.createdAt = RoomConverters.longToDateTime(_tmp);
            _item.actionName = _cursor.getString(_cursorIndexOfActionName);
            _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
            _item.actionType = RoomConverters.stringToActionType(_cursor.getString(_cursorIndexOfActionType));
            _item.operation = RoomConverters.stringToOperation(_cursor.getString(_cursorIndexOfOperation));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws; the exception then fails the
          // Single.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when the callable is garbage-collected, so
        // its bound arguments remain usable for repeated subscriptions.
        _statement.release();
      }
    });
  }

  /**
   * Returns the actions of the given type. The type is converted and bound once, at call time, and
   * every subscription reuses that argument.
   */
  @Override
  public Single<List<PendingAction>> findByType(PendingAction.ActionType type) {
    final String _sql = "SELECT * FROM PendingAction WHERE type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = RoomConverters.actionTypeToString(type);
    // If the converter returns null, "type == NULL" is never true in SQL, so the result is empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return Single.fromCallable(new Callable<List<PendingAction>>() {
      @Override
      public List<PendingAction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final List<PendingAction> _result = new ArrayList<PendingAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PendingAction _item;
            _item = new PendingAction();
            _item.actionId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.createdAt = RoomConverters.longToDateTime(_tmp_1);
            _item.actionName = _cursor.getString(_cursorIndexOfActionName);
            _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
            _item.actionType = RoomConverters.stringToActionType(_cursor.getString(_cursorIndexOfActionType));
            _item.operation = RoomConverters.stringToOperation(_cursor.getString(_cursorIndexOfOperation));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like findByType, but also requires the stored operation. type is bound at position 1 and
   * operation at position 2.
   */
  @Override
  public Single<List<PendingAction>> findByTypeAndOperation(PendingAction.ActionType type,
      PendingAction.Operation operation) {
    final String _sql = "SELECT * FROM PendingAction WHERE type == ? and operation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = RoomConverters.actionTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = RoomConverters.operationToString(operation);
    // A null converted operation likewise matches no rows, since "operation = NULL" is never true.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return Single.fromCallable(new Callable<List<PendingAction>>() {
      @Override
      public List<PendingAction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final List<PendingAction> _result = new ArrayList<PendingAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PendingAction _item;
            _item = new PendingAction();
            _item.actionId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.createdAt = RoomConverters.longToDateTime(_tmp_2);
            _item.actionName = _cursor.getString(_cursorIndexOfActionName);
            _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
            _item.actionType = RoomConverters.stringToActionType(_cursor.getString(_cursorIndexOfActionType));
            _item.operation = RoomConverters.stringToOperation(_cursor.getString(_cursorIndexOfOperation));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sizes the IN list to the array. Example: two operations give "type == ? and operation in
   * (?,?)" with three arguments: type at 1 and the operations at 2 and 3. Reading
   * operations.length requires a non-null array.
   */
  @Override
  public Single<List<PendingAction>> findByTypeAndOperations(PendingAction.ActionType type,
      PendingAction.Operation[] operations) {
    // The statement is sized for the type plus one argument per element of operations.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PendingAction WHERE type == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and operation in (");
    // one placeholder per operation
    StringUtil.appendPlaceholders(_stringBuilder, operations.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + operations.length);
    int _argIndex = 1;
    final String _tmp;
    _tmp = RoomConverters.actionTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Positions from 2 on take the operations in array order.
    _argIndex = 2;
    for (int _i = 0; _i < operations.length; _i++) {
      final String _tmp_1;
      // A null element or converter result is bound as NULL, and a NULL list entry never matches a
      // stored operation.
      _tmp_1 = RoomConverters.operationToString(operations[_i]);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<PendingAction>>() {
      @Override
      public List<PendingAction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final List<PendingAction> _result = new ArrayList<PendingAction>(_cursor.getCount());
          // Each row is mapped the same way as in the other finders.
          while(_cursor.moveToNext()) {
            final PendingAction _item_1;
            _item_1 = new PendingAction();
            _item_1.actionId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item_1.createdAt = RoomConverters.longToDateTime(_tmp_2);
            _item_1.actionName = _cursor.getString(_cursorIndexOfActionName);
            _item_1.attempts = _cursor.getInt(_cursorIndexOfAttempts);
            _item_1.actionType = RoomConverters.stringToActionType(_cursor.getString(_cursorIndexOfActionType));
            _item_1.operation = RoomConverters.stringToOperation(_cursor.getString(_cursorIndexOfOperation));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
