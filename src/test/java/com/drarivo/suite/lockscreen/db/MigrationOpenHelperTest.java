/*
 * Builds a version 1 database that holds only the wallpaper table, then opens it through
 * MigrationOpenHelper. It checks that the result reaches the DAO schema version and has working
 * niced-image, user-info and key-value tables.
 */
package com.drarivo.suite.lockscreen.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarivo.suite.lockscreen.greendao.DaoMaster;
import com.drarivo.suite.lockscreen.greendao.DaoSession;
import com.drarivo.suite.lockscreen.greendao.NicedImageEntity;
import com.drarivo.suite.lockscreen.greendao.UserInfoEntity;
import com.drarivo.suite.lockscreen.greendao.WallpaperEntityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A schema 1 database (wallpapers only) is brought to the DAOs' schema by migrations/2.sql. */
@RunWith(RobolectricTestRunner.class)
public class MigrationOpenHelperTest {

    @Test
    public void upgradeFromVersionOneCreatesTablesTheDaosUse() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.sqlite"), null);
        WallpaperEntityDao.createTable(old, false);
        // Version 1 is below DaoMaster.SCHEMA_VERSION, so opening through the helper takes the
        // upgrade path.
        old.setVersion(1);
        old.close();

        // Asking for a writable database is what runs the upgrade on the old file.
        SQLiteDatabase db = new MigrationOpenHelper(context, "old.sqlite", null).getWritableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        DaoSession session = new DaoMaster(db).newSession();
        session.getNicedImageEntityDao().insertOrReplace(new NicedImageEntity(7, 3, true));
        // Inserting the same like twice leaves one row, so the migrated table has a key that
        // insertOrReplace replaces on.
        session.getNicedImageEntityDao().insertOrReplace(new NicedImageEntity(7, 3, true));
        assertEquals(1, session.getNicedImageEntityDao().count());
        UserInfoEntity user = new UserInfoEntity();
        user.setUserId(3L);
        user.setCity("Hangzhou");
        session.getUserInfoEntityDao().insertOrReplace(user);
        assertEquals("Hangzhou", session.getUserInfoEntityDao().load(3L).getCity());
        Cursor cursor = db.query("KEY_VALUE", null, null, null, null, null, null);
        // getColumnIndex returns -1 for a missing column, so this proves the key-value table has
        // VALUE_STR.
        assertTrue(cursor.getColumnIndex("VALUE_STR") >= 0);
        cursor.close();
        db.close();
    }
}
