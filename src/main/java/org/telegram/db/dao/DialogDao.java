/*
 * Declares the dialogs table's operations, which Room implements. Inserts replace a row whose
 * primary key id matches, deletes match by id, and the flag updates target rows by did and
 * account. Methods that return LiveData deliver their results again when the table changes; the
 * Sync variants run at once and return the rows directly.
 */
package org.telegram.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.telegram.db.entity.DialogEntity;

/**
 * The dialogs table's queries; DialogDao_Impl carries them out.
 */
@Dao
public interface DialogDao {
    /**
     * An entity with id 0 gets a new id on insert. An entity whose id matches an existing row
     * replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DialogEntity dialog);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDialogs(List<DialogEntity> dialogs);

    /**
     * Rows are matched only by the entity's id; its other fields are not compared.
     */
    @Delete
    void delete(DialogEntity dialog);

    @Delete
    void deleteDialogs(List<DialogEntity> dialogs);

    /**
     * Room stores the boolean as 1 or 0, and every row matching both did and account is changed.
     */
    @Query("UPDATE dialogs SET hidden = :isHidden WHERE did = :did AND account = :account")
    void updateHidden(long did, long account, boolean isHidden);

    @Query("UPDATE dialogs SET fav = :isFav WHERE did = :did AND account = :account")
    void updateFav(long did, long account, boolean isFav);

    @Query("SELECT * from dialogs")
    LiveData<List<DialogEntity>> getAllDialogs();

    @Query("SELECT * from dialogs WHERE account = :account")
    LiveData<List<DialogEntity>> getAllDialogsByAccount(long account);

    @Query("SELECT * from dialogs WHERE account = :account")
    List<DialogEntity> getAllDialogsByAccountSync(long account);

    /**
     * Matches the 1 that Room stores for true.
     */
    @Query("SELECT * FROM dialogs WHERE fav = 1")
    LiveData<List<DialogEntity>> getAllFavs();

    @Query("SELECT * FROM dialogs WHERE hidden = 1")
    LiveData<List<DialogEntity>> getAllHidden();

    /**
     * Returns the first matching row, or null when no row matches.
     */
    @Query("SELECT * FROM dialogs WHERE did LIKE :did AND account = :account LIMIT 1")
    DialogEntity getDialogByDidAndAccount(long did, long account);

    @Query("select * from dialogs where did = :did")
    LiveData<DialogEntity> loadDialog(long did);

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from dialogs where id = :id")
    DialogEntity loadDialogSync(long id);
}
