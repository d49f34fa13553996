/*
 * Holds the list of EJBRelation entries for the relationships element of ejb-jar.xml. importEJBXml
 * reads the description and builds one EJBRelation for each ejb-relation child, handing each child
 * element to that relation's own importEJBXml. printDD writes the wrapper, then the description,
 * then each relation's printDD in list order. The list is shared with callers through
 * getEjbRelations and setEjbRelations, so any change made through them shows up in the next print.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.XMLDocumentException;
import solberel.util.RB;

import org.w3c.dom.Element;

/**
 * To represent the relationships Tag of <code>ejb-jar.xml</code>
 */
public class Relationships implements DeploymentDescriptor {

    /**
     * The description
     */
    private String description = "";
    /**
     * The list of EJB relationships
     */
    private ArrayList ejbRelations = new ArrayList();
    

    /**
     * Add a new EJBRelation.
     */
    public void addEjbRelation(EJBRelation relation) {
        // Null relations are dropped so the print loop never casts or calls on null; duplicates
        // are kept and print twice.
        if (relation != null) 
        	ejbRelations.add(relation);
    }

    /**
     * Remove an EJBRelation.
     */
    public void removeEjbRelation(EJBRelation relation) {
        // ArrayList.remove drops only the first entry equal to the argument; a null argument or an
        // absent relation leaves the list unchanged.
        if (relation != null) 
        	ejbRelations.remove(relation);
    }

    /**
     * To print the <code>ejb-jar.xml</code>
     */
    public void printDD(PrintWriter prw) {
        // With no relations nothing is written, not even the description, so the output never
        // holds a relationships element without an ejb-relation.
        if (ejbRelations.size() == 0)
        	return;

        prw.println ("<relationships>");

        // The description is written before any relation so that it comes first inside the
        // element.
        ParserUtils.printTag(prw, "description",description, true);

        Iterator iter = ejbRelations.iterator();
        while (iter.hasNext()) {
			EJBRelation newentry =(EJBRelation) iter.next();
			newentry.printDD(prw);
		}
        
        prw.println ("</relationships>");
    }

    /**
     * Imports the <code>ejb-jar.xml</code>
     */
    public void importEJBXml(Element element) throws Exception {
        // The description is overwritten, but relations are appended to the existing list, so
        // importing twice into one instance leaves every relation in it twice.
        description = ParserUtils.getChildElementData(element, "description");
        Iterator iter = ParserUtils.getChildrenByTagName(element, "ejb-relation");
        while (iter.hasNext()) {
            Element ejbRel = (Element) iter.next();
			EJBRelation newentry = new EJBRelation();
			try {
				newentry.importEJBXml(ejbRel);
			} catch (Exception e) {
				// The first relation that fails stops the import; relations already added stay in
				// the list, and the cause's message is passed to RB to build the localized error
				// text.
				throw new XMLDocumentException ( RB.getString(this, "MODEL_RELATIONSHIPS_EJBRELATION_ERROR", e.getMessage()));
			}
			// A relation is added only after its own import has succeeded.
			ejbRelations.add(newentry);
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

	/**
	 * Method getEjbRelations.
	 * @return ArrayList
	 */
	public ArrayList getEjbRelations() {
		return ejbRelations;
	}

	/**
	 * Sets the ejbRelations.
	 * @param ejbRelations The ejbRelations to set
	 */
	public void setEjbRelations(ArrayList ejbRelations) {
		// The list is stored as given, not copied; printDD casts every element to EJBRelation, and
		// a null list makes printDD throw on size().
		this.ejbRelations = ejbRelations;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description 
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
