package com;

public class DelimitedSubstring {

	private String text;
	private char startDelimiter;
	private char endDelimiter;

	public DelimitedSubstring(String text, char startDelimiter,
			char endDelimiter) {
		this.text = text;
		this.startDelimiter = startDelimiter;
		this.endDelimiter = endDelimiter;
	}

	public String extract() {
		return this.text.substring(
				this.text.lastIndexOf(startDelimiter) + 1,
				this.text.lastIndexOf(endDelimiter));
	}
}
