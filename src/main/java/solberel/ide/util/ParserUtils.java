package solberel.ide.util;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import solberel.util.RB;
import solberel.util.SAXReader;
import solberel.util.XMLReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for parsing an XML Element
 */
public class ParserUtils {
    
    /** JDOM document builder, created on first use */
    private static SAXBuilder builder = null;
    
    /**
     * Return the first child of the given Element that is itself an Element.
     * 
     * @param e The Element
     * @return Element the first child Element, or null if there is none.
     */
    public static Element getChildElement(Element e) {
        NodeList children = e.getChildNodes();
        Element child = null;
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n instanceof Element) {
                child = (Element) n;
                break;
            }
        }
        return child;
    }
    
    /**
     * Obtain the PCDATA (#PCDATA) associated with the tag "name".
     *
     * @param root
     * @param name
     * @return String PCDATA asociated with the tag or null if not found.
     */
    public static String getChildElementData(Element root, String name) {
        NodeList children = root.getChildNodes();
        int len = children.getLength();
        if (len == 0) {
            return null;
        }
        for (int i = 0; i < children.getLength(); i++) {
            Node currentChild = children.item(i);
            if (currentChild != null && currentChild.getNodeType() == Node.
                    ELEMENT_NODE && ((Element) currentChild).getTagName().
                    equals(name)) {
                NodeList nl = currentChild.getChildNodes();
                if (nl.getLength() == 0) {
                    return null;
                }
                Node text = nl.item(0);
                return text == null ? "" : text.getNodeValue();
            }
        }
        return null;
    }

    /**
     * Get all children of a certain tag name.
     *
     * @param element
     * @param tagName the name of the tag.
     * @return Iterator contains the children (Element objects)
     */
    public static Iterator getChildrenByTagName(Element element, String tagName) {
        if (element == null) {
            return null;
        }
        NodeList children = element.getChildNodes();
        ArrayList goodChildren = new ArrayList();
        for (int i = 0; i < children.getLength(); i++) {
            Node currentChild = children.item(i);
            if (currentChild.getNodeType() == Node.ELEMENT_NODE && (
                    (Element) currentChild).getTagName().equals(tagName)) {
                goodChildren.add(currentChild);
            }
        }
        return goodChildren.iterator();
    }

    /**
     * Retrieve a child from an element, specifying the tag name.
     * If no child or multiple children are found with the tag name, an
     * exception is thrown.
     *
     * @param element
     * @param tagName the name of the tag.
     * @return Element the found element; XMLDocumentException is thrown if
     * no child or more than one child had the given tag name.
     */
    public static Element getUniqueChild(Element element, String tagName) throws
            XMLDocumentException {
        final Iterator goodChildren =
                getChildrenByTagName(element, tagName);
        if (goodChildren == null || !goodChildren.hasNext()) {
            throw new XMLDocumentException(
                    RB.getString(ParserUtils.class,
                    "PARSERUTILS_UNIQUECHILD_ERROR", tagName));
        }
        final Element child = (Element) goodChildren.next();
        if (goodChildren.hasNext()) {
            throw new XMLDocumentException(
                    RB.getString(ParserUtils.class,
                    "PARSERUTILS_UNIQUECHILDONLY_ERROR", tagName));
        }
        return child;
    }


    /**
     * Retrieve a child from an element, specifying the tag name.
     * If multiple children are found with the same tag name, an
     * exception is thrown.
     *
     * @param element
     * @param tagName
     * @return Element the found element (null if no child had the given tag name)
     * or XMLDocumentException if more than one child has the given tag name.
     */
    public static Element getOptionalChild(Element element, String tagName)
            throws XMLDocumentException {
        return getOptionalChild(element, tagName, null);
    }


    /**
     * Retrieve a child from an element, specifying the tag name.
     * If multiple children are found with the same tag name, an
     * exception is thrown.
     *
     * @param element
     * @param tagName
     * @param defaultElement the element to return if tag name not found.
     * @return Element the found element or defaultElement if not found
     * or XMLDocumentException if more than one child has the given tag name.
     */
    public static Element getOptionalChild(Element element, String tagName, Element defaultElement)
            throws XMLDocumentException
    {
        final Iterator goodChildren =
                getChildrenByTagName(element, tagName);
        if (goodChildren == null || !goodChildren.hasNext()) {
            return defaultElement;
        }
        final Element child = (Element) goodChildren.next();
        if (goodChildren.hasNext()) {
            throw new XMLDocumentException(
                    RB.getString(ParserUtils.class,
                    "PARSERUTILS_UNIQUECHILDONLY_ERROR", tagName));
        }
        return child;
    }

    /**
     * Get the content inside an element.
     *
     * @param element
     * @return content
     */
    public static String getElementContent(Element element) throws
            XMLDocumentException {
        return getElementContent(element, "");
    }

    /**
     * Get the content inside an element.
     *
     * @param element
     * @return content or defaultStr if the element is null or has no children.
     */
    public static String getElementContent(Element element, String defaultStr)
            throws XMLDocumentException {
        if (element == null) {
            return defaultStr;
        }
        NodeList children = element.getChildNodes();
        if (children.getLength() > 0) {
            String result = "";
            for (int i = 0; i < children.getLength(); i++) {
                if ((children.item(i).getNodeType() == Node.TEXT_NODE) ||
                        (children.item(i).getNodeType() == Node.CDATA_SECTION_NODE)) {
                    result += children.item(i).getNodeValue();
                }
                else if (children.item(i).hasChildNodes()) {
                    result += children.item(i).getTextContent();
                }
            }
            return result;
        }
        return defaultStr;
    }
    
    /**
     * Prints an xml element as tag-value.
     * If the value part is null or empty string and the second argument is
     * true, the tag will not be printed at all.
     * If the second argument is false it will not check for the value.
     *
     * @param prw pw this is the PrintWriter where we print the tags
     * @param tag the name of the element
     * @param value the value of the element
     * @param checknull true/false
     */
    public static void printlnTag(PrintWriter prw, String tag, String value, boolean checknull) {
        if (checknull) {
            if ((value != null) && value.length() > 0) {
                prw.println("<" + tag + ">");
                prw.println(value);
                prw.println("</" + tag + ">");
            }
        }
        else {
            prw.println("<" + tag + ">");
            if (value != null) {
                prw.println(value);
            }
            prw.println("</" + tag + ">");
        }
    }
    
    /**
     * Prints an xml element as tag-value.
     * If the value part is null or empty string and the second argument is
     * true, the tag will not be printed at all.
     * If the second argument is false it will not check for the value.
     *
     * @param prw pw this is the PrintWriter where we print the tags
     * @param tag the name of the element
     * @param value the value of the element
     * @param checknull true/false
     */
    public static void printTag(PrintWriter prw, String tag, String value, boolean checknull) {
        if (checknull) {
            if (!Util.isNullString(value)) {
                prw.print("<" + tag + ">");
                prw.print(value.replace("&", "&amp;").replace("<", "&lt;"));
                prw.println("</" + tag + ">");
            }
        }
        if (!checknull) {
            prw.print("<" + tag + ">");
            if (value != null) {
                prw.print(value.replace("&", "&amp;").replace("<", "&lt;"));
            }
            prw.println("</" + tag + ">");
        }
    }

    /**
     * Prints an empty xml element.
     *
     * @param prw pw this is the PrintWriter where we print the tags
     * @param tag the name of the element
     */
    public static void printEmptyTag(PrintWriter prw, String tag) {
        prw.println("<" + tag + "/>");
    }

    /**
     * Returns an DocumentBuilder and sets the entity resolver.
     *
     * @return DocumentBuilder
     */
    public static DocumentBuilder getEJBDocumentBuilder() throws Exception {
        DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Properties props = new Properties();
        String libDir = System.getProperty("jrun.home") + File.separator + "lib";
        props.setProperty("web-app_2_2.dtd", libDir + File.separator + "web-app_2_2.dtd");
        props.setProperty("application_1_2.dtd", libDir + File.separator + "application_1_2.dtd");
        props.setProperty("application-client_1_2.dtd", libDir + File.separator + "application-client_1_2.dtd");
        props.setProperty("ejb-jar_1_1.dtd", libDir + File.separator + "ejb-jar_1_1.dtd");
        docBuilder.setEntityResolver(new solberel.util.SAXReader(props));
        return docBuilder;
    }
    
    
    public static void indent(File xmlFile) {
        try {
            if (builder == null) {
                 XMLReader reader = new XMLReader();
                 reader.addDtdMapping("-//Macromedia, Inc.//DTD jrun-ejb-jar 4.0//EN", "META-INF/jrun-ejb-jar.dtd");
                 reader.addDtdMapping("-//Macromedia, Inc.//DTD jrun-ejb-tool 4.0//EN", "META-INF/jrun-ejb-tool.dtd");
                 builder = new SAXBuilder(); 
                 builder.setEntityResolver(reader);
            }
            File resXmlFile = File.createTempFile(xmlFile.getName(), ".tmp");
            Document doc = builder.build(xmlFile); 
                 
            XMLOutputter outputter = new XMLOutputter("   ", true);
            outputter.setTextNormalize(true);
            try (FileWriter out = new FileWriter(resXmlFile)) {
                outputter.output(doc, out);
            }
            
            Util.copyFile(resXmlFile, xmlFile);
            resXmlFile.delete();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void main(String arg[]) {
        File srcXmlFile = new File("C:\\projects\\wizardexamples\\cmp40\\src\\META-INF\\jrun-ejb-jar.xml");
        
        indent(srcXmlFile);
    }
}
