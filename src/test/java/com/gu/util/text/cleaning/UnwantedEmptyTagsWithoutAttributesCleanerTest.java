/*
 * Tests a cleaner that whitelists br. Empty tags without attributes are removed, whether paired or
 * self-closing, while br and tags with attributes stay.
 */
package com.gu.util.text.cleaning;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnwantedEmptyTagsWithoutAttributesCleanerTest {
	private final TextCleaner cleaner = UnwantedEmptyTagsWithoutAttributesCleaner.whitelisting("br");

	@Test
	public void removesEmptyTagsUnlessWhitelistedOrWithAttributes() {
		assertEquals("a<br/><p class=\"x\"></p>", cleaner.clean("a<br/><p></p><b /><p class=\"x\"></p>"));
	}

	@Test
	public void returnsBlankInputAsItWas() {
		assertEquals("   ", cleaner.clean("   "));
	}
}
