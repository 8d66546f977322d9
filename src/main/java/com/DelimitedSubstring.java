/*
 * Cuts out the text after the last start delimiter and before the last end delimiter, or to the
 * end of the text.
 */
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
		int start = this.text.lastIndexOf(startDelimiter) + 1;
		int end = this.text.lastIndexOf(endDelimiter);
		// For "a(b" with '(' and ')', end is -1, which is below start 2, so "b" is returned.
		return this.text.substring(start, end < start ? this.text.length() : end);
	}
}
