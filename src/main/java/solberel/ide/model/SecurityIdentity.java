/*
 * Models the security-identity element of ejb-jar.xml, which holds either use-caller-identity or a
 * run-as block with a role name and its own description. The boolean useCallerIdentity decides
 * which one printDD writes. importEJBXml sets that boolean from whichever child is present. The
 * role name and the run-as description live in their own fields, apart from the outer description.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * To represent the "security-identity" Tag of <code>ejb-jar.xml</code>
 *
 */
public class SecurityIdentity implements DeploymentDescriptor {

	private String description 		= "";
	private String roleName 		= "";
	private String runAsDescription = "";
	/**
	 * Picks the branch in printDD: when true, only the empty use-caller-identity tag is written,
	 * and roleName and runAsDescription are kept but not printed.
	 */
	private boolean useCallerIdentity	= false; //default is false
	

	public String getDescription (){
		return description;
	}
	
	public void setDescription (String desc){
		this.description = desc;
	}

    /**
     * To print the <code>ejb-jar.xml</code>
     */
    public void printDD(PrintWriter prw) {
		prw.println("<security-identity>");
        ParserUtils.printTag(prw, "description", description, true);
		// Example: useCallerIdentity false with roleName "admin" writes a run-as block holding
		// role-name admin, and setting it to true replaces that block with use-caller-identity.
		if (useCallerIdentity){
			ParserUtils.printEmptyTag(prw,"use-caller-identity");
		}else{
			prw.println("<run-as>");
			ParserUtils.printTag(prw, "description", runAsDescription, true);
			ParserUtils.printTag(prw, "role-name", roleName, false);
			prw.println("</run-as>");
		}
		prw.println("</security-identity>");
	}
	
	/**
	 * Imports the <code>ejb-jar.xml</code>
	 */
	public void importEJBXml(Element element) throws Exception {
        description = ParserUtils.getChildElementData(element, "description");
		// The flag is reset first so that an element without use-caller-identity never keeps a
		// true value left by an earlier import.
		useCallerIdentity = false;  //default is false;
		
		// run-as is checked first, so if an element holds both children the use-caller-identity
		// child is ignored; when run-as is absent, roleName and runAsDescription keep their
		// previous values.
		Element runAsElem = ParserUtils.getOptionalChild(element,"run-as");
		if (runAsElem!=null){
			roleName = ParserUtils.getChildElementData(runAsElem, "role-name");
			runAsDescription = ParserUtils.getChildElementData(runAsElem, "description");
		}else{
			Element useCallerElem = ParserUtils.getOptionalChild(element,"use-caller-identity");
			if (useCallerElem!= null)
				useCallerIdentity = true;
		}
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

	public String getRoleName (){
		return roleName;
	}
	
	public void setRoleName(String roleName){
		this.roleName = roleName;
	}

	public boolean useCallerIdentity (){
		return useCallerIdentity;
	}
	
	public void setUseCallerIdentity (boolean useCallerIdentity){
		this.useCallerIdentity = useCallerIdentity;
	}
	public String getRunAsDescription() {
		return runAsDescription;
	}

	public void setRunAsDescription(String runAsDescription) {
		this.runAsDescription = runAsDescription;
	}

}
