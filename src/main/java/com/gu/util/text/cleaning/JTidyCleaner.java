/*
 * Cleans an HTML fragment with JTidy. The fragment is wrapped in a body element and parsed as
 * UTF-8 XHTML into a DOM. The first body element is then serialized back to markup, and a regex
 * strips the body tags to return the repaired inner content. Blank or null input is returned
 * unchanged.
 */
package com.gu.util.text.cleaning;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.tidy.Tidy;

public class JTidyCleaner implements TextCleaner {
	/**
	 * Matches both a self-closed body and one with a closing tag; the $ alternative also accepts
	 * output that ends without a closing tag.
	 */
	private Pattern bodyPattern = Pattern.compile("<body/?>\\s*(.*?)\\s*(?:</body>|$)", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	
	public String clean(String stringToClean){
		if (StringUtils.isBlank(stringToClean)) {
			return stringToClean;
		}
		Tidy tidy = new Tidy();
		tidy.setCharEncoding(org.w3c.tidy.Configuration.UTF8);
		tidy.setXHTML(true);
		tidy.setQuiet(true);
		
		Document document;
        try {
	        // The wrapper makes the fragment parse as body content, and its bytes are encoded as
	        // UTF-8 to agree with the encoding set above.
	        document = tidy.parseDOM(new ByteArrayInputStream(("<body>" + stringToClean + "</body>").getBytes("UTF-8")), null);
        } catch (UnsupportedEncodingException e) {
        	throw new RuntimeException(e);
        }
		
		String fullHTMLtext =  getBodyStringFromDocument(document);
		
		// The serialized text still includes the body tags, or is a self-closed <body/> when nothing is left.
		// Group 1 takes only the inner content, with surrounding whitespace trimmed, and is empty for <body/>.
		Matcher matcher = bodyPattern.matcher(fullHTMLtext);
		matcher.find();
		
		return matcher.group(1);
	}
	

	private String getBodyStringFromDocument(Document d) {
		NodeList bodyElements = d.getDocumentElement().getElementsByTagName("body");
		Element bodyElement = (Element)bodyElements.item(0);
		 
		StringWriter stringWriter = new StringWriter();
		OutputFormat outputFormat = new OutputFormat();
		// Without the declaration, the output holds only the body markup.
		outputFormat.setOmitXMLDeclaration(true);
		XMLSerializer serializer = new XMLSerializer(stringWriter, outputFormat);
		try {
			serializer.asDOMSerializer().serialize(bodyElement);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return stringWriter.toString();
	}
}
