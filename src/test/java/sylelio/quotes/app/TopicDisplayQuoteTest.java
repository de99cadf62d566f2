/*
 * Checks details of TopicDisplayQuote with Robolectric: the options menu, startup under a Nougat
 * target, how quotes that share one text are counted and shown, and the rate prompt kept in the
 * preferences file myPrefs under tagname. Each test seeds Life rows first, since the screen is
 * opened for topic Life.
 */
package sylelio.quotes.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import sydezo.com.free.R;

@RunWith(RobolectricTestRunner.class)
public class TopicDisplayQuoteTest {
	Context app = RuntimeEnvironment.getApplication();

	TopicDisplayQuote start() {
		Intent intent = new Intent(app, TopicDisplayQuote.class).putExtra("toipc", "Life");
		return Robolectric.buildActivity(TopicDisplayQuote.class, intent).setup().get();
	}

	@Test
	public void optionsMenuInflates() {
		new MyDatabase(app).addGroup(new Quotes("Ann", "Life", "q1", "", "N"));
		// The seeded row lets onCreate show a quote, and a true result means the menu is to be
		// shown.
		assertTrue(start().onCreateOptionsMenu(new RoboMenu(app)));
	}

	// Platforms from Nougat on refuse preferences that other apps can read
	@Test
	public void opensWhenTargetingNougat() {
		new MyDatabase(app).addGroup(new Quotes("Ann", "Life", "q1", "", "N"));
		// Changing the shared application info before start makes the screen run under Nougat
		// rules. Reaching the first quote shows that onCreate completed.
		app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		assertEquals("q1", start().txtquote.getText().toString());
	}

	// A text repeated under other authors is shown once; every quote keeps its own author and id.
	@Test
	public void repeatedTextKeepsEachQuoteWithItsOwnAuthorAndId() {
		MyDatabase db = new MyDatabase(app);
		for (int n = 0; n < 6; n++) {
			// Six rows share the text same and six have the texts q0 to q5, so seven distinct
			// texts give counter 7.
			db.addGroup(new Quotes("A" + n, "Life", "same", "", "N"));
			db.addGroup(new Quotes("B" + n, "Life", "q" + n, "", "N"));
		}
		Map<String, String> rows = new HashMap<String, String>();
		for (Quotes q : db.getAll()) {
			rows.put("" + q.getQuoteId(), q.getQuote() + " - " + q.getAuthor());
		}
		TopicDisplayQuote activity = start();
		assertEquals(7, activity.counter);
		for (int n = 0; n < 7; n++) {
			// Each step looks up the shown id and checks that the text and author shown belong to
			// that one row; the author view carries the leading dash.
			assertEquals(rows.get(activity.txtquoteid.getText().toString()),
					activity.txtquote.getText() + " " + activity.txtauthour.getText());
			activity.nextbutton();
		}
	}

	// The 40th quote shown asks for a rating; each answer sets the count that the next quote goes on from.
	@Test
	public void ratePromptOnFortiethQuoteAndItsThreeAnswers() {
		SharedPreferences prefs = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		MyDatabase db = new MyDatabase(app);
		db.addGroup(new Quotes("Ann", "Life", "q1", "", "N"));
		db.addGroup(new Quotes("Bob", "Life", "q2", "", "N"));
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
				DialogInterface.BUTTON_NEGATIVE };
		int[] counts = { 200, 0, 200 };
		for (int n = 0; n < 3; n++) {
			// Seeding 38 makes the quote shown at start the 39th, so no prompt appears yet, and
			// the first Next shows the 40th.
			prefs.edit().putInt("tagname", 38).commit();
			TopicDisplayQuote activity = start();
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertFalse(prompt != null && prompt.isShowing());
			activity.findViewById(R.id.next_button).performClick();
			prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(prompt.isShowing());
			prompt.getButton(buttons[n]).performClick();
			// Idling the main looper lets the dialog's click handling finish before the count is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(counts[n], prefs.getInt("tagname", -1));
			Intent opened = shadowOf(activity).getNextStartedActivity();
			// Only the positive answer opens a view intent. The positive and negative answers set
			// the count to 200, while neutral resets it to 0.
			assertEquals(n == 0, opened != null && Intent.ACTION_VIEW.equals(opened.getAction()));
			activity.findViewById(R.id.next_button).performClick();
			// One more Next adds exactly one to the stored count.
			assertEquals(counts[n] + 1, prefs.getInt("tagname", -1));
		}
	}
}
