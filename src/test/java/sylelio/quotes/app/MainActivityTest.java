/*
 * Checks the home screen with Robolectric. The today button must start Todayquoteactivity, and the
 * topic list must hold each distinct non-null topic once, with a tap passing that topic on.
 */
package sylelio.quotes.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sydezo.com.free.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void todayButtonAndTopicTapOpenTheQuoteScreens() {
		MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
		db.addGroup(new Quotes("A", "Life", "q1", "", "N"));
		db.addGroup(new Quotes("B", "Work", "q2", "", "N"));
		db.addGroup(new Quotes("B", "Life", "q3", "", "N"));
		// A row with no topic adds no entry, so these four rows give just the two topics Life and
		// Work.
		db.addGroup(new Quotes("A", null, "q4", "12/10/2026", "N"));
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

		home.findViewById(R.id.today_button).performClick();
		assertEquals(Todayquoteactivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		ListView topics = (ListView) home.findViewById(R.id.topic_list);
		assertEquals(2, topics.getCount());
		// Position 1 is Work because topics keep the order of their first row.
		topics.performItemClick(null, 1, 1);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(TopicDisplayQuote.class.getName(), open.getComponent().getClassName());
		assertEquals("Work", open.getStringExtra("toipc"));
	}
}
