/*
 * Stands for one ejb-local-ref entry of a bean in jrun-ejb-jar.xml. Every DeploymentDescriptor
 * method here has an empty body. JRunEjbJarBean therefore creates, stores and visits one of these
 * for each child element, but none of the element's content is read or written.
 */
package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;

import solberel.ide.model.DeploymentDescriptor;

import org.w3c.dom.Element;

/**
 * To represent the jrun-ejb-local-ref Tag of <code>jrun-ejb-jar.xml</code>
 *
 */
public class JRunEJBLocalReference implements DeploymentDescriptor{


    public void printDD(PrintWriter prw) {
        // Nothing to do.
    }

    public void importEJBXml(Element element) throws Exception {
        // Nothing to do.
    }

    /**
     * Import jrun referred deployment descriptor
     */
    public void importJRunXml(Element element) throws Exception{
        // Nothing to do.
    }
    /**
     * Generates the XML required for the jrun-ejb-jar.xml
     */
    public void printJRunDD(PrintWriter prw) {

    }

}
