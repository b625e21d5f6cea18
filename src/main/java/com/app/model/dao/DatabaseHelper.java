/*
 * Opens "app.db" through ORMLite and keeps one table for each class listed in TABLES.
 */
package com.app.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.model.protocol.bean.GameStatusB;
import com.app.model.protocol.bean.Music;
import com.app.model.protocol.bean.UserPhoneB;
import com.app.model.protocol.bean.UserSimpleB;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database (ORMLite): the tables of the DAOs in this package.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "app.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * A persisted class must be listed here; an existing database only gets a newly listed table
     * after DATABASE_VERSION rises, since onCreate runs only on a new database.
     */
    private static final Class[] TABLES = {UserSimpleB.class, Music.class, UserPhoneB.class, GameStatusB.class};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Opens the database, creating the tables on the first run.
     */
    public void init() {
        // Opening the writable database is what triggers onCreate or onUpgrade when needed.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class table : TABLES) {
                // An existing table is left as it is.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // A failed table creation is rethrown unchecked, so opening the database fails rather
            // than continuing without the table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class table : TABLES) {
                // Every upgrade drops all tables and their rows, then recreates them; the true
                // flag ignores errors for tables that do not exist.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
