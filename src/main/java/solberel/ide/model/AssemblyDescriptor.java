/*
 * Keeps the assembly-descriptor part of ejb-jar.xml as three lists: importEJBXml fills them from
 * the parsed element and printDD writes them back. The JRun-side import and print do nothing,
 * since this section belongs only to the standard descriptor. Adding a permission or a transaction
 * through the add methods notifies the listeners handed over by setModelListeners.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * Holds the assembly-descriptor element of ejb-jar.xml: its security roles,
 * method permissions and container transactions.
 */
public class AssemblyDescriptor implements DeploymentDescriptor {

    private ArrayList securityRoles = new ArrayList();
    private ArrayList methodPermissions = new ArrayList();
    private ArrayList containerTransactions = new ArrayList();

    /**
     * The caller's list is kept, not copied. fireModelChange iterates it, so it must be set before
     * either add method is called.
     */
    private ArrayList modelListeners = null;

    public void setModelListeners(ArrayList modelListeners) {
        this.modelListeners = modelListeners;
    }

    private void fireModelChange(EJBModelEvent e) {
        Iterator iter = modelListeners.iterator();
        while (iter.hasNext()) {
            ((EJBModelListener) iter.next()).modelChanged(e);
        }
    }

    public void printDD(PrintWriter prw) {
        // An empty section is left out entirely rather than written as an empty element.
        if (securityRoles.size() == 0 && methodPermissions.size() == 0 && containerTransactions.size() == 0)
            return;

        // Roles, then permissions, then transactions: the ejb-jar DTD requires this order inside
        // assembly-descriptor.
        prw.println("<assembly-descriptor>");
        Iterator iter = securityRoles.iterator();
        while (iter.hasNext()) {
            ((SecurityRole) iter.next()).printDD(prw);
        }
        iter = methodPermissions.iterator();
        while (iter.hasNext()) {
            ((MethodPermission) iter.next()).printDD(prw);
        }
        iter = containerTransactions.iterator();
        while (iter.hasNext()) {
            ((ContainerTransaction) iter.next()).printDD(prw);
        }
        prw.println("</assembly-descriptor>");
    }

    /**
     * Each call appends to the lists in document order, so importing the same element twice
     * doubles every entry.
     */
    public void importEJBXml(Element element) throws Exception {
        Iterator iter = ParserUtils.getChildrenByTagName(element, "security-role");
        while (iter.hasNext()) {
            SecurityRole newentry = new SecurityRole();
            newentry.importEJBXml((Element) iter.next());
            securityRoles.add(newentry);
        }
        iter = ParserUtils.getChildrenByTagName(element, "method-permission");
        while (iter.hasNext()) {
            MethodPermission newentry = new MethodPermission();
            newentry.importEJBXml((Element) iter.next());
            methodPermissions.add(newentry);
        }
        iter = ParserUtils.getChildrenByTagName(element, "container-transaction");
        while (iter.hasNext()) {
            ContainerTransaction newentry = new ContainerTransaction();
            newentry.importEJBXml((Element) iter.next());
            containerTransactions.add(newentry);
        }
    }

    public void importJRunXml(Element element) throws Exception {
        //ignore
    }

    public void printJRunDD(PrintWriter prw) {
        //ignore
    }

    /**
     * Returns the live list, and changes made through it fire no model event.
     */
    public ArrayList getSecurityRoles() {
        return securityRoles;
    }

    public ArrayList getMethodPermissions() {
        return methodPermissions;
    }

    /**
     * A null permission adds nothing, yet the METHODPERMISSION event is still sent.
     */
    public void addMethodPermission(MethodPermission perm) {
        if (perm != null)
            methodPermissions.add(perm);
        fireModelChange(new EJBModelEvent(EJBModelEvent.METHODPERMISSION));
    }

    public ArrayList getContainerTransactions() {
        return containerTransactions;
    }

    public void addContainerTransaction(ContainerTransaction trans) {
        if (trans != null)
            containerTransactions.add(trans);
        fireModelChange(new EJBModelEvent(EJBModelEvent.CONTAINERTRANSACTION));
    }
}
