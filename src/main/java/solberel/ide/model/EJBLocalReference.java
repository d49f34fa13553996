/*
 * Holds one ejb-local-ref entry as six strings that stay null until set by the constructor, the
 * setters or importEJBXml. importEJBXml fills every field from the child element with the matching
 * tag, and printDD writes them back in a fixed order. The vendor-file methods do nothing, so a
 * reference round-trips only through the standard descriptor.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * The EJBLocalReference class represents the &lt;ejb-local-ref&gt;
 * block for a bean in the deployment descriptor.
 *
 */
public class EJBLocalReference implements DeploymentDescriptor {

    public EJBLocalReference() {
    }

    public EJBLocalReference(String refName, String refType, String localHome,
    							String local, String ejbLink, String description) {
        this.refName = refName;
        this.refType = refType;
        this.localHome = localHome;
        this.local = local;
        this.ejbLink = ejbLink;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEjbLink() {
            return ejbLink;
    }

    public void setEjbLink(String ejbLink) {
        this.ejbLink = ejbLink;
    }

    /**
     * The name and type accessors read and write refName and refType, the values behind
     * ejb-ref-name and ejb-ref-type.
     */
    public String getName() {
        return refName;
    }

    public void setName(String refName) {
        this.refName = refName;
    }

    public String getType() {
            return refType;
    }

    public void setType(String refType) {
        this.refType = refType;
    }

    /**
     * Debug text that lists all six fields; unset ones appear as "null".
     */
    public String toString() {
        return "[ Name: " + refName + "  , type: " + refType + " , localHome: "+localHome
        		+" , local: "+local+" , Link: " +
            ejbLink + " , description: " + description + " ] ";
    }

    /**
     * Tags are written as description, ejb-ref-name, ejb-ref-type, local-home, local and ejb-link,
     * which is the element order the ejb-jar DTD defines for ejb-local-ref.
     */
    public void printDD(PrintWriter prw) {
      prw.println("<ejb-local-ref>");
      ParserUtils.printTag(prw, "description", description, true);
      ParserUtils.printTag(prw, "ejb-ref-name", refName, false);
      ParserUtils.printTag(prw, "ejb-ref-type", refType, false);
      ParserUtils.printTag(prw, "local-home", localHome, false);
      ParserUtils.printTag(prw, "local", local, false);
			ParserUtils.printTag(prw, "ejb-link", ejbLink, true);
			prw.println("</ejb-local-ref>");
    }

    /**
     * Each field is assigned from the child with the matching tag, whatever the order of the
     * children in the XML.
     */
    public void importEJBXml(Element element) throws Exception {

      refName = ParserUtils.getChildElementData(element, "ejb-ref-name");
      description = ParserUtils.getChildElementData(element, "description");
      refType = ParserUtils.getChildElementData(element, "ejb-ref-type");
      localHome = ParserUtils.getChildElementData(element, "local-home");
      local = ParserUtils.getChildElementData(element, "local");
      ejbLink = ParserUtils.getChildElementData(element, "ejb-link");

    }


        
    public void importJRunXml(Element element) throws Exception {
        // no JRun specific stuff for EJB-Local-Refs
    }


    public void printJRunDD(PrintWriter prw) {}


    private String description = null;
    private String refName = null;
    private String refType = null;
    private String localHome = null;
    private String local = null;
    private String ejbLink = null;



	public String getLocal() {
		return local;
	}
	
	public void setLocal(String local) {
		this.local = local;
	}
	
	public String getLocalHome() {
		return localHome;
	}
	
	public void setLocalHome(String localHome) {
		this.localHome = localHome;
	}

}
