/*
 * Tests that the TagSoup cleaner closes open tags, writes empty elements with full end tags, and
 * returns only body content.
 */
package com.gu.util.text.cleaning;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TagSoupHtmlCleanerTest {
	private final TextCleaner cleaner = new TagSoupHtmlCleaner();

	@Test
	public void closesUnclosedTagsAndWritesEmptyElementsInFull() {
		assertEquals("<p>Hello <b>world</b></p><p></p>", cleaner.clean("<p>Hello <b>world</b><p></p>"));
	}

	@Test
	public void returnsBodyContentWhenALeadingElementGoesToTheHead() {
		// The style element is placed in the head, so only the paragraph comes back.
		assertEquals("<p>x</p>", cleaner.clean("<style>p{}</style><p>x</p>"));
	}

	@Test
	public void returnsEmptyStringWhenThereIsNoBody() {
		assertEquals("", cleaner.clean("<title>x</title>"));
	}
}
