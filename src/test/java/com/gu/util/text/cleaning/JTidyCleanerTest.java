/*
 * Tests that the JTidy-based cleaner closes unclosed tags and keeps non-ASCII text. It returns an
 * empty string when the body ends up empty, and returns blank or null input unchanged.
 */
package com.gu.util.text.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JTidyCleanerTest {
	private final TextCleaner cleaner = new JTidyCleaner();

	@Test
	public void closesUnclosedTagsAndKeepsNonAsciiText() {
		assertEquals("<p>café <b>x</b></p>", cleaner.clean("<p>café <b>x"));
	}

	@Test
	public void returnsEmptyStringWhenNothingIsLeftInTheBody() {
		assertEquals("", cleaner.clean("<p></p>"));
	}

	@Test
	public void returnsBlankInputAsItWas() {
		assertEquals("   ", cleaner.clean("   "));
		assertNull(cleaner.clean(null));
	}
}
