/*
 * Upgrades the greenDAO SQLite schema by running numbered .sql scripts from the migrations asset
 * folder. onUpgrade passes the version range to runMigrations. That method sorts the file names in
 * natural order and, inside one transaction, runs each script numbered above the old version and
 * up to the new one. runMigrationFile opens each asset, and executeStatements feeds it to SQLite.
 */
package com.drarivo.suite.lockscreen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.garvinex.suite.utils.device.IoUtils;
import com.drarivo.suite.lockscreen.greendao.DaoMaster;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MigrationOpenHelper extends DaoMaster.OpenHelper {
    private Context context;

    public MigrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        runMigrations(db, oldVersion, newVersion);
    }

    private boolean runMigrations(SQLiteDatabase db, int oldVersion, int newVersion) {
        boolean migrated = false;
        try {
            List<String> sortedMigrations = Arrays.asList(context.getAssets().list("migrations"));
            // Natural order runs 9.sql before 10.sql; plain string order would put 10.sql first.
            Collections.sort(sortedMigrations, new NaturalOrderComparator());

            db.beginTransaction();
            try {
                for (String migrationFile : sortedMigrations) {
                    try {
                        // Example: upgrading from 3 to 5 with 3.sql, 4.sql, 5.sql and 6.sql runs
                        // 4.sql then 5.sql; names that are not numeric after removing ".sql" are
                        // skipped.
                        Integer version = Integer.valueOf(migrationFile.replace(".sql", ""));
                        if (version > oldVersion && version <= newVersion) {
                            runMigrationFile(db, migrationFile);
                            migrated = true;
                        }
                    } catch (NumberFormatException t) {
                        Log.w("Skipping invalidly named file: " + migrationFile, t);
                    }
                }
                // Skipped when a script throws, so endTransaction rolls back every script of this
                // upgrade and the outer catch only logs the failure.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Throwable ex) {
            Log.e("greenDAO", "Schema migration failed; changes rolled back", ex);
        }

        return migrated;
    }

    private void runMigrationFile(SQLiteDatabase db, String migrationFile) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("migrations/" + migrationFile);
            executeStatements(db, inputStream);
        } catch (Throwable ex) {
            // An unchecked exception escapes the per-file NumberFormatException catch and aborts
            // the remaining scripts.
            throw new RuntimeException("Migration " + migrationFile + " failed", ex);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    private void executeStatements(SQLiteDatabase db, InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String statement;
            while ((statement = bufferedReader.readLine()) != null) {
                // All semicolons are stripped, even inside string literals, and each non-empty
                // line runs as one statement, so every statement must fit on one line.
                statement = statement.replace(";", "").trim();
                if (!TextUtils.isEmpty(statement)) {
                    db.execSQL(statement);
                }
            }
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(inputStreamReader);
        }
    }
}
