/*
 * Stands for one ejb-ref entry of a bean in jrun-ejb-jar.xml. All four DeploymentDescriptor
 * methods are empty, so the entries JRunEjbJarBean creates, stores and prints carry no data.
 */
package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;

import solberel.ide.model.DeploymentDescriptor;

import org.w3c.dom.Element;

/**
 * To represent the jrun-ejb-ref Tag of <code>jrun-ejb-jar.xml</code>
 *
 */
public class JRunEJBReference implements DeploymentDescriptor{


    public void printDD(PrintWriter prw) {
        // Nothing to do.
    }

    public void importEJBXml(Element element) throws Exception {
        // Nothing to do.
    }

    public void importJRunXml(Element element) throws Exception {
        // Nothing to do.
    }

    public void printJRunDD(PrintWriter prw) {
    }

}
