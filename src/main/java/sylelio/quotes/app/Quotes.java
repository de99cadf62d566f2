/*
 * Plain holder for one quote row: id, author, topic, text, date and favourite flag, with a getter
 * and setter for each.
 */
package sylelio.quotes.app;

public class Quotes {

	/**
	 * Stays 0 unless it is set through the id constructor or setQuoteId; the five-value
	 * constructor leaves it unset.
	 */
	int quoteId;
	/**
	 * All are kept as strings. The shown code uses Y and N for the flag and an empty string for an
	 * undated quote.
	 */
	String author, topic1, quote, date, favorite;

	public Quotes() {
	}

	// Used to update the favourite flag of one quote
	public Quotes(int quoteId, String favorite) {
		this.quoteId = quoteId;
		this.favorite = favorite;
	}

	public Quotes(String author, String topic1, String quote, String date,
			String favorite) {
		this.author = author;
		this.topic1 = topic1;
		this.quote = quote;
		this.date = date;
		this.favorite = favorite;
	}

	public int getQuoteId() {
		return quoteId;
	}

	public void setQuoteId(int quoteId) {
		this.quoteId = quoteId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTopic1() {
		return topic1;
	}

	public void setTopic1(String topic1) {
		this.topic1 = topic1;
	}

	public String getQuote() {
		return quote;
	}

	public void setQuote(String quote) {
		this.quote = quote;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}
}
