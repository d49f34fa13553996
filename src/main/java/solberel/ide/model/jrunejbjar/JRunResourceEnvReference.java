/*
 * Carries the JNDI name that jrun-ejb-jar.xml binds to a resource-env-ref. importJRunXml reads
 * both names from the JRun element and printJRunDD writes them back. The standard-descriptor
 * methods do nothing.
 */
package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;

import solberel.ide.model.DeploymentDescriptor;
import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * To represent the resource-env-ref Tag of <code>jrun-ejb-jar.xml</code>
 *
 */
public class JRunResourceEnvReference implements DeploymentDescriptor {

    /**
     * Both start as empty strings rather than null.
     */
    private String resourceEnvRefName = "";
    private String jndiName = "";

    public void printDD(PrintWriter prw) {
        // Nothing to do.
    }

    public void importEJBXml(Element element) throws Exception {
        // Nothing to do.
    }

    public void importJRunXml(Element element) throws Exception {
        resourceEnvRefName = ParserUtils.getChildElementData(element, "resource-env-ref-name");
        jndiName = ParserUtils.getChildElementData(element, "jndi-name");
    }

    public void printJRunDD(PrintWriter prw) {
        prw.println("<resource-env-ref>");
        ParserUtils.printTag(prw, "resource-env-ref-name", resourceEnvRefName, false);
        ParserUtils.printTag(prw, "jndi-name", jndiName, false);
        prw.println("</resource-env-ref>");
    }
}
