package sylelio.quotes.app;

/**
 * Holds constants only. They are static, so no instance is needed.
 */
public class DataManager {

	// AdMob ad unit id shown in the quote screens
	public static final String admobid = "ca-app-pub-0000000000000000/0000000000";
}
