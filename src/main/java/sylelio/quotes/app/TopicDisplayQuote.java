/*
 * Shows the quotes of one topic, one at a time, from three parallel lists (text, id, author) that
 * are filled from the database in onCreate and indexed by the 1-based position i. Next and
 * previous buttons and horizontal flings move i with wrap-around, and each move goes through
 * setQuote. setQuote fills the views, reads the favourite flag back from the database and counts a
 * view in shared preferences. The favourite toggle writes Y or N for the id held in the txtquoteid
 * view, and copy and share take the quote text on screen. When the view count reaches exactly 40,
 * a rating dialog asks the user to rate, and its choice resets the count.
 */
package sylelio.quotes.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import sydezo.com.free.R;

public class TopicDisplayQuote extends Activity implements View.OnClickListener,
		GestureDetector.OnGestureListener {
	/**
	 * Position of the shown quote, from 1 to counter; setQuote subtracts 1 to get the list index.
	 */
	int i = 1;
	ImageButton next, previous, share, home,copy;
	ToggleButton fav;
	TextView txtquote, txtauthour, txtquoteid;
	Quotes qt = null;
	/**
	 * Entry k of quotelist, quoteidlist and authorlist describes the same quote, so all three must
	 * be added to together.
	 */
	ArrayList<String> quotelist = new ArrayList<String>();
	ArrayList<String> quoteidlist = new ArrayList<String>();
	ArrayList<String> authorlist = new ArrayList<String>();
	String strquote, author, favroite, topic, type;
	/**
	 * counter holds the number of loaded quotes and is the wrap point for navigation; ratecounter
	 * mirrors the value stored under TAG_NAME.
	 */
	int quoteid, counter = 0, ratecounter;
	private GestureDetector gd;
	MyDatabase db;
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	private final String TAG_NAME = "tagname";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_quote);
		db = new MyDatabase(TopicDisplayQuote.this);
		// Google Analytics..
		GoogleAnalytics.getInstance(this).getTracker(
				"UA-XXXXXXXX-X").set("&cd", "Topic Quotes");
		// Admob,,,,,,,,,,,
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(DataManager.admobid);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		LinearLayout ll = (LinearLayout) findViewById(R.id.ad);
		ll.addView(adView);
		// Rate counter preferences
		myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		// Defaults to 0 when nothing has been stored yet, so the view count starts from zero.
		ratecounter = myPrefs.getInt(TAG_NAME, 0);
		topic = getIntent().getStringExtra("toipc");
		gd = new GestureDetector(this, this);
		txtquote = (TextView) findViewById(R.id.txtquote);
		txtauthour = (TextView) findViewById(R.id.txtauthour);
		Typeface tf = Typeface.createFromAsset(getAssets(), "myfont.ttf");
		txtquote.setTypeface(tf);
		txtauthour.setTypeface(tf);
		next = (ImageButton) findViewById(R.id.next_button);
		home = (ImageButton) findViewById(R.id.home_button);
		share = (ImageButton) findViewById(R.id.share_button);
		previous = (ImageButton) findViewById(R.id.prev_button);
		fav = (ToggleButton) findViewById(R.id.fav);
		// Toggle button text on /off..
		fav.setText(null);
		fav.setTextOn(null);
		fav.setTextOff(null);
		txtquoteid = (TextView) findViewById(R.id.quoteid);
		// The loop skips any quote whose text is already listed, so the three lists grow together
		// by one entry per distinct text. For example, texts A, B, A with ids 1, 2, 3 give A, B
		// and 1, 2.
		List<Quotes> topic1 = db.getquotebyTopic1(topic);
		for (Quotes qt : topic1) {
			strquote = qt.getQuote();
			quoteid = qt.getQuoteId();
			author = qt.getAuthor();
			if (!quotelist.contains(strquote)) {
				authorlist.add(author);
				quotelist.add(strquote);
				quoteidlist.add(String.valueOf(quoteid));
			}
		}
		// Remove Duplicates from list, keeping the order so quotes and ids stay aligned
		final HashSet<String> hs = new LinkedHashSet<String>();
		hs.addAll(quotelist);
		quotelist.clear();
		quotelist.addAll(hs);

		final HashSet<String> hs1 = new LinkedHashSet<String>();
		hs1.addAll(quoteidlist);
		quoteidlist.clear();
		quoteidlist.addAll(hs1);

		// The wrap logic in nextbutton, previousbutton and onFling treats this as the last valid
		// position.
		counter = quotelist.size();
		System.out.println("counter-------" + counter);
		System.out.println("Quotelist final-------"
				+ quotelist.toString());

		// Shows the first entry, so the topic must yield at least one quote; with an empty list,
		// get(0) throws.
		setQuote(i);
		home.setOnClickListener(this);
		previous.setOnClickListener(this);
		share.setOnClickListener(this);
		next.setOnClickListener(this);
		fav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("Favourite---" + fav.isChecked());
				// setQuote writes this id together with the quote text, so it identifies the quote
				// on screen.
				quoteid = Integer.valueOf(txtquoteid.getText().toString());
				// The toggle has already changed state when the click arrives, so isChecked gives
				// the new state to store.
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
				// Before Honeycomb only the text-based android.text.ClipboardManager exists; later
				// versions take a ClipData.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(quotestr);
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData
							.newPlainText("Copied Text", quotestr);
					clipboard.setPrimaryClip(clip);
				}
				Toast.makeText(TopicDisplayQuote.this, "SMS copied to clipboard..",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * position is 1-based: position 3 reads index 2. Every call also counts one view toward the
	 * rating prompt.
	 */
	public void setQuote(int position) {
		int value = position - 1;
		txtquote.setText(quotelist.get(value));
		txtquoteid.setText(quoteidlist.get(value));
		getfavorite(Integer.valueOf(quoteidlist.get(value)));
		txtauthour.setText("- " + authorlist.get(value));
		ratecounter++;
		updaterateCounter();
	}

	public void getfavorite(int id) {
		// If several rows come back, the last one wins. If none come back, favroite keeps its
		// earlier value, and a value other than Y or N leaves the toggle as it is.
		List<Quotes> favlist = db.getfavcheck(id);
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

	/**
	 * Wraps forward: with counter 5, i goes from 5 to 1, otherwise up by one.
	 */
	public void nextbutton() {
		System.out.println("here---" + i);
		if (i == counter) {
			i = 1;
			setQuote(i);
		} else {
			i = i + 1;
			setQuote(i);
		}
	}

	/**
	 * Wraps backward: from 1, i jumps to counter; otherwise it drops by one.
	 */
	public void previousbutton() {
		System.out.println("here---" + i);
		if (i == 1) {
			i = counter;
			setQuote(i);
		} else {
			i = i - 1;
			setQuote(i);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.display_quote, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == next) {
			nextbutton();
		} else if (v == previous) {
			previousbutton();
		} else if (v == share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			strquote = txtquote.getText().toString();
			sendIntent.putExtra(Intent.EXTRA_TEXT, strquote);
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		} else if (v == home) {
			// finish() removes this screen, so the user does not return to it from MainActivity
			// with the back button.
			Intent i = new Intent(TopicDisplayQuote.this, MainActivity.class);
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
		// A horizontal move of more than 50 pixels counts. A leftward swipe (start x greater than
		// end x) moves forward and a rightward swipe moves back, both with wrap-around; shorter
		// moves change nothing but still return true.
		float sensitivity = 50;
		if ((e1.getX() - e2.getX()) > sensitivity) {

			if (i < counter) {
				i = i + 1;
				setQuote(i);
			} else if (i == counter) {
				i = 1;
				setQuote(i);
			}
		} else if ((e2.getX() - e1.getX()) > sensitivity) {

			if (i > 1) {
				i = i - 1;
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
		// Every touch that reaches this method redraws the current quote through setQuote, so it
		// also adds to ratecounter.
		setQuote(i);
		return gd.onTouchEvent(event);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each event first goes through normal dispatch so buttons still work, then to the gesture
		// detector, so flings register even over child views; the detector's result is returned.
		super.dispatchTouchEvent(ev);
		return gd.onTouchEvent(ev);
	}

	/**
	 * Saves the count on every view with a synchronous commit. The dialog fires only when the
	 * count equals 40, so a count set to 200 moves past the trigger.
	 */
	public void updaterateCounter() {
		prefsEditor.putInt(TAG_NAME, ratecounter);
		prefsEditor.commit();
		if (ratecounter == 40) {
			ratealert();
		}

	}

	// Rate(views) Alert---------------->
	public void ratealert() {
		AlertDialog.Builder alert = new AlertDialog.Builder(TopicDisplayQuote.this);

		alert.setTitle("Rate My App");

		// Back and outside touches cannot dismiss the dialog, so one of the three buttons decides
		// the new count.
		alert.setCancelable(false);

		alert.setPositiveButton("Rate Now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String url = "https://play.google.com/store/apps/details?id=com.example.quotes";
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						// 200 is above the trigger of 40, so later increments never bring the
						// dialog back.
						ratecounter = 200;
						prefsEditor.putInt(TAG_NAME, 200);
						prefsEditor.commit();

					}
				});

		alert.setNeutralButton("Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Resetting to 0 shows the dialog again after another 40 views.
						ratecounter = 0;
						prefsEditor.putInt(TAG_NAME, 0);
						prefsEditor.commit();

					}
				});

		alert.setNegativeButton("Never",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						ratecounter = 200;
						prefsEditor.putInt(TAG_NAME, 200);
						prefsEditor.commit();

					}
				});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
}
