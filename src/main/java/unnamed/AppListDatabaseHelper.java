/*
 * Opens the applist.db SQLite file through SQLiteOpenHelper, which calls onCreate the first time
 * the file is opened and onUpgrade when DATABASE_VERSION is raised.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the packages installed while an offer was pending: table applist
 * (app_name, package).
 */
public class AppListDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "applist.db";
    /**
     * Raising this runs onUpgrade on existing installs, which drops every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    public AppListDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements and package has no unique constraint, so the same package can be
        // inserted more than once, each time with a new id.
        db.execSQL("CREATE TABLE applist (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT, package TEXT)");
    }

    /**
     * The rows only live until the next alarm, so an upgrade starts the table afresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS applist");
        onCreate(db);
    }
}
