/*
 * Holds the JRun binding of a resource-ref: the reference name, its JNDI name, and an optional
 * user and password. importJRunXml reads them and printJRunDD writes them in the same order. The
 * ejb-jar.xml methods do nothing, because this data belongs only to the JRun descriptor.
 */
package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;

import solberel.ide.model.DeploymentDescriptor;
import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * To represent the resource-ref Tag of <code>jrun-ejb-jar.xml</code>
 *
 */
public class JRunResourceReference implements DeploymentDescriptor {

    /**
     * All four start as empty strings rather than null.
     */
    private String resRefName = "";
    private String jndiName = "";
    private String user = "";
    private String password = "";

    public void printDD(PrintWriter prw) {
        // Nothing to do.
    }

    public void importEJBXml(Element element) throws Exception {
        // Nothing to do.
    }

    public void importJRunXml(Element element) throws Exception {
        resRefName = ParserUtils.getChildElementData(element, "res-ref-name");
        jndiName = ParserUtils.getChildElementData(element, "jndi-name");
        user = ParserUtils.getChildElementData(element, "user");
        password = ParserUtils.getChildElementData(element, "password");
    }

    public void printJRunDD(PrintWriter prw) {
        prw.println("<resource-ref>");
        ParserUtils.printTag(prw, "res-ref-name", resRefName, false);
        ParserUtils.printTag(prw, "jndi-name", jndiName, false);
        ParserUtils.printTag(prw, "user", user, true);
        ParserUtils.printTag(prw, "password", password, true);
        prw.println("</resource-ref>");
    }
}
