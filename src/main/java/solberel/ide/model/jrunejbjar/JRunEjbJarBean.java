/*
 * Base type for the data of one bean in jrun-ejb-jar.xml: its ejb name, JNDI name and transaction
 * domain, two cluster strings, and four lists of reference objects. importJRunXml fills the
 * strings and appends one reference object for each ejb-ref, ejb-local-ref, resource-ref and
 * resource-env-ref child, handing each element to that object's importJRunXml. printJRunDD writes
 * the string tags and then every list entry's printJRunDD, with no enclosing element, so the
 * caller must write the bean's wrapper. Being abstract, it is used through subclasses, which pass
 * the EJBProject to the constructor. The ejb-jar.xml methods printDD and importEJBXml are empty
 * here.
 */
package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.model.DeploymentDescriptor;
import solberel.ide.model.EJBProject;
import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;
import solberel.ide.util.XMLDocumentException;
import solberel.util.RB;

import org.w3c.dom.Element;

/**
 * JRun specific data of a bean in <code>jrun-ejb-jar.xml</code>
 */
public abstract class JRunEjbJarBean  implements DeploymentDescriptor  {

	/** The EJBProject (and thus the EjbJarFile) in which this bean occurs.
	 */
	protected EJBProject ejbProject = null;
	
	/**
	 * Keeps the project reference in the protected field so subclasses can reach it; null is
	 * accepted and stored as given.
	 */
	public JRunEjbJarBean (EJBProject proj) {
		this.ejbProject = proj;
	}

	
	private String jrunEjbName = "";
	private String jrunJndiName = "";
	private String jrunTxDomainName = "";
	
	
	/**
	 * Each list holds a single type: JRunEJBReference, JRunEJBLocalReference,
	 * JRunResourceReference and JRunResourceEnvReference, in that order, because printJRunDD casts
	 * each element to its list's type.
	 */
	private ArrayList jrunEjbRefs	   		= new ArrayList ();
	private ArrayList jrunEjbLocalRefs 		= new ArrayList ();
	private ArrayList jrunResourceRefs 		= new ArrayList ();
	private ArrayList jrunResourceEnvRefs 	= new ArrayList ();
	
	
	
	/* Cluster related data    */

	private String jrunClusterHome = "";
	/**
	 * Like jrunClusterHome, it defaults to "" and is written as an optional tag.
	 */
	private String jrunClusterObject = "";
	

	/**
	 * Use this method once the model adapts the ejbjar.xml
	 * for jrun specific element, import them here.
	 */
    public void importJRunXml (Element element) throws Exception {

        // The string fields are overwritten with the child data, but the four lists below are
        // appended to, so importing twice leaves every reference in them twice.
        jrunEjbName = ParserUtils.getChildElementData(element, "ejb-name");
		jrunJndiName = ParserUtils.getChildElementData(element, "jndi-name");
		jrunTxDomainName = ParserUtils.getChildElementData(element, "tx-domain-name");
        
		
		//Cluster data

		jrunClusterHome = ParserUtils.getChildElementData(element, "cluster-home");
		jrunClusterObject = ParserUtils.getChildElementData(element, "cluster-object");

        // Each ejb-ref child becomes a new JRunEJBReference that imports its own element before it
        // is added.
        Iterator iter = ParserUtils.getChildrenByTagName(element, "ejb-ref");
        while (iter.hasNext()) {
			Element ejbRef = (Element) iter.next();
			JRunEJBReference newentry = new JRunEJBReference ();
			try {
				newentry.importJRunXml(ejbRef);
			} catch (Exception e) {
				// The first failing entry stops the whole import; entries already added, and the
				// strings already read, stay in place, and the cause's message goes into the
				// localized text for this list's key.
				throw new XMLDocumentException ( RB.getString(this, 
													"MODEL_JRUNEJBJAR_EJBREF_ERROR", 
													e.getMessage()));
			}
			jrunEjbRefs.add(newentry);
		}

        // Same pattern for ejb-local-ref, with its own error key.
        Iterator iter1 = ParserUtils.getChildrenByTagName(element, "ejb-local-ref");
        while (iter1.hasNext()) {
			Element localRef = (Element) iter1.next();
			JRunEJBLocalReference newentry = new JRunEJBLocalReference ();
			try {
				newentry.importJRunXml(localRef);
			} catch (Exception e) {
				throw new XMLDocumentException ( RB.getString(this, 
													"MODEL_JRUNEJBJAR_EJBLOCALREF_ERROR", 
													e.getMessage()));
			}
			jrunEjbLocalRefs.add(newentry);
		}
        
        // Same pattern for resource-ref, building JRunResourceReference entries.
        Iterator iter2 = ParserUtils.getChildrenByTagName(element, "resource-ref");
        while (iter2.hasNext()) {
			Element resRef = (Element) iter2.next();
			JRunResourceReference newentry = new JRunResourceReference ();
			try {
				newentry.importJRunXml(resRef);
			} catch (Exception e) {
				throw new XMLDocumentException ( RB.getString(this, 
													"MODEL_JRUNEJBJAR_RESOURCEREF_ERROR", 
													e.getMessage()));
			}
			jrunResourceRefs.add(newentry);
		}

        // Same pattern for resource-env-ref, building JRunResourceEnvReference entries.
        Iterator iter3 = ParserUtils.getChildrenByTagName(element, "resource-env-ref");
        while (iter3.hasNext()) {
			Element resEnvRef = (Element) iter3.next();
			JRunResourceEnvReference newentry = new JRunResourceEnvReference ();
			try {
				newentry.importJRunXml(resEnvRef);
			} catch (Exception e) {
				throw new XMLDocumentException ( RB.getString(this, 
													"MODEL_JRUNEJBJAR_RESENVREF_ERROR", 
													e.getMessage()));
			}
			jrunResourceEnvRefs.add(newentry);
		}
    }

    /**
     * Generates the XML required for the jrun-ejb-jar.xml
     */
    public void printJRunDD(PrintWriter prw) {

		// The output starts with ejb-name, and nothing wraps these tags, so the caller writes the
		// bean's enclosing element.
		ParserUtils.printTag(prw, "ejb-name", jrunEjbName, false);
		
		//if empty jndi-name , set it equal to the ejb name.
		if (Util.isNullString(jrunJndiName)) jrunJndiName = jrunEjbName;
		
		// The fallback above writes into the field itself; for example, with ejb name "OrderBean"
		// and an empty JNDI name, jndi-name OrderBean is printed, and getJRunJndiName returns
		// "OrderBean" from then on.
		ParserUtils.printTag(prw, "jndi-name", jrunJndiName, false);
        ParserUtils.printTag(prw, "tx-domain-name", jrunTxDomainName, true);

		// Cluster data, optional tags
		ParserUtils.printTag(prw, "cluster-home", jrunClusterHome,true);
		ParserUtils.printTag(prw, "cluster-object", jrunClusterObject,true);

		// The lists are written in a fixed order: ejb-ref entries, then ejb-local-ref, then
		// resource-ref, then resource-env-ref, each in insertion order.
		Iterator iter = jrunEjbRefs.iterator();
        while (iter.hasNext()) {
			JRunEJBReference newentry = (JRunEJBReference) iter.next();
			newentry.printJRunDD(prw);
		}

        Iterator iter1 = jrunEjbLocalRefs.iterator();
        while (iter1.hasNext()) {
			JRunEJBLocalReference newentry = (JRunEJBLocalReference) iter1.next();
			newentry.printJRunDD(prw);
		}
        
		Iterator iter2 = jrunResourceRefs.iterator();
        while (iter2.hasNext()) {
			JRunResourceReference newentry = (JRunResourceReference) iter2.next();
			newentry.printJRunDD(prw);
		}

		Iterator iter3 = jrunResourceEnvRefs.iterator();
        while (iter3.hasNext()) {
			JRunResourceEnvReference newentry = (JRunResourceEnvReference) iter3.next();
			newentry.printJRunDD(prw);
		}
    }



	/**
	 * Method addJRunResourceEnvReference.
	 */
	public void addJRunResourceEnvReference(JRunResourceEnvReference entry) {
		// Null entries are ignored; duplicates are kept. The other three lists have no add method
		// here and are changed through their getters or setters.
		if (entry!=null) jrunResourceEnvRefs.add(entry);
	}

	/**
	 * Method removeJRunResourceEnvReference.
	 */
	public void removeJRunResourceEnvReference(JRunResourceEnvReference entry) {
		// Only the first entry equal to the argument is removed.
		if (entry!=null) jrunResourceEnvRefs.remove(entry);
	}
	
	/**
	 * @return String
	 */
	public String getJRunClusterHome() {
		return jrunClusterHome;
	}

	/**
	 * @return String
	 */
	public String getJRunClusterObject() {
		return jrunClusterObject;
	}

	/**
	 * @return ArrayList
	 */
	public ArrayList getJRunEjbLocalRefs() {
		// The getters return the live lists, so changes made through them affect the next
		// printJRunDD.
		return jrunEjbLocalRefs;
	}

	/**
	 * @return ArrayList
	 */
	public ArrayList getJRunEjbRefs() {
		return jrunEjbRefs;
	}

	/**
	 * Returns the jrunJndiName.
	 * @return String
	 */
	public String getJRunJndiName() {
		return jrunJndiName;
	}

	/**
	 * @return ArrayList
	 */
	public ArrayList getJRunResourceEnvRefs() {
		return jrunResourceEnvRefs;
	}

	/**
	 * @return ArrayList
	 */
	public ArrayList getJRunResourceRefs() {
		return jrunResourceRefs;
	}
	
	
	/**
	 * Returns the jrunTxDomainName.
	 * @return String
	 */
	public String getJRunTxDomainName() {
		return jrunTxDomainName;
	}

	/**
	 * Sets the jrunClusterHome.
	 * @param jrunClusterHome The jrunClusterHome to set
	 */
	public void setJRunClusterHome(String jrunClusterHome) {
		this.jrunClusterHome = jrunClusterHome;
	}

	/**
	 * Sets the jrunClusterObject.
	 * @param jrunClusterObject The jrunClusterObject to set
	 */
	public void setJRunClusterObject(String jrunClusterObject) {
		this.jrunClusterObject = jrunClusterObject;
	}

	/**
	 * @param jrunEjbLocalRefs The jrunEjbLocalRefs to set
	 */
	public void setJRunEjbLocalRefs(ArrayList jrunEjbLocalRefs) {
		// The list setters store the given list without copying it; each list must hold only its
		// own reference type, because printJRunDD casts every element.
		this.jrunEjbLocalRefs = jrunEjbLocalRefs;
	}

	/**
	 * @param jrunEjbRefs The jrunEjbRefs to set
	 */
	public void setJRunEjbRefs(ArrayList jrunEjbRefs) {
		this.jrunEjbRefs = jrunEjbRefs;
	}

	/**
	 * Sets the jrunJndiName.
	 * @param jrunJndiName The jrunJndiName to set
	 */
	public void setJRunJndiName(String jrunJndiName) {
		this.jrunJndiName = jrunJndiName;
	}

	/**
	 * @param jrunResourceEnvRefs The jrunResourceEnvRefs to set
	 */
	public void setJRunResourceEnvRefs(ArrayList jrunResourceEnvRefs) {
		this.jrunResourceEnvRefs = jrunResourceEnvRefs;
	}

	/**
	 * @param jrunResourceRefs The jrunResourceRefs to set
	 */
	public void setJRunResourceRefs(ArrayList jrunResourceRefs) {
		this.jrunResourceRefs = jrunResourceRefs;
	}

	/**
	 * Sets the jrunTxDomainName.
	 * @param jrunTxDomainName The jrunTxDomainName to set
	 */
	public void setJRunTxDomainName(String jrunTxDomainName) {
		this.jrunTxDomainName = jrunTxDomainName;
	}


    public void printDD (PrintWriter prw) {
    }    
    
    public void importEJBXml (Element element) throws Exception {
    }    
	
    /**
	 * @return the ejb name
	 */
	public String getEjbName() {
		// Returns the same field that importJRunXml fills from ejb-name and printJRunDD writes,
		// and that the JNDI name falls back to.
		return this.jrunEjbName;
	}

	/**
	 * @param ejbName the ejb name to set
	 */
	public void setEjbName(String ejbName) {
		// Setting the name also changes the JNDI fallback used by the next printJRunDD, but only
		// while the JNDI name is still empty.
		this.jrunEjbName = ejbName;
	}

	
}
