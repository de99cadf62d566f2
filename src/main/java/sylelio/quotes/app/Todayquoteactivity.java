/*
 * Shows the quotes whose Date column matches today's date, one at a time, with next, previous,
 * swipe, share, copy, home and a favorite toggle. onCreate loads today's list and its count once.
 * The field i is a 1-based position; every navigation path changes it, wrapping at either end, and
 * then calls setQuote. setQuote displays the quote at position i and reads its favorite flag from
 * the database again. The toggle writes Y or N back for the id shown in txtquoteid.
 */
package sylelio.quotes.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sydezo.com.free.R;

public class Todayquoteactivity extends Activity implements View.OnClickListener, GestureDetector.OnGestureListener {
	/**
	 * 1-based position in quote; valid values run from 1 to counter.
	 */
	int i = 1;
	private GestureDetector gd;

	MyDatabase db;

	TextView txtquote, txtauthor, txtquoteid;
	String author, favroite, date, strquote;
	int quoteid;
	ImageButton home, next, share, previous, copy;
	ToggleButton fav;

	Quotes qt = null;
	List<Quotes> quote = null;

	/**
	 * Number of rows dated today, used as the upper wrap bound. It matches the size of quote
	 * because both queries filter on the same date.
	 */
	int counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_display_quote);

		db = new MyDatabase(this);

		AdView adView = new AdView(this);
		
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		easyTracker.set("&cd", "Today Quote");
		
		adView.setAdSize(AdSize.BANNER);
		// Builds a banner ad with the unit id from DataManager and places it in the layout's ad
		// container.
		adView.setAdUnitId(DataManager.admobid);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		LinearLayout ll = (LinearLayout) findViewById(R.id.ad);
		ll.addView(adView);

		Date now = new Date();
		// Formats the date as two-digit month, two-digit day and four-digit year, separated by
		// slashes. Stored Date values must use exactly this text to match.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
		date = simpleDateFormat.format(now);

		gd = new GestureDetector(this, this);

		txtquote = (TextView) findViewById(R.id.txtquote);
		txtauthor = (TextView) findViewById(R.id.txtauthour);
		Typeface tf = Typeface.createFromAsset(getAssets(), "myfont.ttf");
		txtquote.setTypeface(tf);
		txtauthor.setTypeface(tf);
		txtquoteid = (TextView) findViewById(R.id.quoteid);

		next = (ImageButton) findViewById(R.id.next_button);
		home = (ImageButton) findViewById(R.id.home_button);
		share = (ImageButton) findViewById(R.id.share_button);
		previous = (ImageButton) findViewById(R.id.prev_button);

		fav = (ToggleButton) findViewById(R.id.fav);
		// Clearing the label text and both on and off texts leaves the toggle with no words in
		// either state.
		fav.setText(null);
		fav.setTextOn(null);
		fav.setTextOff(null);

		counter = db.numbertodayQuote(date);

		quote = db.getTodayQuote(date);

		home.setOnClickListener(this);
		previous.setOnClickListener(this);
		share.setOnClickListener(this);
		next.setOnClickListener(this);

		fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				System.out.println("Favourite---" + fav.isChecked());
				// The id is read back from the text view that setQuote filled, so the flag is
				// written for the quote on screen.
				quoteid = Integer.valueOf(txtquoteid.getText().toString());
				// isChecked already reflects the click, so a checked toggle stores Y and an
				// unchecked one stores N.
				if (fav.isChecked()) {
					favroite = "Y";
					fav.setChecked(true);

					db.updateFavorite(new Quotes(quoteid, favroite));

				} else {

					fav.setChecked(false);
					favroite = "N";
					db.updateFavorite(new Quotes(quoteid, favroite));

				}
			}

		});

		copy = (ImageButton) findViewById(R.id.copy_button);

		copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String quotestr = txtquote.getText().toString();
				// Below Honeycomb only the older android.text clipboard exists, and it takes plain
				// text. Later versions take a ClipData.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) Todayquoteactivity.this
							.getSystemService(CLIPBOARD_SERVICE);
					clipboard.setText(quotestr);
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) Todayquoteactivity.this
							.getSystemService(CLIPBOARD_SERVICE);
					ClipData clip = ClipData
							.newPlainText("Copied Text", quotestr);
					clipboard.setPrimaryClip(clip);
				}

				Toast.makeText(Todayquoteactivity.this,
						"SMS copied to clipboard..", Toast.LENGTH_LONG).show();
			}
		});

		// Shows the first quote. This needs at least one row dated today, because setQuote reads
		// list index position - 1.
		setQuote(i);

	}

	public void setQuote(int position) {

		// Converts the 1-based position to a list index: position 1 reads element 0, and position
		// counter reads the last element.
		int value = position - 1;

		qt = quote.get(value);

		author = qt.getAuthor();
		quoteid = qt.getQuoteId();

		strquote = qt.getQuote();

		txtquote.setText(strquote);
		txtquoteid.setText("" + quoteid);
		txtauthor.setText("- " + author);

		getfavorite(quoteid);

	}

	public void getfavorite(int id) {

		List<Quotes> favlist = db.getfavcheck(id);

		// Keeps the last flag in the list; Id is unique, so the list holds at most one. An empty
		// list leaves favroite as it was, and a value other than Y or N leaves the toggle
		// unchanged.
		for (Quotes fa : favlist) {
			favroite = fa.getFavorite();
		}

		if (favroite.equals("Y")) {
			fav.setChecked(true);
			System.out.println("favourite--Y--" + favroite);
		} else if (favroite.equals("N")) {
			fav.setChecked(false);
			System.out.println("favourite-N-" + favroite);
		}
	}

	public void nextbutton() {
		// Wraps past the end: with counter 3, next at i 3 returns to 1; otherwise i rises by one.
		if (i == counter) {
			i = 1;
			setQuote(i);
		} else {
			i++;
			setQuote(i);
		}
	}

	public void previousbutton() {
		System.out.println("here---" + i);
		// Wraps before the start: with counter 3, previous at i 1 goes to 3; otherwise i falls by
		// one.
		if (i == 1) {
			i = counter;
			setQuote(i);
		}

		else {

			i--;
			setQuote(i);
		}
	}

	@Override
	public void onClick(View v) {

		if (v == next) {
			nextbutton();
		} else if (v == previous) {
			previousbutton();
		} else if (v == share) {

			strquote = txtquote.getText().toString();

			// Hands the visible quote text to any app that accepts ACTION_SEND with text/plain.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, strquote);
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		} else if (v == home) {

			Intent i = new Intent(Todayquoteactivity.this, MainActivity.class);
			finish();
			startActivity(i);
		}

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		float sensitvity = 50;
		// A fling counts only when its horizontal travel exceeds 50 pixels. A start x of 300 and
		// an end x of 200 give 100, a leftward swipe that moves to the next quote with the same
		// wrap as nextbutton. A swipe the other way moves back with the same wrap as
		// previousbutton.
		if ((e1.getX() - e2.getX()) > sensitvity) {
			if (i < counter) {
				i++;
				setQuote(i);
			} else if (i == counter) {
				i = 1;
				setQuote(i);
			}
		} else if ((e2.getX() - e1.getX()) > sensitvity) {
			if (i > 1) {
				i--;
				setQuote(i);

			} else if (i == 1) {
				i = counter;
				setQuote(i);
			}
		}
		return true;

	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Redraws the current quote on every touch event, which also reloads its favorite flag
		// from the database, and then passes the event to the gesture detector for fling handling.
		setQuote(i);
		return gd.onTouchEvent(event);
	}
}
