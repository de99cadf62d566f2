/*
 * Home screen. A button opens Todayquoteactivity, and a list of the topics from
 * MyDatabase.getAllTopic opens TopicDisplayQuote for the tapped topic, passing it under the extra
 * key toipc.
 */
package sylelio.quotes.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import sydezo.com.free.R;

public class MainActivity extends Activity {

	Button today;
	ListView topiclist;
	/**
	 * Filled in onCreate and read by the item listener. It also backs the adapter, so a tapped
	 * position indexes the same entry that was shown.
	 */
	ArrayList<String> topics = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		today = (Button) findViewById(R.id.today_button);
		today.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,
						Todayquoteactivity.class));
			}
		});

		// Distinct topics, in the order they come
		for (Quotes qt : new MyDatabase(this).getAllTopic()) {
			// The first row with a given topic fixes its place in the list; later rows with that
			// topic are skipped.
			if (!topics.contains(qt.getTopic1())) {
				topics.add(qt.getTopic1());
			}
		}
		topiclist = (ListView) findViewById(R.id.topic_list);
		topiclist.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, topics));
		topiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(MainActivity.this, TopicDisplayQuote.class);
				i.putExtra("toipc", topics.get(position));
				startActivity(i);
			}
		});
	}
}
