/*
 * Maps DialogEntity objects to and from the dialogs table through Room. Each write method binds
 * entity fields or arguments to a compiled statement and runs it inside its own transaction. Each
 * read method binds any arguments to a pooled query, walks the cursor and rebuilds entities with
 * the constructor plus a separate id assignment. The adapters and shared statements are built once
 * in the constructor against one database handle and reused by every call. Boolean flags travel as
 * 0/1 integers in both directions. LiveData reads re-run whenever the dialogs table changes, while
 * the other reads run at once on the caller's thread.
 */
package org.telegram.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.telegram.db.entity.DialogEntity;

public final class DialogDao_Impl implements DialogDao {
  /**
   * Database handle shared by every adapter, shared statement and query below; all transactions
   * begin and end on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; both insert and insertDialogs go through this
   * one adapter.
   */
  public final EntityInsertionAdapter<DialogEntity> __insertionAdapterOfDialogEntity;

  /**
   * Deletes by primary id only, so the other fields of the passed entity play no part in matching.
   */
  public final EntityDeletionOrUpdateAdapter<DialogEntity> __deletionAdapterOfDialogEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter<DialogEntity> __updateAdapterOfDialogEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteDialog;

  /**
   * Shared statement reused by updateHidden; acquire and release must pair so later calls can
   * reuse the compiled form.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  /**
   * Shared statement reused by updateFav, with the same acquire and release pairing as the hidden
   * one.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateFav;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFavById;

  /**
   * Nothing is compiled here: each adapter and shared statement only supplies its SQL through
   * createQuery, which Room calls when the statement is first acquired.
   */
  public DialogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDialogEntity = new EntityInsertionAdapter<DialogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of 0 for the id, so an entity never stored, with id
        // still 0, gets a new key from SQLite when id is a rowid key. A nonzero id that already
        // exists has its row replaced.
        return "INSERT OR REPLACE INTO `dialogs` (`id`,`account`,`did`,`fav`,`hidden`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.account);
        stmt.bindLong(3, value.did);
        // Booleans are written as 1 for true and 0 for false, which is what the fav = 1 and hidden
        // = 1 filters in the reads depend on.
        final int _tmp = value.fav ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.hidden ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfDialogEntity = new EntityDeletionOrUpdateAdapter<DialogEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dialogs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogEntity value) {
        // Only the id is bound; an entity whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDialogEntity = new EntityDeletionOrUpdateAdapter<DialogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and throw, rather than replacing
        // another row as the insert adapter would.
        return "UPDATE OR ABORT `dialogs` SET `id` = ?,`account` = ?,`did` = ?,`fav` = ?,`hidden` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.account);
        stmt.bindLong(3, value.did);
        final int _tmp = value.fav ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.hidden ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // The sixth placeholder is the WHERE key and reuses value.id, so the SET id = ? part
        // writes the same key back and never moves a row.
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from dialogs";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from dialogs WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDialog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from dialogs WHERE did = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the did and account pair, not the primary id, so every row holding that pair
        // is changed.
        final String _query = "UPDATE dialogs SET hidden = ? WHERE did = ? AND account = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFav = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dialogs SET fav = ? WHERE did = ? AND account = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dialogs SET fav = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DialogEntity dialog) {
    // Room guard that throws if this blocking call runs while a coroutine-based transaction holds
    // the database on another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDialogEntity.insert(dialog);
      // Reached only when insert returns normally; if it throws, endTransaction in finally rolls
      // the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDialogs(final List<DialogEntity> dialogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row throws, none of the list is kept.
      // An empty list commits nothing.
      __insertionAdapterOfDialogEntity.insert(dialogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DialogEntity dialog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes one row by id; its returned row count is dropped, so callers cannot tell
      // whether anything matched.
      __deletionAdapterOfDialogEntity.handle(dialog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDialogs(final List<DialogEntity> dialogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction and commit together or not at all.
      __deletionAdapterOfDialogEntity.handleMultiple(dialogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHidden(final long did, final long account, final boolean isHidden) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement, or a fresh one if another caller still
    // holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
    int _argIndex = 1;
    // Example: isHidden true binds 1 to the first placeholder, false binds 0.
    final int _tmp = isHidden ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, did);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, account);
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs inside the transaction; the changed-row count it returns is
      // ignored, so zero matches is silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction so the shared statement is freed even when
      // the update throws; otherwise it stays marked in use.
      __preparedStmtOfUpdateHidden.release(_stmt);
    }
  }

  @Override
  public void updateFav(final long did, final long account, final boolean isFav) {
    __db.assertNotSuspendingTransaction();
    // Same flow as updateHidden, on the fav column and its own shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFav.acquire();
    int _argIndex = 1;
    final int _tmp = isFav ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, did);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, account);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so a failed update still frees the shared statement for the next call.
      __preparedStmtOfUpdateFav.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DialogEntity>> getAllDialogs() {
    final String _sql = "SELECT * from dialogs";
    // The query is acquired once and reused by every re-run of the callable below; it goes back to
    // the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the dialogs table and re-runs call on a background executor after each
    // committed change to it, posting the new list to active observers. The false flag runs the
    // query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dialogs"}, false, new Callable<List<DialogEntity>>() {
      @Override
      public List<DialogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if the table lacks a column the mapping expects,
          // instead of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          // Capacity is preset from the row count; an empty table yields an empty list, never
          // null.
          final List<DialogEntity> _result = new ArrayList<DialogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DialogEntity _item;
            final long _tmpAccount;
            _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
            final long _tmpDid;
            _tmpDid = _cursor.getLong(_cursorIndexOfDid);
            final boolean _tmpFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFav);
            // Any nonzero stored value maps to true: 1 or 2 gives true, 0 gives false.
            _tmpFav = _tmp != 0;
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            // The constructor takes no id, so the key is set on the field right after
            // construction.
            _item = new DialogEntity(_tmpAccount,_tmpDid,_tmpFav,_tmpHidden);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the pooled query only when the callable itself is collected, which happens after
        // the LiveData is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DialogEntity>> getAllDialogsByAccount(final long account) {
    final String _sql = "SELECT * from dialogs WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The account is bound once at creation, so every re-run filters by this same account.
    _statement.bindLong(_argIndex, account);
    return __db.getInvalidationTracker().createLiveData(new String[]{"dialogs"}, false, new Callable<List<DialogEntity>>() {
      @Override
      public List<DialogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final List<DialogEntity> _result = new ArrayList<DialogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DialogEntity _item;
            final long _tmpAccount;
            _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
            final long _tmpDid;
            _tmpDid = _cursor.getLong(_cursorIndexOfDid);
            final boolean _tmpFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFav);
            _tmpFav = _tmp != 0;
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item = new DialogEntity(_tmpAccount,_tmpDid,_tmpFav,_tmpHidden);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DialogEntity> getAllDialogsByAccountSync(final long account) {
    final String _sql = "SELECT * from dialogs WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, account);
    // Runs immediately on the calling thread; Room rejects it on the main thread unless the
    // database was built to allow that.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      // Each row is mapped the same way as in the LiveData reads, with the id assigned after
      // construction.
      final List<DialogEntity> _result = new ArrayList<DialogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DialogEntity _item;
        final long _tmpAccount;
        _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
        final long _tmpDid;
        _tmpDid = _cursor.getLong(_cursorIndexOfDid);
        final boolean _tmpFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp != 0;
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        _item = new DialogEntity(_tmpAccount,_tmpDid,_tmpFav,_tmpHidden);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variants, the query returns to the pool right after its single use.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DialogEntity>> getAllFavs() {
    // fav is stored as 0/1
    final String _sql = "SELECT * FROM dialogs WHERE fav = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation is per table, so a change to any dialog, favourite or not, re-runs this query
    // and may post an equal list again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dialogs"}, false, new Callable<List<DialogEntity>>() {
      @Override
      public List<DialogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final List<DialogEntity> _result = new ArrayList<DialogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DialogEntity _item;
            final long _tmpAccount;
            _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
            final long _tmpDid;
            _tmpDid = _cursor.getLong(_cursorIndexOfDid);
            final boolean _tmpFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFav);
            _tmpFav = _tmp != 0;
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item = new DialogEntity(_tmpAccount,_tmpDid,_tmpFav,_tmpHidden);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DialogEntity>> getAllHidden() {
    // hidden is stored as 0/1
    final String _sql = "SELECT * FROM dialogs WHERE hidden = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on any write to dialogs, the same as the favourites query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dialogs"}, false, new Callable<List<DialogEntity>>() {
      @Override
      public List<DialogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final List<DialogEntity> _result = new ArrayList<DialogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DialogEntity _item;
            final long _tmpAccount;
            _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
            final long _tmpDid;
            _tmpDid = _cursor.getLong(_cursorIndexOfDid);
            final boolean _tmpFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFav);
            _tmpFav = _tmp != 0;
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item = new DialogEntity(_tmpAccount,_tmpDid,_tmpFav,_tmpHidden);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DialogEntity getDialogByDidAndAccount(final long did, final long account) {
    // did is bound as an integer and LIKE compares the text forms; with no wildcard present, 42
    // matches a stored 42 but not 420.
    final String _sql = "SELECT * FROM dialogs WHERE did LIKE ? AND account = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, did);
    _argIndex = 2;
    _statement.bindLong(_argIndex, account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final DialogEntity _result;
      // Only the first row is read; null is returned when no row has that did and account.
      if(_cursor.moveToFirst()) {
        final long _tmpAccount;
        _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
        final long _tmpDid;
        _tmpDid = _cursor.getLong(_cursorIndexOfDid);
        final boolean _tmpFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp != 0;
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        _result = new DialogEntity(_tmpAccount,_tmpDid,_tmpFav,_tmpHidden);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<DialogEntity> loadDialog(final long did) {
    // No LIMIT and no account filter: if several rows share this did, only the first row the
    // cursor yields is emitted, and the query fixes no order among them.
    final String _sql = "select * from dialogs where did = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The did is bound once, so every re-run after a table change looks up the same dialog.
    _statement.bindLong(_argIndex, did);
    return __db.getInvalidationTracker().createLiveData(new String[]{"dialogs"}, false, new Callable<DialogEntity>() {
      @Override
      public DialogEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final DialogEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpAccount;
            _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
            final long _tmpDid;
            _tmpDid = _cursor.getLong(_cursorIndexOfDid);
            final boolean _tmpFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFav);
            _tmpFav = _tmp != 0;
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _result = new DialogEntity(_tmpAccount,_tmpDid,_tmpFav,_tmpHidden);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.id = _tmpId;
          } else {
            // The LiveData emits null while no row has this did, then the entity once one is
            // inserted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DialogEntity loadDialogSync(final long id) {
    // Looks up by primary id, unlike loadDialog, which matches on did.
    final String _sql = "select * from dialogs where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final DialogEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpAccount;
        _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
        final long _tmpDid;
        _tmpDid = _cursor.getLong(_cursorIndexOfDid);
        final boolean _tmpFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp != 0;
        final boolean _tmpHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_1 != 0;
        _result = new DialogEntity(_tmpAccount,_tmpDid,_tmpFav,_tmpHidden);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
      } else {
        // Returns null when no row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks the DAO for type converters; the list is empty because the 0/1 boolean mapping is
   * written inline in each bind and read.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
