/*
 * Parses a configuration XML string with SAX into menus, version entries, one message and a map of
 * system flag names to values, which the getters then expose. Each parse creates a new
 * XMLContentHandler. The handler tracks open elements on stacks and writes results straight into
 * the enclosing parser's fields. So one ConfigurationParser instance keeps adding to its lists,
 * map and message text across repeated parse calls. parse passes failures to the caller, while
 * parserUIXML prints them and returns.
 */
package cn.lanvezo.boc.iforex;

import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.component.Message;
import cn.lanvezo.boc.iforex.component.Version;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ConfigurationParser {
	private List<Menu> menuList = new ArrayList<Menu>();
	private List<Version> versionList = new ArrayList<Version>();
	private Message message = new Message();
	/**
	 * Maps each flag element's name attribute to its trimmed text.
	 */
	private Map<String, String> flags = new HashMap<String, String>();
	
	/**
	 * The message strings start empty so that characters() can append text chunks to them without
	 * a null prefix.
	 */
	public ConfigurationParser() {
        this.message.setDate("");
        this.message.setFlag("");
        this.message.setSubject("");
        this.message.setText("");
        this.message.setId(0);
        this.message.setUrl("");
	}
	
	
	   public void parse(String xmlString) throws Exception {
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        // The handler matches on localName, which only a namespace-aware parser fills in.
	        factory.setNamespaceAware(true);
	        SAXParser parser = factory.newSAXParser();
	        XMLReader reader = parser.getXMLReader();
	        reader.setContentHandler(new XMLContentHandler());

	        reader.parse(new InputSource( new StringReader(xmlString) ));
	    }
    
    public List<Version> getVersionList() {
		return this.versionList;
	}
    
    public Message getMessage() {
    	return this.message;
    }
    
    /**
     * toArray copies into new arrays, whereas getVersionList and getFlags return the live
     * collections.
     */
    public Version[] getVersions() {
    	return this.versionList.toArray(new Version[0]);
    }
    
    public Menu[] getMenus() {
    	return this.menuList.toArray(new Menu[0]);
    }
    public Map<String, String> getFlags() {
    	return this.flags;
    }
    
    /**
     * tagStack holds the local names of all open elements. menuStack gets one Menu per element of
     * any kind so it stays in step with tagStack. parentStack holds only the open column menus,
     * which serve as parents for nested columns.
     */
    class XMLContentHandler implements ContentHandler {
        private Menu menu = null;
        private Version version = null;
        private Stack<Menu> parentStack = new Stack<Menu>();
        private Stack<Menu> menuStack = new Stack<Menu>();
        private Stack<String> tagStack = new Stack<String>();
        
        // flags
        private String currentParsingSystemFlagName = "";

		public void characters(char[] ch, int start, int length)
				throws SAXException {
			// SAX may split one text node into several chunks, so date, subject, text and url
			// append each chunk, while id and flag keep only the chunk passed in.
			String value = new String(ch, start, length);
			// tagName is the innermost open element, while contains() checks all ancestors, so
			// message fields match at any depth below message.
			String tagName = tagStack.peek();
			
			if(tagStack.contains("message") && tagName.equals("id")) {
				// Integer.parseInt throws NumberFormatException if the id text is not numeric.
				ConfigurationParser.this.message.setId(Integer.parseInt(value.trim()));
			} 
			
			if(tagStack.contains("message") && tagName.equals("date")) {
				ConfigurationParser.this.message.setDate(ConfigurationParser.this.message.getDate() + value);
			} 
			
			if(tagStack.contains("message") && tagName.equals("subject")) {
				ConfigurationParser.this.message.setSubject(ConfigurationParser.this.message.getSubject() + value);
			} 
			
			if(tagStack.contains("message") && tagName.equals("text")) {
				ConfigurationParser.this.message.setText(ConfigurationParser.this.message.getText() + value);
			} 
			
			if(tagStack.contains("message") && tagName.equals("url")) {
				ConfigurationParser.this.message.setUrl(ConfigurationParser.this.message.getUrl() + value);
			} 
			
			if(tagStack.contains("message") && tagName.equals("flag")) {
				ConfigurationParser.this.message.setFlag(value);
			} 

			// FLAGS BEGIN
			if(tagStack.contains("flags") && tagName.equals("flag") && !"".equals(currentParsingSystemFlagName.trim())) {
				flags.put(currentParsingSystemFlagName, value.trim());
			}
			// FLAGS END
			
		}

		public void endDocument() throws SAXException {
		}

		public void endElement(String uri, String localName, String name)
				throws SAXException {
			// Closing a column first pops it from parentStack, then records its Menu, which is
			// still on top of menuStack until the pop below.
			if(localName.equals("column") && parentStack.size() != 0) 
				parentStack.pop();
			if(localName.equals("column")) {
				// Columns are added when they close, so a nested column appears in menuList before
				// its parent; for example, a child column inside column 1 is added first.
				menuList.add(menuStack.peek());
			}
			// FLAGS BEGIN
			if(tagStack.contains("flags") && localName.equals("flag")) {
				// Clearing the name makes characters() skip a later flag element that has no name
				// attribute.
				this.currentParsingSystemFlagName = "";
			}
			// FLAGS END
			
			tagStack.pop();
			// Each element pops both stacks once, matching the two pushes in startElement.
			menuStack.pop();
		}

		public void endPrefixMapping(String prefix) throws SAXException {
		}

		public void ignorableWhitespace(char[] ch, int start, int length)
				throws SAXException {
		}

		public void processingInstruction(String target, String data)
				throws SAXException {
		}

		public void setDocumentLocator(Locator locator) {
		}

		public void skippedEntity(String name) throws SAXException {
		}

		public void startDocument() throws SAXException {
		}

		public void startElement(String uri, String localName, String name,
				Attributes atts) throws SAXException {
			tagStack.push(localName);
			// Every element pushes onto both stacks, so menuStack and tagStack keep the same size.
			menuStack.push(new Menu());
			
			if(localName.equals("column")) {
				// menu is the object just pushed, so endElement later finds this same object on
				// top of menuStack.
				menu = menuStack.peek();
				Menu parent = null;
				if(parentStack.size() != 0) {
					parent = parentStack.peek();
				}
				
				// Unknown attributes are ignored; numeric ones go through Integer.parseInt and
				// throw NumberFormatException if not numeric.
				for(int i = 0; i != atts.getLength(); i++) {
					String tmpLocalName = atts.getLocalName(i);
					String tmpValue = atts.getValue(i);
					if(tmpLocalName.equals("id")) {
						menu.setId(Integer.parseInt(tmpValue));
					} else if(tmpLocalName.equals("name")) {
						menu.setName(tmpValue);
					} else if(tmpLocalName.equals("fetchSize")) {
						menu.setFetchSize(Integer.parseInt(tmpValue));
					} else if(tmpLocalName.equals("fetchMoreSize")) {
						menu.setFetchMoreSize(Integer.parseInt(tmpValue));
					} else if(tmpLocalName.equals("chargeFlag")) {
						menu.setChargeFlag(Integer.parseInt(tmpValue));
					} else if(tmpLocalName.equals("currentCharge")) {
						menu.setCurrentCharge(Integer.parseInt(tmpValue));
					}
				}
				// Child lists stay null; the tree is carried only by each menu's parent link,
				// which is null for a top-level column.
				menu.setChildMenus(null);
				menu.setParentMenu(parent);
				parentStack.push(menu);
			} 
			// A version element counts only inside an open versions element; entries are appended
			// in document order.
			if(localName.equals("version") && tagStack.contains("versions")) {
				version = new Version();
				for(int i = 0; i < atts.getLength(); i++) {
					String tmpLocalName = atts.getLocalName(i);
					String tmpValue = atts.getValue(i);
					
					if(tmpLocalName.equals("id")) {
						version.setId(tmpValue);
					} else if(tmpLocalName.equals("chargeSupport")) {
						version.setChargeSupport(tmpValue);
					} else if(tmpLocalName.equals("chargeRemindingMsg")) {
						version.setChargeRemindingMsg(tmpValue);
					} else if(tmpLocalName.equals("upgradeRequiredMsg")) {
						version.setUpgradeRequiredMsg(tmpValue);
					} else if(tmpLocalName.equals("upgradeUrlApple")) {
						version.setUpgradeUrlApple(tmpValue);
					} else if(tmpLocalName.equals("upgradeUrlAndroid")) {
						version.setUpgradeUrlAndroid(tmpValue);
					} else if(tmpLocalName.equals("chargeExpiredMsg")) {
						version.setChargeExpiredMsg(tmpValue);
					} else if(tmpLocalName.equals("loginRequiredMsg")) {
						version.setLoginRequiredMsg(tmpValue);
					}
				}
				versionList.add(version);
			}
			
			// FLAGS
			if(tagStack.contains("flags") && localName.equals("flag")) {
				for(int i = 0; i < atts.getLength(); i++) {
					String tmpLocalName = atts.getLocalName(i);
					String tmpValue = atts.getValue(i);
					
					if(tmpLocalName.equals("name")) {
						this.currentParsingSystemFlagName = tmpValue;
					} 
				}
			}
		}

		public void startPrefixMapping(String prefix, String uri)
				throws SAXException {
		}
    
    }

    
	/**
	 * Works like parse, but prints SAX, parser configuration and IO failures and returns normally,
	 * keeping whatever was parsed before the failure in the fields.
	 */
	public void parserUIXML(String xml){
		//创建一个xml解析工厂
		SAXParserFactory factory=SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			//创建一个解析xml的对象
			XMLReader reader=factory.newSAXParser().getXMLReader();
			//设置文档事件监听器
			reader.setContentHandler(new XMLContentHandler());
			reader.parse(new InputSource(new StringReader(xml)));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
    
}
