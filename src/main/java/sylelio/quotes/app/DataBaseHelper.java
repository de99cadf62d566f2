/*
 * Copies the quotes database bundled in the app's assets into the app's database folder, then
 * reads its Quotes table back as a list. createDataBase must run before getAll, because getAll
 * opens that copy read-only and never creates it. Once a copy exists, later calls leave it as it
 * is.
 */
package sylelio.quotes.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper {

	// The quotes database shipped in the assets
	private static final String DB_NAME = "quotes.sqlite";

	private Context myContext;

	public DataBaseHelper(Context context) {
		this.myContext = context;
	}

	/*
	 * Copies the shipped database into the app's databases folder, once.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// Only existence is checked, so a copy that has been changed since it was made is kept
		// rather than replaced.
		if (dbFile.exists()) {
			return;
		}
		// The database folder may not exist before any database has been made, and
		// FileOutputStream would fail to open the file without it.
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.close();
		myInput.close();
	}

	public List<Quotes> getAll() {
		List<Quotes> grouplist = new ArrayList<Quotes>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(myContext
				.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT * FROM Quotes", null);
		// An empty table leaves moveToFirst false and yields an empty list. Rows are built with
		// the five-value constructor, so each quoteId stays 0.
		if (cursor.moveToFirst()) {
			do {
				grouplist.add(new Quotes(cursor.getString(cursor.getColumnIndexOrThrow("Author")),
						cursor.getString(cursor.getColumnIndexOrThrow("Topic1")),
						cursor.getString(cursor.getColumnIndexOrThrow("Quote")),
						cursor.getString(cursor.getColumnIndexOrThrow("Date")),
						cursor.getString(cursor.getColumnIndexOrThrow("Favorite"))));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return grouplist;
	}
}
