/*
 * Repairs HTML with TagSoup. The SAX parser feeds a JDOM SAXHandler, and the root content of the
 * resulting document is written out in raw form. A regex then returns what lies inside the body
 * tags. Any parse or output failure is rethrown as a RuntimeException.
 */
package com.gu.util.text.cleaning;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ccil.cowan.tagsoup.Parser;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXHandler;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

public class TagSoupHtmlCleaner implements TextCleaner {
	/**
	 * Unlike the JTidy pattern, this one allows attributes on the body tag but needs an explicit
	 * closing tag.
	 */
	private Pattern bodyPattern = Pattern.compile("<body.*?>\\s*(.*?)\\s*</body>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

	public String clean(String stringToClean) {
		Parser tagsoupParser = new Parser();
		SAXHandler documentHandler = new SAXHandler();
		tagsoupParser.setContentHandler(documentHandler);
		try {
			tagsoupParser.parse(inputSourceFor(stringToClean));
			Document document = documentHandler.getDocument();
			return getInternalTextFromBodyElement(document);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private String getInternalTextFromBodyElement(Document doc) throws IOException {
		Element rootElement = doc.getRootElement();
		// Raw format keeps whitespace as parsed, and expanding empty elements writes an empty body
		// as <body></body>, the form the pattern needs.
		XMLOutputter xmlOutputter = new XMLOutputter(Format.getRawFormat()
						.setExpandEmptyElements(true));
		StringWriter stringWriter = new StringWriter();
		// This writes the root's children, body tag included, so the pattern below must strip that
		// tag. Input with only head-level markup gives no body, and so an empty string.
		xmlOutputter.outputElementContent(rootElement, stringWriter);
		String bodyText = stringWriter.toString();
		
		Matcher matcher = bodyPattern.matcher(bodyText);
		
		return matcher.find() ? matcher.group(1) : "";
	}

	private InputSource inputSourceFor(String commentBody) {
		return new InputSource(new StringReader(commentBody));
	}
}
