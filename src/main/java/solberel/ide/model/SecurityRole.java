/*
 * Models one security-role entry of ejb-jar.xml, made of a role name and a description.
 * importEJBXml reads both from the element's children, and printDD writes them back in descriptor
 * order. Both fields start as null, so a fresh instance writes nothing.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * To represent the security-role Tag of <code>ejb-jar.xml</code>
 *
 */
public class SecurityRole implements DeploymentDescriptor {

    private String description;
    private String roleName;
	
	/**
	 * Both fields start as null, so printDD writes nothing until a role name has been set or
	 * imported.
	 */
	public SecurityRole () {
		description = null;
        roleName = null;
	}
	
	public String getDescription (){
		return description;
	}
	
	public void setDescription (String desc){
		this.description = desc;
	}

    public String getRoleName () {
		return roleName;
	}
	
	public void setRoleName (String roleName) {
		this.roleName = roleName;
	}

    /**
     * To print the <code>ejb-jar.xml</code>
     * Only non-empty security roles are printed.
     */
    public void printDD(PrintWriter prw) {
        // Example: a roleName of null or "" writes nothing at all, description included, while
        // "manager" writes a full security-role block.
        if (roleName != null && roleName.length() > 0) {
            prw.println("<security-role>");
            ParserUtils.printTag(prw, "description", description, true);
            ParserUtils.printTag(prw, "role-name", roleName, false);
            prw.println("</security-role>");
        }
	}
	
	/**
	 * Imports the <code>ejb-jar.xml</code>
	 */
	public void importEJBXml(Element element) throws Exception {
	   // Both fields are overwritten from the element's children each time the method is called.
	   roleName = ParserUtils.getChildElementData(element, "role-name");
       description = ParserUtils.getChildElementData(element, "description");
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

}
