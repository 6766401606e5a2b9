/*
 * Strips empty elements that carry no attributes unless their name is on the whitelist given to
 * the whitelisting factory. Blank or null input comes back unchanged.
 */
package com.gu.util.text.cleaning;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class UnwantedEmptyTagsWithoutAttributesCleaner implements TextCleaner {
	// Matches <tag/>, <tag /> and <tag></tag> with no attributes
	private static Pattern EMPTY_TAG_WITHOUT_ATTRIBUTES_PATTERN = 
			Pattern.compile("<(\\w+)\\s*((/)|(></\\1))>");

	private final Set<String> setOfPermittedEmptyTags;

	private UnwantedEmptyTagsWithoutAttributesCleaner(String... whitelistOfPermittedEmptyTags) {
		// Duplicate names collapse; with no names, every matched empty tag is removed.
		setOfPermittedEmptyTags = new HashSet<String>(Arrays.asList(whitelistOfPermittedEmptyTags));
	}

	public static UnwantedEmptyTagsWithoutAttributesCleaner whitelisting(String... whitelistOfPermittedEmptyTags) {
		return new UnwantedEmptyTagsWithoutAttributesCleaner(whitelistOfPermittedEmptyTags);
	}

	public String clean(String stringToClean) {
		if (StringUtils.isBlank(stringToClean)) {
			return stringToClean;
		}

		StringBuffer sb = new StringBuffer();
		Matcher matcher = EMPTY_TAG_WITHOUT_ATTRIBUTES_PATTERN.matcher(stringToClean);
		// Only one pass is made: for <b><i></i></b>, the inner <i></i> is removed, leaving <b></b>
		// in the result.
		while (matcher.find()) {
			String tagName = matcher.group(1);
			if (!setOfPermittedEmptyTags.contains(tagName)){
				// Kept matches need no action, since the next appendReplacement or appendTail
				// copies them along with the text around them.
				matcher.appendReplacement(sb, "");
			}
		}
		matcher.appendTail(sb);
		return sb.toString();
	}
}
