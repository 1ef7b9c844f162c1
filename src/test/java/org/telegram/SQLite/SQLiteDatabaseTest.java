package org.telegram.SQLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.NativeByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class SQLiteDatabaseTest {

    @Test
    public void rowWrittenByStatementReadsBackThroughCursor() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "test.db");
        SQLiteDatabase database = new SQLiteDatabase(file.getPath());
        database.executeFast("CREATE TABLE t(uid INTEGER PRIMARY KEY, name TEXT, data BLOB)").stepThis().dispose();
        NativeByteBuffer data = new NativeByteBuffer(4);
        data.writeInt32(42);
        SQLitePreparedStatement state = database.executeFast("REPLACE INTO t VALUES(?, ?, ?)");
        state.bindLong(1, 7);
        state.bindString(2, "seven");
        state.bindByteBuffer(3, data);
        state.step();
        state.dispose();
        SQLiteCursor cursor = database.queryFinalized("SELECT name, data FROM t WHERE uid = ?", 7);
        assertTrue(cursor.next());
        assertEquals("seven", cursor.stringValue(0));
        assertEquals(42, cursor.byteBufferValue(1).readInt32(false));
        assertFalse(cursor.next());
        cursor.dispose();
        database.close();
    }
}
