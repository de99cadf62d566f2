/*
 * Checks the launcher screen with Robolectric. On an empty store it loads the shipped quotes and
 * then opens home; with quotes already present it only waits before opening home. A back press
 * cancels that wait, and the asset copy is made only once.
 */
package sylelio.quotes.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sydezo.com.free.R;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {
	Application app = RuntimeEnvironment.getApplication();

	Splashscreen launch() {
		// Confirms the manifest's launch entry is Splashscreen, rather than building that class
		// directly.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Splashscreen.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Splashscreen.class, launch).setup().get();
	}

	@Test
	public void firstStartLoadsShippedQuotesAndOpensHomeWithTheirTopics() throws Exception {
		Splashscreen splash = launch();
		// Polls up to 1000 times, sleeping 10 ms of real time between looper idles, since the
		// loading may not finish on looper time alone.
		for (int n = 0; n < 1000 && shadowOf(splash).peekNextStartedActivity() == null; n++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Every shipped row has reached MyDatabase, and its topics give three list entries with
		// Life first.
		assertEquals(1108, new MyDatabase(app).getallnumber());
		ListView topics = (ListView) Robolectric.buildActivity(MainActivity.class, home).setup().get()
				.findViewById(R.id.topic_list);
		assertEquals(3, topics.getCount());
		assertEquals("Life", topics.getItemAtPosition(0));
	}

	@Test
	public void laterStartOpensHomeAfterTheSplash() {
		// Because a row is already present, nothing is loaded, and the count stays 1 after home
		// opens.
		new MyDatabase(app).addGroup(new Quotes("A", "Life", "q", "", "N"));
		Splashscreen splash = launch();
		// Home starts only once the full 5000 ms have passed: nothing has started at 4900 ms, and
		// it appears after 100 ms more.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, new MyDatabase(app).getallnumber());
	}

	@Test
	public void backPressDuringSplashStopsHome() {
		new MyDatabase(app).addGroup(new Quotes("A", "Life", "q", "", "N"));
		Splashscreen splash = launch();
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void shippedDatabaseIsCopiedOnlyOnce() throws Exception {
		DataBaseHelper helper = new DataBaseHelper(app);
		helper.createDataBase();
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(app.getDatabasePath("quotes.sqlite").getPath(), null, 0);
		// Deleting the dated rows marks the copy; if the second call copied the file again, those
		// rows would return. Instead 12 undated rows remain, and getAll reads the copied file.
		copy.execSQL("DELETE FROM Quotes WHERE Date <> ''");
		copy.close();
		helper.createDataBase();
		assertEquals(12, helper.getAll().size());
	}
}
