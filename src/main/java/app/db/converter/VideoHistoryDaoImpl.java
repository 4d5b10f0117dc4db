/*
 * Maps VideoBean objects to rows of the videoHistory table and back through Room's SQLite layer.
 * Writes go through two adapters built once in the constructor, and each binds the same thirteen
 * values in column order. The two list fields are turned into strings by a shared
 * StringListConverters, and the update adapter binds the key again as a fourteenth value for its
 * WHERE clause. Reads acquire a pooled query, bind its single argument and walk the cursor by
 * looked-up column indexes, turning the stored strings back into lists with the same converter.
 * Each read closes its cursor and releases its query in a finally block, and each write runs
 * inside its own transaction.
 */
package app.db.converter;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class VideoHistoryDaoImpl implements VideoHistoryDao {
  /**
   * Static accessor that the anonymous adapter subclasses use to reach this instance's converter,
   * so writes and reads share one StringListConverters object per DAO instance.
   */
  public static StringListConverters getConverter(VideoHistoryDaoImpl dao) { return dao.converter; }

  /**
   * Database that supplies the transactions and queries used by every method here.
   */
  public final RoomDatabase __db;

  /**
   * Created with the DAO, so list columns written by the adapters and parsed by the queries use
   * the same converter instance.
   */
  public final StringListConverters converter = new StringListConverters();

  /**
   * Room's insertion adapter prepares the statement from createQuery and calls bind once per
   * entity before executing it.
   */
  public final EntityInsertionAdapter<VideoBean> __insertionAdapterOfVideoBean;

  /**
   * Built in the constructor like the insertion adapter; its handle method binds one bean into the
   * UPDATE below and runs it.
   */
  public final EntityDeletionOrUpdateAdapter<VideoBean> __updateAdapterOfVideoBean;

  public VideoHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoBean = new EntityInsertionAdapter<VideoBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique or primary key constraint and writes
        // the new one, so inserting a bean with an existing key overwrites that row instead of
        // failing. The thirteen placeholders must stay in the same order as the indexes used in
        // bind.
        return "INSERT OR REPLACE INTO `videoHistory` (`videoId`,`title`,`coverImage`,`status`,`total`,`current`,`type`,`desc`,`scriptName`,`scriptAuthor`,`lastPlayTime`,`unlockedIndex`,`watchedIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBean value) {
        // Indexes are 1-based and follow the column list above; string fields are bound as NULL
        // when absent, while numeric fields are always bound as numbers.
        stmt.bindLong(1, value.videoId);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.coverImage == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.coverImage);
        }
        stmt.bindLong(4, value.status);
        stmt.bindLong(5, value.total);
        stmt.bindLong(6, value.current);
        if (value.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.type);
        }
        if (value.desc == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.desc);
        }
        if (value.scriptName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.scriptName);
        }
        if (value.scriptAuthor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.scriptAuthor);
        }
        stmt.bindLong(11, value.lastPlayTime);
        final String _tmp;
        // Each list field is stored as a single string produced by the converter; a null result is
        // stored as SQL NULL and goes back through stringToList when read.
        _tmp = VideoHistoryDaoImpl.getConverter(VideoHistoryDaoImpl.this).listToString(value.unlockedIndex);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = VideoHistoryDaoImpl.getConverter(VideoHistoryDaoImpl.this).listToString(value.watchedIndex);
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfVideoBean = new EntityDeletionOrUpdateAdapter<VideoBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement, undoes its changes and raises an error on a constraint
        // violation, while a bean whose key matches no row changes nothing. videoId is set to the
        // same value it is matched on, so the key itself is never changed by this update.
        return "UPDATE OR ABORT `videoHistory` SET `videoId` = ?,`title` = ?,`coverImage` = ?,`status` = ?,`total` = ?,`current` = ?,`type` = ?,`desc` = ?,`scriptName` = ?,`scriptAuthor` = ?,`lastPlayTime` = ?,`unlockedIndex` = ?,`watchedIndex` = ? WHERE `videoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBean value) {
        stmt.bindLong(1, value.videoId);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.coverImage == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.coverImage);
        }
        stmt.bindLong(4, value.status);
        stmt.bindLong(5, value.total);
        stmt.bindLong(6, value.current);
        if (value.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.type);
        }
        if (value.desc == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.desc);
        }
        if (value.scriptName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.scriptName);
        }
        if (value.scriptAuthor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.scriptAuthor);
        }
        stmt.bindLong(11, value.lastPlayTime);
        final String _tmp;
        _tmp = VideoHistoryDaoImpl.getConverter(VideoHistoryDaoImpl.this).listToString(value.unlockedIndex);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = VideoHistoryDaoImpl.getConverter(VideoHistoryDaoImpl.this).listToString(value.watchedIndex);
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // The fourteenth value fills the WHERE clause, so the row is found by the bean's own
        // videoId; a bean with videoId 42 binds 42 at index 1 and again at index 14.
        stmt.bindLong(14, value.videoId);
      }
    };
  }

  @Override
  public void insert(VideoBean... beans) {
    // Room rejects a blocking call made inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are written in one transaction: if any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the whole batch, so none of them are committed.
      // An empty array just commits an empty transaction.
      __insertionAdapterOfVideoBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VideoBean beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one bean and returns the number of rows changed, which is
      // discarded here; if it throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back.
      __updateAdapterOfVideoBean.handle(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VideoBean> getRecent(int limit) {
    // lastPlayTime is treated as milliseconds: dividing by 1000 gives seconds to compare with
    // strftime('%s', ...), the Unix time in seconds 30 days before now. A stored 1700000000500
    // becomes 1700000000, and the row is kept only if that is not earlier than the cutoff; kept
    // rows come newest first, at most limit of them.
    final String _sql = "SELECT * FROM videoHistory WHERE CAST(lastPlayTime/1000 AS LONG) >= strftime('%s', 'now', '-30 days') ORDER BY lastPlayTime  Desc limit ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQLite a negative LIMIT means no limit, so -1 returns every row that passes the 30-day
    // filter, while 0 returns an empty list.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, so the cursor has to be read and
    // closed within this method, as the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query rather than per row; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptName");
      final int _cursorIndexOfScriptAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptAuthor");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
      final int _cursorIndexOfUnlockedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedIndex");
      final int _cursorIndexOfWatchedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedIndex");
      // getCount sizes the list to the row count so it does not grow while being filled.
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        _item = new VideoBean();
        _item.videoId = _cursor.getLong(_cursorIndexOfVideoId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.total = _cursor.getInt(_cursorIndexOfTotal);
        _item.current = _cursor.getInt(_cursorIndexOfCurrent);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _item.scriptName = _cursor.getString(_cursorIndexOfScriptName);
        _item.scriptAuthor = _cursor.getString(_cursorIndexOfScriptAuthor);
        _item.lastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUnlockedIndex);
        // The stored string is turned back into a list by the same converter the adapters used
        // when writing.
        _item.unlockedIndex = converter.stringToList(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfWatchedIndex);
        _item.watchedIndex = converter.stringToList(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement returns the pooled RoomSQLiteQuery for
      // reuse, on normal return and on exceptions alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoBean findByVideoId(String videoId) {
    final String _sql = "SELECT * FROM videoHistory WHERE videoId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and since videoId = NULL is never true in SQL, the query matches
    // nothing and the method returns null.
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptName");
      final int _cursorIndexOfScriptAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptAuthor");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
      final int _cursorIndexOfUnlockedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedIndex");
      final int _cursorIndexOfWatchedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedIndex");
      final VideoBean _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new VideoBean();
        _result.videoId = _cursor.getLong(_cursorIndexOfVideoId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.total = _cursor.getInt(_cursorIndexOfTotal);
        _result.current = _cursor.getInt(_cursorIndexOfCurrent);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.desc = _cursor.getString(_cursorIndexOfDesc);
        _result.scriptName = _cursor.getString(_cursorIndexOfScriptName);
        _result.scriptAuthor = _cursor.getString(_cursorIndexOfScriptAuthor);
        _result.lastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUnlockedIndex);
        _result.unlockedIndex = converter.stringToList(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfWatchedIndex);
        _result.watchedIndex = converter.stringToList(_tmp_1);
      } else {
        // No matching row gives null rather than an empty bean, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoBean> getLatest(int limit) {
    // Same mapping as getRecent but without the 30-day filter: all rows sorted by lastPlayTime,
    // largest first, cut to limit.
    final String _sql = "SELECT * FROM videoHistory ORDER BY lastPlayTime Desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getRecent, a negative limit returns the whole table and 0 returns an empty list.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfScriptName = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptName");
      final int _cursorIndexOfScriptAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptAuthor");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
      final int _cursorIndexOfUnlockedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedIndex");
      final int _cursorIndexOfWatchedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedIndex");
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        _item = new VideoBean();
        _item.videoId = _cursor.getLong(_cursorIndexOfVideoId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.total = _cursor.getInt(_cursorIndexOfTotal);
        _item.current = _cursor.getInt(_cursorIndexOfCurrent);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _item.scriptName = _cursor.getString(_cursorIndexOfScriptName);
        _item.scriptAuthor = _cursor.getString(_cursorIndexOfScriptAuthor);
        _item.lastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUnlockedIndex);
        _item.unlockedIndex = converter.stringToList(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfWatchedIndex);
        _item.watchedIndex = converter.stringToList(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
