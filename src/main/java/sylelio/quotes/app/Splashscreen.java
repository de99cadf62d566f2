/*
 * Shows a splash layout, then opens MainActivity either after a fixed delay or after filling the
 * local quotes table. It counts the rows in MyDatabase first. A non-empty table leads to a 5000 ms
 * delayed start. An empty table leads to a background task that copies every quote from
 * DataBaseHelper into MyDatabase while a progress dialog is shown.
 */
package sylelio.quotes.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.IOException;
import java.util.List;

import sydezo.com.free.R;

public class Splashscreen extends Activity {
	// Set the duration of the splash screen
	private static final int SPLASH_DURATION = 5000;
	String author, topic1, quote, date, favorite;
	private ProgressDialog progress;
	MyDatabase db;
	List<Quotes> quotelist = null;
	List<Quotes> updatedquotelist = null;
	DataBaseHelper dbhelper;

	int asstdbsize = 0;
	private boolean mIsBackButtonPressed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_splashscreen);
		
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		easyTracker.set("&cd", "Splash");

		db = new MyDatabase(this);
		dbhelper = new DataBaseHelper(this);

		// The count is taken before createDataBase runs. On a first launch, opening the database
		// creates the empty Quotes table, so the count is 0 and the copy path is taken.
		asstdbsize = db.getallnumber();
		try {

			dbhelper.createDataBase();

		} catch (IOException e) {

			// The exception is only printed, so startup continues on either path.
			e.printStackTrace();

		}

		// Start the next activity after splash is shown for specified no of
		// Sec.

		if (asstdbsize > 0) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					// onBackPressed sets this flag; it stops the delayed start from opening
					// MainActivity after the user has left the splash.
					if (!mIsBackButtonPressed) {
						// Start the next activity

						Intent i = new Intent(Splashscreen.this,
								MainActivity.class);
						// finish() removes the splash, so pressing Back from MainActivity does not
						// return to it.
						finish();
						startActivity(i);
					}
				}
			}, SPLASH_DURATION);
		}

		else {

			new LongOperation().execute();
		}

	}

	@Override
	public void onBackPressed() {
		mIsBackButtonPressed = true;
		super.onBackPressed();
	}

	private class LongOperation extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Splashscreen.this, "Loading",
					"Please wait... We are updating data...");

		}

		@Override
		protected String doInBackground(String... params) {

			// Runs off the UI thread. Each source row is rebuilt through the five-field
			// constructor, so its Id is dropped and MyDatabase assigns new ones in insert order.
			List<Quotes> qt = dbhelper.getAll();

			for (Quotes quotes : qt) {

				author = quotes.getAuthor();
				topic1 = quotes.getTopic1();
				quote = quotes.getQuote();
				date = quotes.getDate();
				favorite = quotes.getFavorite();
				// Storing content to database.
				System.out.println("Author--" + author);
				db.addGroup(new Quotes(author, topic1, quote, date, favorite));
			}
			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {

			// Dismissed on the UI thread once every row has been inserted, just before
			// MainActivity starts.
			progress.dismiss();	 
			
			Intent i = new Intent(Splashscreen.this, MainActivity.class);
			finish();
			startActivity(i);

		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}

}
