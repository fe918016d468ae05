/*
 * Loads the bundled asset text/data.xml into a DOM tree once, in the constructor, then answers
 * index lookups over the h elements in document order. The getters return a list of every name,
 * one name, or one body text, and index i means the same element in all three.
 */
package heb.apps.orothateshuva;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TextXmlParser {
	
	private static final String TAG_NAME = "h";
	
	private Document doc;
	
	public TextXmlParser(Context c){
		
		try {
			InputStream is = c.getAssets().open("text/data.xml");
		
		try {
			// A parse or configuration error is only printed, so doc stays null and any getter
			// called afterwards throws a NullPointerException.
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			is.close();
		}
		
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		
	}
	
	
	public List<String> getNames() {

		List<String> names = new ArrayList<String>();

		NodeList nList = doc.getElementsByTagName(TAG_NAME);
		for (int i = 0; i < nList.getLength(); i++) {
			// The name is the text of the element's first attribute, item(0) of its attribute map.
			names.add(nList.item(i).getAttributes().item(0).getTextContent());
		}
		
		return names;
	}
	

	public String getName(int index) {

		NodeList nList = doc.getElementsByTagName(TAG_NAME);
		return nList.item(index).getAttributes().item(0).getTextContent();

	}
	
	public String getText(int index){
		
	NodeList nList = doc.getElementsByTagName(TAG_NAME);
	Element eElement = (Element) nList.item(index); 
	// getTextContent joins the text of every descendant node, so any nested markup inside an h
	// element is flattened into one string.
	return eElement.getTextContent();
	
	}
}
