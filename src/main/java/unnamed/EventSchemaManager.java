/*
 * Creates and upgrades, through SQLiteOpenHelper, the SQLite database that holds the events table.
 * SQLiteOpenHelper calls onCreate for a new database and onUpgrade when the version passed in is
 * higher than the stored one.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventSchemaManager extends SQLiteOpenHelper {
  public static final int SCHEMA_VERSION = 1;

  public EventSchemaManager(final Context context, final String name, final int version) {
    super(context, name, null, version);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, timestamp_ms INTEGER NOT NULL, payload BLOB)");
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    // Every upgrade drops the table and its rows, then rebuilds it through onCreate, so stored
    // events don't survive a version change.
    db.execSQL("DROP TABLE IF EXISTS events");
    onCreate(db);
  }
}
