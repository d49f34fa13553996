/*
 * Models one ejb-relation entry of the EJB 2.0 descriptor, made of a description, a name and its
 * relationship roles. It reads these from XML and writes them back through ParserUtils and each
 * EJBRelationshipRole.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.XMLDocumentException;
import solberel.util.RB;

import org.w3c.dom.Element;

public class EJBRelation implements DeploymentDescriptor {
    private String description = "";
    private String name = "";
    /**
     * Roles are kept in document order and printed in that same order.
     */
    private ArrayList relationshipRoles = new ArrayList();
    
    /**
     * Writes the description and name first, then each role in list order, all inside the
     * ejb-relation element.
     */
    public void printDD(PrintWriter prw) {
        prw.println("<ejb-relation>");
        ParserUtils.printTag(prw, "description", description, true);
        ParserUtils.printTag(prw, "ejb-relation-name", name, true);

        Iterator iter = relationshipRoles.iterator();
        EJBRelationshipRole newentry = null;
        while (iter.hasNext()) {
            newentry = (EJBRelationshipRole) iter.next();
            newentry.printDD(prw);
        }
            
        prw.println("</ejb-relation>");
    }

    /**
     * Roles are appended without clearing the list, so importing twice keeps both sets. A failing
     * role aborts the import with an XMLDocumentException and is not added.
     */
    public void importEJBXml(Element element) throws Exception {
        description = ParserUtils.getChildElementData(element, "description");
        name = ParserUtils.getChildElementData(element, "ejb-relation-name");
        
        Iterator iter = ParserUtils.getChildrenByTagName(element, "ejb-relationship-role");
        while (iter.hasNext()) {
            Element roleElem = (Element)iter.next();
            EJBRelationshipRole newentry = new EJBRelationshipRole();
            try{
                newentry.importEJBXml(roleElem);
            } catch (Exception e) {
                throw new XMLDocumentException(RB.getString(this, "MODEL_EJBRELATION_ROLE_ERROR", e.getMessage()));
            }
            this.relationshipRoles.add(newentry);
        }
    }

    /**
     * Both JRun methods are empty: importing leaves the relation unchanged and printing writes
     * nothing.
     */
    public void importJRunXml(Element element) throws Exception {
        //ignore
    }

    public void printJRunDD(PrintWriter prw) {
        //ignore
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public ArrayList getRelationshipRoles() {
        return this.relationshipRoles;
    }

    public void setRelationshipRoles(ArrayList relationshipRoles) {
        this.relationshipRoles = relationshipRoles;
    } 

}
