/*
 * Holds one bean's mapping of CMP fields to database columns. importJRunToolXml reads the
 * ejb-name, a db-info string and one cmp-dbcolumn-info string for each field, and hands those
 * strings to CmpDBSource.setAttributes and CmpDBField.setAttributes. printJRunToolDD writes the
 * same tags back, taking the text from dbsource.toString() and from each field's
 * getXmlRepresentation. The DeploymentDescriptor methods do nothing here, so only the two JRunTool
 * methods carry data.
 */
package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.model.CmpDBField;
import solberel.ide.model.CmpDBSource;
import solberel.ide.model.DeploymentDescriptor;
import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;

import org.w3c.dom.Element;

/**
 * To represent the cmpdbmapping tag
 *
 */
public class CmpDbMapping implements DeploymentDescriptor{

    
    /**
     * Written first inside cmpdb-mapping and overwritten on each import.
     */
    private String ejbName = "";                    // Mandatory
    /**
     * Created up front so importJRunToolXml can call setAttributes on it without creating one, and
     * so printJRunToolDD can call toString() on it.
     */
    private CmpDBSource dbsource =  new CmpDBSource ();    
    /**
     * Holds CmpDBField objects only, since printJRunToolDD casts every element to that type.
     */
    private ArrayList cmpDBfields = new ArrayList ();          // zero or more - CmpDBField

    /**
     * To print the <code>ejb-jar.xml</code>
     */
    public void printDD (PrintWriter prw)   {

        // Do nothing
        return ;
    }
    
    /**
     * Imports the <code>ejb-jar.xml</code>
     */
    public void importEJBXml (Element element) throws Exception {
        
        // Do Nothing
    }


    /**
     * Use this method once the model adapts the ejbjar.xml
     * for jrun specific element, import them here.
     */
    public void importJRunXml (Element element) throws Exception {
        // Do Nothing
    }

    public void printJRunDD (PrintWriter prw) {
        // Do Nothing
    }


    /**
     * You should only call this method after evaluating the existence of this
     * object or instance.
     */
    public void importJRunToolXml (Element element) throws Exception {
        
        this.ejbName = ParserUtils.getChildElementData(element, "ejb-name");

        String dbsourceinfo = ParserUtils.getChildElementData(element, "db-info");
        // When Util.isNullString rejects the db-info text, the existing dbsource, with whatever
        // attributes it already had, is kept unchanged.
        if (!Util.isNullString(dbsourceinfo)) {
            this.dbsource.setAttributes(dbsourceinfo);
        }
        
        // Column mappings are appended, not replaced, so importing twice leaves every CmpDBField
        // in the list twice.
        Iterator iter = ParserUtils.getChildrenByTagName(element, "cmp-dbcolumn-info");
        while (iter.hasNext()) {
			Element dbcolElem = (Element) iter.next();
            CmpDBField cmpdbFld = new CmpDBField ();
            String dbcolinfo = ParserUtils.getElementContent(dbcolElem);
            cmpdbFld.setAttributes(dbcolinfo);
            this.cmpDBfields.add(cmpdbFld);
		}
    }
    
    /**
     * Only print the data when you are ready to roll out the code.
     */
    public void printJRunToolDD (PrintWriter prw) {

        prw.println("<cmpdb-mapping>");
        ParserUtils.printTag(prw, "ejb-name", this.ejbName, false);
        // The db-info text is rebuilt from the dbsource object rather than kept as imported, so it
        // reflects any changes made through getCmpDBSource.
        ParserUtils.printTag(prw, "db-info", this.dbsource.toString(), true);
        
        Iterator iter = this.cmpDBfields.iterator();
        while (iter.hasNext()) {
            CmpDBField cmpFld = (CmpDBField) iter.next();
            ParserUtils.printTag(prw, "cmp-dbcolumn-info", cmpFld.getXmlRepresentation(), true);
        }
        
        prw.println("</cmpdb-mapping>");
        
    }
    
    /**
     * Return the associated dbsource.
     */
    public CmpDBSource getCmpDBSource () {
        return this.dbsource;
    }    
    
    /**
     * update the dbinfo for this bean
     */  
    public void setCmpDBSource (CmpDBSource dbsource) {
        // A null source is stored as given, and printJRunToolDD then throws when it calls
        // toString() on it.
        this.dbsource = dbsource;
    }

    /**
     * Return all cmpdb fields associated with this bean.
     */
    public ArrayList getCmpDBFields () {
        return this.cmpDBfields;
    }    
    
    /**
     * update the cmpdbfields for this bean
     */  
    public void setCmpDBFields (ArrayList cmpDBfields) {
        this.cmpDBfields= cmpDBfields;
    }
	
	/**
	 * Returns the ejbName
	 * @return String
	 */
	public String getEjbName() {
		return ejbName;
	}

	/**
	 * Sets the ejbName
	 * @param ejbName The ejbName to set
	 */
	public void setEjbName(String ejbName) {
		this.ejbName = ejbName;
	}
}
