package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * Holds an EJBReference deployment descriptor element.
 */


public class EJBReference implements DeploymentDescriptor {

    /** The description. */
    private String description = null;

    /** The ref name. */
    private String refName = null;

    /** The ref type. */
    private String refType = null;

    /** The home. */
    private String home = null;

    /** The remote. */
    private String remote = null;

    /** The ejb link. */
    private String ejbLink = null;


    /**
     * Default constructor.
     */
    public EJBReference() {
    }

    /**
     * Constructs an Reference pre-configured with the supplied information.
     *
     * @param refName the ref name
     * @param refType the ref type
     * @param home the home
     * @param remote the remote
     * @param ejbLink the ejb link
     * @param description the description
     */
    public EJBReference(String refName, String refType, String home, String remote, String ejbLink, String description) {
        this.refName = refName;
        this.refType = refType;
        this.home = home;
        this.remote = remote;
        this.ejbLink = ejbLink;
        this.description = description;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     *
     * @param description the new description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the ejb link.
     *
     * @return the ejb link
     */
    public String getEjbLink() {
        return ejbLink;
    }

    /**
     * Sets the ejb link.
     *
     * @param ejbLink the new ejb link
     */
    public void setEjbLink(String ejbLink) {
        this.ejbLink = ejbLink;
    }

    /**
     * Gets the home.
     *
     * @return the home
     */
    public String getHome() {
        return home;
    }

    /**
     * Sets the home.
     *
     * @param home the new home
     */
    public void setHome(String home) {
        this.home = home;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getName() {
        return refName;
    }

    /**
     * Sets the name.
     *
     * @param refName the new name
     */
    public void setName(String refName) {
        this.refName = refName;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public String getType() {
        return refType;
    }

    /**
     * Sets the type.
     *
     * @param refType the new type
     */
    public void setType(String refType) {
        this.refType = refType;
    }

    /**
     * Gets the remote.
     *
     * @return the remote
     */
    public String getRemote() {
        return remote;
    }

    /**
     * Sets the remote.
     *
     * @param remote the new remote
     */
    public void setRemote(String remote) {
        this.remote = remote;
    }

    /**
     * toString Overloading of Object.toString() used to display the Reference.
     *
     * @return A String, formatted output used for display purposes.
     */
    public String toString() {
        return new StringBuffer().append("[ Name: ").
               append(refName).
               append("  , type: ").
               append(refType).
               append(" , home: ").
               append(home).
               append(" , remote: ").
               append(remote).
               append(" , Link: ").
               append(ejbLink).
               append(" , description: ").
               append(description).
	       append(" ] ").toString();
    }

    /**
     * printDD Overridden method that prints the Deployment Descriptor to the PrintWriter.
     *                 Reference.printDD() prints the tag and all subelements to the
     *                 PrintWriter.
     * @param prw A PrintWriter to print the deployment descriptor to.
     */
    public void printDD(PrintWriter prw)  {

        prw.println("<ejb-ref>");
        ParserUtils.printTag(prw, "description", description, true);
        ParserUtils.printTag(prw, "ejb-ref-name", refName, false);
        ParserUtils.printTag(prw, "ejb-ref-type", refType, false);
        ParserUtils.printTag(prw, "home", home, false);
        ParserUtils.printTag(prw, "remote", remote, false);
        ParserUtils.printTag(prw, "ejb-link", ejbLink, true);
        prw.println("</ejb-ref>");

    }

    /**
     * Overridden method that extracts the ejb-ref information from the XML element
     * fragment passed in.
     *
     * @param element the element
     *
     * @throws Exception the exception
     */
    public void importEJBXml(Element element) throws Exception {
        refName = ParserUtils.getChildElementData(element, "ejb-ref-name");
        description = ParserUtils.getChildElementData(element, "description");
        refType = ParserUtils.getChildElementData(element, "ejb-ref-type");
        home = ParserUtils.getChildElementData(element, "home");
        remote = ParserUtils.getChildElementData(element, "remote");
        ejbLink = ParserUtils.getChildElementData(element, "ejb-link");
    }
    
    public void importJRunXml(Element element) throws Exception {
        //ignore
    }

    public void printJRunDD(PrintWriter prw) {
        //ignore
    }
}
