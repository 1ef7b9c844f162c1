package org.telegram.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the dialogs table: a dialog (did) of an account, with its favourite and hidden flags.
 * The key is generated on insert and set afterwards from the row.
 */
@Entity(tableName = "dialogs")
public class DialogEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long account;
    public long did;
    public boolean fav;
    public boolean hidden;

    public DialogEntity(long account, long did, boolean fav, boolean hidden) {
        this.account = account;
        this.did = did;
        this.fav = fav;
        this.hidden = hidden;
    }
}
