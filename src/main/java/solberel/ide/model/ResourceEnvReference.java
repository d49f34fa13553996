/*
 * Models one resource-env-ref entry of ejb-jar.xml as three strings: a name, a type and a
 * description. importEJBXml fills all three from the element's children. printDD writes them back
 * as description, resource-env-ref-name and resource-env-ref-type. toString gives a one-line
 * bracketed summary. The fields stay null until the three-argument constructor, the setters or an
 * import supplies values.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * To represent the resource-env-ref Tag of <code>ejb-jar.xml</code>
 *
 */
public class ResourceEnvReference implements DeploymentDescriptor{

    /**
     * To print the <code>ejb-jar.xml</code>
     */
    public void printDD(PrintWriter prw) {
        prw.println("<resource-env-ref>");

        // Tags are written in the order the ejb-jar deployment descriptor defines for this
        // element: description first, then name, then type.
        ParserUtils.printTag(prw, "description",description, true);
        ParserUtils.printTag(prw, "resource-env-ref-name", this.name, false);
        ParserUtils.printTag(prw, "resource-env-ref-type", type, false);

        prw.println("</resource-env-ref>");
    }
    
    /**
     * Imports the <code>ejb-jar.xml</code>
     */
    public void importEJBXml(Element element) throws Exception {
        // Each field is overwritten with whatever getChildElementData returns for its child, so a
        // reused instance keeps none of its earlier values.
        name = ParserUtils.getChildElementData(element, "resource-env-ref-name");
        description = ParserUtils.getChildElementData(element, "description");
        type = ParserUtils.getChildElementData(element, "resource-env-ref-type");
    }

    /**
     * Import jrun referred deployment descriptor
     */
    public void importJRunXml(Element element) throws Exception {
        
    }

    /**
     * Generates the XML required for the jrun-ejb-jar.xml
     */
    public void printJRunDD(PrintWriter prw) {
        
    }
	
	/**
	 * The description 
	 */
	private String description = null;
	
	/**
	 * Name of the resource environment reference
	 */
	private String name = null;
	
	/**
	 * Representing the type of the resource environment reference
	 */
	private String type = null;


	/**
	 * Constructor for ResourceEnvReference.
	 */
	public ResourceEnvReference() {
		super();
	}

	/**
	 * Constructor for ResourceEnvReference.
	 */
	public ResourceEnvReference(String name, String type, String description) {
		
		// The arguments come in the order name, type, description, which is not the order printDD
		// writes them in.
		this.name = name;
		this.type = type;
		this.description = description;
	}

	/**
	 * Returns the description.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the type.
	 * @return String
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type.
	 * @param type The type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	public String toString(){
		// Example: name "jms/Q", type "javax.jms.Queue" and description null give "[ Name: jms/Q ,
		// type: javax.jms.Queue , Description: null ] ", because StringBuffer.append writes a null
		// String as the text null.
		return ( new StringBuffer ("[ Name: ").append(this.name).append(" , type: ").append(this.type).append(" , Description: ").append(this.description).append(" ] ").toString());
	}

}
