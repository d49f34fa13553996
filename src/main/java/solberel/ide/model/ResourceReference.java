/*
 * Models one resource-ref entry of ejb-jar.xml: the reference name, the resource type, the
 * res-auth value, the sharing scope and a description. importEJBXml reads all five from the
 * element's children, and printDD writes them back in descriptor order. Every field starts as an
 * empty string rather than null. The two public arrays list the values the descriptor allows for
 * res-auth and res-sharing-scope, but the class checks neither field against them.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * To represent the resource-ref Tag of <code>ejb-jar.xml</code>
 *
 */
public class ResourceReference implements DeploymentDescriptor{

    
	/**
	 * The two values ejb-jar.xml allows for res-auth; auth is not checked against them here, so
	 * any string that is set or imported prints unchanged.
	 */
	public static final String AUTHTYPES[] = {"Application","Container"};
	
	/**
	 * The two values allowed for res-sharing-scope; they are likewise offered to callers and not
	 * enforced by this class.
	 */
	public static final String SHARINGSCOPE_VALUES[] = {"Shareable","Unshareable"};

    /**
     * To print the <code>ejb-jar.xml</code>
     */
    public void printDD(PrintWriter prw) {
        prw.println("<resource-ref>");

        // Output order is description, res-ref-name, res-type, res-auth, res-sharing-scope, so the
        // sharing scope always comes last.
        ParserUtils.printTag(prw, "description", description, true);
        ParserUtils.printTag(prw, "res-ref-name", this.name, false);
        ParserUtils.printTag(prw, "res-type", type, false);
        ParserUtils.printTag(prw, "res-auth", auth, false);
        ParserUtils.printTag(prw, "res-sharing-scope", sharingScope, true);

        prw.println("</resource-ref>");
    }
    
    /**
     * Imports the <code>ejb-jar.xml</code>
     */
    public void importEJBXml(Element element) throws Exception {
        // All five fields are overwritten from the element, so an instance can be imported into
        // again without clearing it first.
        name = ParserUtils.getChildElementData(element, "res-ref-name");
        description = ParserUtils.getChildElementData(element, "description");
        type = ParserUtils.getChildElementData(element, "res-type");
        auth = ParserUtils.getChildElementData(element, "res-auth");
        sharingScope = ParserUtils.getChildElementData(element, "res-sharing-scope");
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
	private String description = "";
	
	/**
	 * Name of the resource variable
	 */
	private String name = "";
	
	/**
	 * Representing the type of resource variable
	 */
	private String type = "";
    
    /**
     * Represent the authentication type 
     */
    private String auth = "";
    
    /**
     * Holds the res-sharing-scope value; neither constructor sets it, so it stays "" until
     * setSharingScope or an import assigns it.
     */
    private String sharingScope = "";

	/**
	 * Constructor for ResourceReference.
	 */
	public ResourceReference() {
		super();
	}

	/**
	 * Constructor for ResourceReference.
	 */
	public ResourceReference(String name, String type, String auth,String description) {
		
		// The arguments come in the order name, type, auth, description; sharingScope keeps its ""
		// default.
		this.name = name;
		this.type = type;
        this.auth = auth;
		this.description = description;
	}
    
    public String getAuth () {
        return this.auth;
    }
    
    public void setAuth (String auth) {
        this.auth = auth;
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
		// The summary leaves out the sharing scope; for example, name "jdbc/DS", type
		// "javax.sql.DataSource", auth "Container" and description "" give "[ Name: jdbc/DS ,
		// type: javax.sql.DataSource , auth: Container , Description:  ] ".
		return ( new StringBuffer ("[ Name: ").append(this.name).append(" , type: ").append(this.type).append(" , auth: ").append(this.auth).append(" , Description: ").append(this.description).append(" ] ").toString());
	}
    
    /**
     * @return Current sharing scope
     */
    public String getSharingScope() {
        return sharingScope;
    }

    /**
     * @param sharingScope Sets the current sharing scope
     */
    public void setSharingScope(String sharingScope) {
        this.sharingScope = sharingScope;
    }

}
