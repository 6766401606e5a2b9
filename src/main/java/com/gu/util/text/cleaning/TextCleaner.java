/*
 * Common contract for the cleaners here: map a string to a cleaned string.
 */
package com.gu.util.text.cleaning;

public interface TextCleaner {
	public String clean (String stringToClean);
}
