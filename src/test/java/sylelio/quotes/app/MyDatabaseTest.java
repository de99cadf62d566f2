/*
 * Exercises MyDatabase queries, counts and the favourite update against three rows, using
 * Robolectric. Results are compared as sets of quote texts, so row order is not part of any check.
 */
package sylelio.quotes.app;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

	/**
	 * Equal texts would merge in the set, so every row here is given a distinct text.
	 */
	static Set<String> quotes(List<Quotes> list) {
		Set<String> set = new HashSet<String>();
		for (Quotes q : list) {
			set.add(q.getQuote());
		}
		return set;
	}

	static Set<String> set(String... quotes) {
		return new HashSet<String>(Arrays.asList(quotes));
	}

	@Test
	public void queriesAndCountsSelectTheirRows() {
		MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
		db.addGroup(new Quotes("Ann", "Life", "q1", "", "N"));
		db.addGroup(new Quotes("Bob", "Life", "q2", "", "Y"));
		db.addGroup(new Quotes("Ann", null, "q3", "12/10/2026", "N"));

		assertEquals(set("q1", "q2", "q3"), quotes(db.getAll()));
		assertEquals(set("q1", "q2", "q3"), quotes(db.getAllAuthour()));
		// The row with a null topic is left out of getAllTopic, although getAll returns it.
		assertEquals(set("q1", "q2"), quotes(db.getAllTopic()));
		assertEquals(set("q1", "q3"), quotes(db.getquotebyAuthor("Ann")));
		assertEquals(set("q1", "q2"), quotes(db.getquotebyTopic1("Life")));
		assertEquals(set("q2"), quotes(db.getfavQuote("Y")));
		assertEquals(set("q3"), quotes(db.getTodayQuote("12/10/2026")));
		assertEquals(2, db.getnumber("Ann"));
		assertEquals(3, db.getallnumber());
		assertEquals(1, db.favqtnumber("Y"));
		assertEquals(1, db.numbertodayQuote("12/10/2026"));

		// Ids are assigned by the database on insert, so the id is read back from a query before
		// the row is updated.
		int id = db.getTodayQuote("12/10/2026").get(0).getQuoteId();
		db.updateFavorite(new Quotes(id, "Y"));
		assertEquals("Y", db.getfavcheck(id).get(0).getFavorite());
		// The count of Y flags rises from 1 to 2 after the update.
		assertEquals(2, db.favqtnumber("Y"));
	}
}
