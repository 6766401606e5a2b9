/*
 * Runs the HTML string given as the first command-line argument through three cleaners in turn and
 * prints each result, labelled with the cleaner's name.
 */
import com.gu.util.text.cleaning.JTidyCleaner;
import com.gu.util.text.cleaning.TagSoupHtmlCleaner;
import com.gu.util.text.cleaning.UnwantedEmptyTagsWithoutAttributesCleaner;

public class CleanHtml {
	public static void main(String[] args) {
		// With no arguments this throws ArrayIndexOutOfBoundsException.
		String html = args[0];
		System.out.println("JTidyCleaner: " + new JTidyCleaner().clean(html));
		System.out.println("TagSoupHtmlCleaner: " + new TagSoupHtmlCleaner().clean(html));
		System.out.println("UnwantedEmptyTagsWithoutAttributesCleaner: " + UnwantedEmptyTagsWithoutAttributesCleaner.whitelisting("br").clean(html));
	}
}
