/*
 * Runs the same checks on Todayquoteactivity and TopicDisplayQuote with a parameterized
 * Robolectric runner. Each run seeds three matching quotes plus one that matches neither screen,
 * opens the screen, and drives next, previous, swipes, the favourite toggle, share, copy and home.
 * The display order is not fixed, so the tests record what is shown and check the wrap-around
 * against that record.
 */
package sylelio.quotes.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sydezo.com.free.R;

// Both quote screens, each on its own rows: today's (dated today) or the topic's.
@RunWith(ParameterizedRobolectricTestRunner.class)
public class QuoteScreensTest {
	/**
	 * The today screen only finds rows whose date string equals this value, so the format must
	 * match the one that screen compares with.
	 */
	static final String TODAY = new SimpleDateFormat("MM/dd/yyyy").format(new Date());

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] { { Todayquoteactivity.class, null },
				{ TopicDisplayQuote.class, "Life" } });
	}

	final Class<? extends Activity> screen;
	final String topic;
	MyDatabase db;
	Activity activity;

	public QuoteScreensTest(Class<? extends Activity> screen, String topic) {
		this.screen = screen;
		this.topic = topic;
	}

	@Before
	public void start() {
		db = new MyDatabase(RuntimeEnvironment.getApplication());
		// The today run dates its rows today and leaves the topic null; the topic run gives them
		// Life and an empty date.
		String date = topic == null ? TODAY : "";
		db.addGroup(new Quotes("Ann", topic, "q1", date, "N"));
		db.addGroup(new Quotes("Bob", topic, "q2", date, "N"));
		db.addGroup(new Quotes("Ann", topic, "q3", date, "N"));
		// Topic Work and an old date keep this row off both screens, so only three quotes are
		// stepped through.
		db.addGroup(new Quotes("Cy", "Work", "other", "01/01/2000", "N"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (topic != null) {
			intent.putExtra("toipc", topic);
		}
		activity = Robolectric.buildActivity(screen, intent).setup().get();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// The quote shown, on screen and checked against its own author
	String shown() {
		// A positive height shows the quote view was laid out, not only filled with text.
		assertTrue(activity.findViewById(R.id.txtquote).getHeight() > 0);
		String quote = text(R.id.txtquote);
		// The author view prefixes a dash, and q2 is the only Bob row, so this check ties the text
		// to its own row.
		assertEquals(quote.equals("q2") ? "- Bob" : "- Ann", text(R.id.txtauthour));
		return quote;
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Calls onFling directly, so the activity itself must be the gesture listener. A drop in x
	 * (300 to 100) moves forward; a rise moves back.
	 */
	void swipe(float fromX, float toX) {
		((GestureDetector.OnGestureListener) activity).onFling(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 0, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 0, 0), 0, 0);
	}

	@Test
	public void buttonsAndSwipesStepThroughQuotesWrappingAtBothEnds() {
		List<String> seen = new ArrayList<String>();
		for (int n = 0; n < 3; n++) {
			seen.add(shown());
			click(R.id.next_button);
		}
		assertEquals(new HashSet<String>(Arrays.asList("q1", "q2", "q3")), new HashSet<String>(seen));
		// Three nexts from the first quote wrap back to it. Trace: prev from seen[0] wraps to
		// seen[2], prev gives seen[1], two forward swipes give seen[2] and then wrap to seen[0],
		// and a backward swipe wraps to seen[2].
		assertEquals(seen.get(0), shown());
		click(R.id.prev_button);
		assertEquals(seen.get(2), shown());
		click(R.id.prev_button);
		assertEquals(seen.get(1), shown());
		swipe(300, 100);
		assertEquals(seen.get(2), shown());
		swipe(300, 100);
		assertEquals(seen.get(0), shown());
		swipe(100, 300);
		assertEquals(seen.get(2), shown());
	}

	@Test
	public void favouriteToggleIsStoredAndShownAgain() {
		ToggleButton fav = (ToggleButton) activity.findViewById(R.id.fav);
		// The quoteid view holds the database id of the shown quote, which is used here to read
		// its stored flag.
		int id = Integer.parseInt(text(R.id.quoteid));
		fav.performClick();
		assertEquals("Y", db.getfavcheck(id).get(0).getFavorite());
		click(R.id.next_button);
		// The next quote has flag N, so the toggle follows the stored flag of each shown quote
		// rather than keeping its own state.
		assertFalse(fav.isChecked());
		click(R.id.prev_button);
		assertTrue(fav.isChecked());
		fav.performClick();
		assertEquals("N", db.getfavcheck(id).get(0).getFavorite());
	}

	@Test
	public void shareSendsAndCopyClipsTheQuote() {
		String quote = shown();
		click(R.id.share_button);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals(quote, sent.getStringExtra(Intent.EXTRA_TEXT));

		click(R.id.copy_button);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The toast text is matched exactly, wording included.
		assertEquals("SMS copied to clipboard..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeOpensMainActivityAndCloses() {
		click(R.id.home_button);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
