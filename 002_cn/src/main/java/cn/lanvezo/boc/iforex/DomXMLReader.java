/*
 * Reads menus from an XML stream with DOM: every element named columns anywhere under the root
 * becomes one Menu, built from its id, name, fetchSize and fetchMoreSize attributes. Child name
 * and age elements, read afterwards, overwrite the name and id. The stream is closed on every
 * path. If a failure occurs, the list built up to that point is returned.
 */
package cn.lanvezo.boc.iforex;

import cn.lanvezo.boc.iforex.component.Menu;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomXMLReader {
    public static List<Menu> readXML(InputStream inStream){
    	List<Menu> menus=new ArrayList<Menu>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try{
        	DocumentBuilder builder = factory.newDocumentBuilder();
        	Document dom =builder.parse(inStream);
        	Element root=dom.getDocumentElement();
        	NodeList items = root.getElementsByTagName("columns");
        	for(int i = 0;i < items.getLength();i++){
        		Menu menu=new Menu();
        		Element columnNode = (Element)items.item(i);
        		// A missing attribute reads as an empty string, which Integer.parseInt rejects;
        		// the catch below then stops the loop at this element.
        		menu.setId(Integer.parseInt(columnNode.getAttribute("id")));
        		menu.setName(columnNode.getAttribute("name"));
        		menu.setFetchSize(Integer.parseInt(columnNode.getAttribute("fetchSize")));
        		menu.setFetchMoreSize(Integer.parseInt(columnNode.getAttribute("fetchMoreSize")));
        		NodeList childsNodes = columnNode.getChildNodes();
        		
        		for(int j=0;j<childsNodes.getLength();j++){
					 Node node = childsNodes.item(j); 
					 if(node.getNodeType() == Node.ELEMENT_NODE){
						 Element childNode = (Element) node; 
						 if("name".equals(childNode.getNodeName())){
							 menu.setName(childNode.getFirstChild().getNodeValue());
						 }else if("age".equals(childNode.getNodeName())){
							 // new Short accepts only values from -32768 to 32767; the result is
							 // unboxed and widened for setId.
							 menu.setId(new Short(childNode.getFirstChild().getNodeValue()));
						 }
					
					 }
				 }
        		menus.add(menu);
        	}
        	return menus;
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	// The stream is closed even after success, so callers cannot read from it afterwards.
        	try {
        		inStream.close();
        	} catch (IOException ioe) {
        		ioe.printStackTrace();
        	}
        }
    	return menus;
    }
}
