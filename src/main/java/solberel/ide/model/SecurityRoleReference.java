/*
 * Models one security-role-ref entry of ejb-jar.xml: the role name a bean uses, an optional link
 * to a declared role, and a description. importEJBXml reads all three from the element's children.
 * printDD writes them back in the order description, role-name, role-link. All three fields stay
 * null until the three-argument constructor, the setters or an import supplies values.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * To represent the security-role-ref Tag of <code>ejb-jar.xml</code>
 *
 */
public class SecurityRoleReference implements DeploymentDescriptor {


    /**
     * To print the <code>ejb-jar.xml</code>
     */
    public void printDD(PrintWriter prw) {
        prw.println("<security-role-ref>");

		// Output order is description, role-name, role-link, which is the order the deployment
		// descriptor defines for this element.
		ParserUtils.printTag(prw, "description", description, true);
		ParserUtils.printTag(prw, "role-name", roleName, false);
		ParserUtils.printTag(prw, "role-link", roleLink, true);

		prw.println("</security-role-ref>");
	}


	/**
	 * Imports the <code>ejb-jar.xml</code>
	 */
	public void importEJBXml(Element element) throws Exception {
        // All three fields are overwritten from the element's children, so earlier values are
        // never kept.
        description = ParserUtils.getChildElementData(element, "description");
        roleName = ParserUtils.getChildElementData(element, "role-name");
        roleLink = ParserUtils.getChildElementData(element, "role-link");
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
	 * The description to role	
	 */
	private String description = null;

	/**
	 * Name of the role
	 */
	private String roleName = null;
	
	/**
	 * Actual link to role in "security-role" Tag
	 */
	private String roleLink = null;

	/**
	 * Constructor for SecurityRoleReference.
	 */
	public SecurityRoleReference() {
		// All three fields keep their null defaults until they are set.
		super();
	}

	/**
	 * Constructor for SecurityRoleReference.
	 */
	public SecurityRoleReference(	String roleName, 
									String roleLink, 
									String description) {
		// The arguments come in the order roleName, roleLink, description, which is not the order
		// printDD writes them in.
		this.roleName = roleName;
		this.roleLink = roleLink;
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
	 * Returns the roleLink.
	 * @return String
	 */
	public String getRoleLink() {
		return roleLink;
	}

	/**
	 * Returns the roleName.
	 * @return String
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the roleLink.
	 * @param roleLink The roleLink to set
	 */
	public void setRoleLink(String roleLink) {
		this.roleLink = roleLink;
	}

	/**
	 * Sets the roleName.
	 * @param roleName The roleName to set
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

}
