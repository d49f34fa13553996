/*
 * Models one container-transaction: a transaction attribute and the EJBMethod entries it covers.
 * Entries are added by importEJBXml or addMethod and written by printDD, while the JRun-side
 * methods do nothing.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * Holds a container-transaction deployment descriptor element: the methods
 * that run under one transaction attribute.
 */
public class ContainerTransaction implements DeploymentDescriptor {

    /**
     * The six trans-attribute values that the EJB specification defines.
     */
    public static final String[] TRANSACTIONATTRIBUTES = {"Required", "RequiresNew", "Mandatory",
                                                          "Supports", "NotSupported", "Never"};

    private String description = null;
    private ArrayList methods = new ArrayList();
    private String transactionAttribute = null;

    public void printDD(PrintWriter prw) {
        // A transaction with no methods is skipped, since the ejb-jar DTD needs at least one
        // method in a container-transaction.
        if (methods.size() <= 0)
            return;

        prw.println("<container-transaction>");
        ParserUtils.printTag(prw, "description", description, true);
        Iterator iter = methods.iterator();
        while (iter.hasNext()) {
            ((EJBMethod) iter.next()).printDD(prw);
        }
        // trans-attribute follows the methods, as the element order requires.
        ParserUtils.printTag(prw, "trans-attribute", transactionAttribute, false);
        prw.println("</container-transaction>");
    }

    public void importEJBXml(Element element) throws Exception {
        description = ParserUtils.getChildElementData(element, "description");
        transactionAttribute = ParserUtils.getChildElementData(element, "trans-attribute");
        // The description and attribute are replaced, while method entries are appended in
        // document order.
        Iterator iter = ParserUtils.getChildrenByTagName(element, "method");
        while (iter.hasNext()) {
            EJBMethod newentry = new EJBMethod();
            newentry.importEJBXml((Element) iter.next());
            methods.add(newentry);
        }
    }

    public void importJRunXml(Element element) throws Exception {
        //ignore
    }

    public void printJRunDD(PrintWriter prw) {
        //ignore
    }

    public ArrayList getMethods() {
        return methods;
    }

    public void addMethod(EJBMethod meth) {
        // A null method is ignored.
        if (meth != null)
            methods.add(meth);
    }

    public String getTransactionAttribute() {
        return transactionAttribute;
    }

    public void setTransactionAttribute(String transactionAttribute) {
        this.transactionAttribute = transactionAttribute;
    }
}
