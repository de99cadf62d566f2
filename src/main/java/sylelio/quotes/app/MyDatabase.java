/*
 * Stores quotes in a local SQLite table and returns them to screens as lists of Quotes objects.
 * The table is created on first open with an autoincrement Id and five text columns. Every method
 * goes through getWritableDatabase, which creates the table if it does not yet exist. Read methods
 * run a raw query, walk the cursor from the first row to the last, and copy each selected column
 * into a new Quotes, so a Quotes holds only the columns its query chose. Counting methods use the
 * same filters as the reads and return the cursor's row count, so a caller can size the list that
 * the matching read returns.
 */
package sylelio.quotes.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "Quotes";

	// Contacts table name
	private static final String TABLE_CONTACTS = "Quotes";

	// Contacts Table Columns names
	private static final String KEY_QUOTEID = "Id";
	private static final String KEY_QUOTEAUTHOR = "Author";
	private static final String KEY_TOPIC1 = "Topic1";
	private static final String KEY_QUOTE = "Quote";
	/**
	 * Date is compared as exact text in getTodayQuote and numbertodayQuote, so stored values must
	 * use the same format as the caller's date string.
	 */
	private static final String KEY_DATE = "Date";
	/**
	 * Favorite holds a text flag; Todayquoteactivity writes Y or N into it and checks for those
	 * two values.
	 */
	private static final String KEY_FAVORITE = "Favorite";

	/**
	 * The constructor only records the name and version; the file is created or upgraded on the
	 * first getWritableDatabase call.
	 */
	public MyDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Inserts leave Id out and SQLite assigns it, and AUTOINCREMENT keeps it from reusing an
		// old value. The other columns are TEXT with no NOT NULL, so null fields are stored as
		// NULL.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_QUOTEID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ KEY_QUOTEAUTHOR + " TEXT, " + KEY_TOPIC1 + " TEXT, " + KEY_QUOTE
				+ " TEXT, " + KEY_DATE + " TEXT, " + KEY_FAVORITE	+ " TEXT" + " )";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	/**
	 * Drops the whole table and rebuilds it empty, so any version change discards every stored
	 * quote and favorite flag. An empty table then makes the splash screen copy the data in again
	 * on its next start.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

		// Create tables again
		onCreate(db);

	}

	/**
	 * Returns every row with all six fields. On an empty table moveToFirst returns false, the
	 * do-while loop never runs, and the list is empty.
	 */
	public List<Quotes> getAll() {
		List<Quotes> grouplist = new ArrayList<Quotes>();
		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Quotes contact = new Quotes();
				// Id comes back as decimal text and is parsed to int; it cannot be NULL because it
				// is the primary key.
				contact.setQuoteId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndexOrThrow(KEY_QUOTEID))));
				contact.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEAUTHOR)));
				contact.setTopic1(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOPIC1)));
				contact.setDate(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE)));
				contact.setFavorite(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FAVORITE)));
				contact.setQuote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTE)));
				// Adding contact to list
				grouplist.add(contact);
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();

		// return contact list
		return grouplist;
	}

	/*
	 * Function to add records
	 */

	public void addGroup(Quotes item) {

		// Writes only the five text columns, so any Id held by item is ignored and SQLite picks a
		// new one. Adding the same item twice stores two rows.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_QUOTEAUTHOR, item.getAuthor());
		values.put(KEY_TOPIC1, item.getTopic1());
		values.put(KEY_QUOTE, item.getQuote());
		values.put(KEY_DATE, item.getDate());
		values.put(KEY_FAVORITE, item.getFavorite());

		db.insert(TABLE_CONTACTS, null, values);
		// Closing here means the next call on this helper opens the connection again.
		db.close();
	}

	/**
	 * Runs the same unfiltered query as getAll and builds the same list, with every row and all
	 * six fields.
	 */
	public List<Quotes> getAllAuthour() {
		List<Quotes> grouplist = new ArrayList<Quotes>();
		SQLiteDatabase db = this.getWritableDatabase();
		// SQL keywords are case-insensitive, so FROm parses the same as FROM here and in the
		// queries below.
		String selectQuery = "SELECT * FROm " + TABLE_CONTACTS;
		// execute the query

		Cursor cursor = db.rawQuery(selectQuery, null);
		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Quotes contact = new Quotes();
				contact.setQuoteId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndexOrThrow(KEY_QUOTEID))));
				contact.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEAUTHOR)));
				contact.setTopic1(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOPIC1)));
				contact.setDate(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE)));
				contact.setFavorite(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FAVORITE)));
				contact.setQuote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTE)));
				// Adding contact to list
				grouplist.add(contact);
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();

		// return contact list
		return grouplist;
	}

	public List<Quotes> getAllTopic() {
		List<Quotes> grouplist = new ArrayList<Quotes>();
		// Keeps only rows whose Topic1 is not NULL; a row with any text in Topic1 passes the
		// filter.
		String selectQuery = "SELECT * FROm " + TABLE_CONTACTS + " WHERE "
				+ KEY_TOPIC1 + " IS NOT NULL";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Quotes contact = new Quotes();
				contact.setQuoteId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndexOrThrow(KEY_QUOTEID))));
				contact.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEAUTHOR)));
				contact.setTopic1(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOPIC1)));
				contact.setDate(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE)));
				contact.setFavorite(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FAVORITE)));
				contact.setQuote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTE)));
				// Adding contact to list
				grouplist.add(contact);
			} while (cursor.moveToNext());
		}
		// closing connection
		cursor.close();
		// return contact list
		return grouplist;
	}

	/*
	 * Functions to get records
	 */
	public List<Quotes> getquotebyAuthor(String author) {
		// Author is matched exactly through a bound ? argument, so quote marks in a name need no
		// escaping. ORDER BY RANDOM() shuffles again on each call, so two calls can list the same
		// rows in different orders.
		List<Quotes> grouplist = new ArrayList<Quotes>();
		SQLiteDatabase db = this.getWritableDatabase();
		// All six columns are selected, so each setter below has a column to read.
		String selectQuery ="SELECT "+KEY_QUOTEID+", "+KEY_QUOTE+" , "+KEY_QUOTEAUTHOR+" , "+KEY_FAVORITE+" , "+KEY_TOPIC1+" , "+KEY_DATE+" FROm "+TABLE_CONTACTS+" WHERE "+KEY_QUOTEAUTHOR+"=? ORDER BY RANDOM()";
		// execute the query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { author });
		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Quotes contact = new Quotes();
				contact.setQuoteId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEID))));
				contact.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEAUTHOR)));
				contact.setTopic1(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOPIC1)));
				contact.setDate(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE)));
				contact.setFavorite(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FAVORITE)));
				contact.setQuote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTE)));
				// Adding contact to list
				grouplist.add(contact);
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();

		// return contact list
		return grouplist;
	}

	public List<Quotes> getfavQuote(String fav) {
		List<Quotes> grouplist = new ArrayList<Quotes>();
		SQLiteDatabase db = this.getWritableDatabase();	
		// Only Id, Quote, Author and Favorite are selected, so Topic1 and Date stay unset on each
		// Quotes.
		String selectQuery ="SELECT "+KEY_QUOTEID+", "+KEY_QUOTE+" , "+KEY_QUOTEAUTHOR+" , "+KEY_FAVORITE+" FROm "+TABLE_CONTACTS+" WHERE "+KEY_FAVORITE+"=? ORDER BY RANDOM()";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { fav });

		if (cursor.moveToFirst()) {
			do {
				Quotes contact = new Quotes();
				// Reading Topic1 or Date in this loop would make getColumnIndexOrThrow throw
				// IllegalArgumentException, because the SELECT list lacks them. Add a column to
				// the query before reading it.
				contact.setQuoteId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEID))));
				contact.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEAUTHOR)));
				contact.setFavorite(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FAVORITE)));
				contact.setQuote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTE)));
				// Adding contact to list
				grouplist.add(contact);
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();

		// return contact list
		return grouplist;
	}
	



	public List<Quotes> getTodayQuote(String date) {
		List<Quotes> grouplist = new ArrayList<Quotes>();
		SQLiteDatabase db = this.getWritableDatabase();	
		// Same shape as getfavQuote but filtered on Date. Todayquoteactivity pairs it with
		// numbertodayQuote, which uses the same filter, so the list size and the count agree while
		// the table is unchanged.
		String selectQuery ="SELECT "+KEY_QUOTEID+", "+KEY_QUOTE+" , "+KEY_QUOTEAUTHOR+" , "+KEY_FAVORITE+" FROm "+TABLE_CONTACTS+" WHERE "+KEY_DATE+"=? ORDER BY RANDOM()";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { date });

		if (cursor.moveToFirst()) {
			do {
				Quotes contact = new Quotes();
				contact.setQuoteId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEID))));
				contact.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEAUTHOR)));
				contact.setFavorite(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FAVORITE)));
				contact.setQuote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTE)));
				// Adding contact to list
				grouplist.add(contact);
			} while (cursor.moveToNext());
		}

		// closing connection
		
		cursor.close();

		// return contact list
		return grouplist;
	}





	
	public List<Quotes> getquotebyTopic1(String topic) {
		List<Quotes> grouplist = new ArrayList<Quotes>();
		SQLiteDatabase db = this.getWritableDatabase();
		// Selects only Id, Quote and Author, so Favorite, Topic1 and Date stay unset on the
		// results.
		String selectQuery ="SELECT "+KEY_QUOTEID+" , "+KEY_QUOTE+"  , "+KEY_QUOTEAUTHOR+" FROm "+TABLE_CONTACTS+" WHERE "+KEY_TOPIC1+"=? ORDER BY RANDOM()";
		// execute the query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { topic });

		if (cursor.moveToFirst()) {
			do {
				Quotes contact = new Quotes();
				contact.setQuoteId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEID))));
				contact.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTEAUTHOR)));
				contact.setQuote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_QUOTE)));
				// Adding contact to list
				grouplist.add(contact);
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();

		// return contact list
		return grouplist;
	}

	public List<Quotes> getfavcheck(int id) {
		List<Quotes> grouplist = new ArrayList<Quotes>();
		SQLiteDatabase db = this.getWritableDatabase();	
		// Looks up the Favorite flag for one Id. Because Id is the primary key, the list has one
		// element, or none when the id is absent. Each element carries only the flag.
		String	selectQuery = "SELECT "+KEY_FAVORITE+" FROm "+ TABLE_CONTACTS +" WHERE " +KEY_QUOTEID+ "=?";
		// execute the query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Quotes kw = new Quotes();
				kw.setFavorite(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FAVORITE)));
				// Adding contact to list
				grouplist.add(kw);
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();

		// return contact list
		return grouplist;
	}



	public int getnumber(String author) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Counts one author's quotes from the cursor's row count; the RANDOM ordering does not
		// change the count.
		String selectQuery = "SELECT "+KEY_QUOTE+" FROm "+TABLE_CONTACTS+" WHERE "+KEY_QUOTEAUTHOR+"=? ORDER BY RANDOM()";
		// execute the query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { author });
		int count = cursor.getCount();

		return count;
	}


	public int getallnumber() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Counts every row. The splash screen treats a result of 0 as a table that still needs
		// filling.
		String selectQuery = "SELECT * FROM "+TABLE_CONTACTS ;
		// execute the query
		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = cursor.getCount();

		return count;
	}



	// Updating fav
	public void updateFavorite(Quotes quotes) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Only the Favorite column changes, and the row is chosen by Id equal to
		// quotes.getQuoteId().
		values.put(KEY_FAVORITE, quotes.getFavorite());

		// updating fav in database
		db.update(TABLE_CONTACTS, values, KEY_QUOTEID + " = " + quotes.getQuoteId(),	null);
	}
	/*
	 * Functions to count records
	 */
	public int favqtnumber(String fav) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Uses the same Favorite filter as getfavQuote, so the count matches the size of that
		// list.
		String selectQuery ="SELECT "+KEY_QUOTEID+", "+KEY_QUOTE+" , "+KEY_FAVORITE+" FROm "+TABLE_CONTACTS+" WHERE "+KEY_FAVORITE+"=? ORDER BY RANDOM()";
        // execute the query
		
        Cursor cursor = db.rawQuery(selectQuery, new String[] { fav });
        int count = cursor.getCount();
		return count;
	}

	public int numbertodayQuote(String date) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Counts rows whose Date equals date. Todayquoteactivity uses the result as the upper wrap
		// bound for its 1-based position.
		String selectQuery ="SELECT "+KEY_QUOTEID+", "+KEY_QUOTE+" , "+KEY_FAVORITE+" FROm "+TABLE_CONTACTS+" WHERE "+KEY_DATE+"=? ORDER BY RANDOM()";
        Cursor cursor = db.rawQuery(selectQuery, new String[] { date });
        int count = cursor.getCount();
		return count;
	}

	
}
