/*
 * Holds the settings shared by every kind of enterprise bean in an EJB deployment descriptor, with
 * concrete subclasses supplying getType. importEJBXml fills the string fields and the six
 * reference lists from a DOM element, and printDD writes them back as XML child elements in a
 * fixed order. The add and remove methods change a list and then fire an EJBModelEvent through the
 * owning EJBProject, so the project given to the constructor must be non-null before any of them
 * is called. equals treats two beans as the same when their class, home, remote and type match.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;
import solberel.ide.util.XMLDocumentException;
import solberel.util.RB;

import org.w3c.dom.Element;

public abstract class EJBean implements DeploymentDescriptor {
	//EJB Constants
	public static final String[] TRANSACTIONTYPES = {"Container","Bean"};
	public static final String[] EJBTYPES = {"Session","Entity","Message-Driven"};

	//String members
	protected String description = "";
	/**
	 * Every string field starts as an empty string rather than null, so a bean that is printed or
	 * tested before any import passes empty values to ParserUtils.printTag and Util.isNullString.
	 */
	protected String displayName = "";
	protected String smallIcon = "";
	protected String largeIcon = "";
	protected String ejbName = "";
	protected String ejbClass = "";
	protected String home = "";
	protected String remote = "";
	protected String localHome = "";
	protected String local = "";

	
	/**
	 * This return true if and only if the local or local home attributes of this
	 * bean have values and are not null strings.
	 */
	public boolean isLocal() {
		// True when either local interface is set, so a bean with only localHome set counts as
		// local; a bean can be both local and remote at once.
		return !Util.isNullString(local) || !Util.isNullString(localHome);
	}
	
	/**
	 * This return true if and only if the home or remote attributes of this
	 * bean have values and are non-null strings.
	 */
	public boolean isRemote() {
		// Same test as isLocal but on home and remote; either one being non-empty is enough.
		return !Util.isNullString(home) || !Util.isNullString(remote);
	}
   
	//list members
	protected ArrayList envEntries = new ArrayList();
	/**
	 * Each raw list holds objects of a single type that are cast when read back; the getters hand
	 * out these live lists, so a caller that changes one directly fires no model event.
	 */
	protected ArrayList ejbRefs = new ArrayList();
	protected ArrayList resourceRefs = new ArrayList();
	protected ArrayList securityRoleRefs = new ArrayList();
	protected ArrayList ejbLocalRefs = new ArrayList();
	/**
	 * Null means the descriptor had no security-identity element; printDD then writes nothing for
	 * it.
	 */
	protected SecurityIdentity securityIdentity = null;
	protected ArrayList resourceEnvRefs = new ArrayList();
	
   //other variables
   protected EJBProject ejbProject = null;


   /**
    * Constructor for EJBean.
    */
   public EJBean(EJBProject proj) {
      super();
      // The project is kept only to route model-change events; every add, remove and refresh call
      // dereferences it.
      ejbProject = proj;
   }

   /**
    * Each refresh method fires one event whose constant names the list that changed, letting
    * listeners refresh only that part.
    */
   public void refreshEnvEntries() {
      ejbProject.fireModelChange(new EJBModelEvent(EJBModelEvent.ENVENTRY));
   }

   public void refreshEJBReferences() {
      ejbProject.fireModelChange(new EJBModelEvent(EJBModelEvent.EJBREF));
   }

   public void refreshResourceReferences() {
      ejbProject.fireModelChange(new EJBModelEvent(EJBModelEvent.RESOURCEREF));
   }

	public void refreshSecurityRoleReferences() {
		ejbProject.fireModelChange(new EJBModelEvent(EJBModelEvent.SECURITYROLEREF));
	}

	public void refreshEJBLocalReferences() {
		ejbProject.fireModelChange(new EJBModelEvent(EJBModelEvent.EJBLOCALREF));
	}

	public void refreshResourceEnvReferences() {
		ejbProject.fireModelChange(new EJBModelEvent(EJBModelEvent.RESOURCEENVREF));
	}

   /**
    * A null entry is ignored, yet the event still fires; duplicates are allowed because
    * ArrayList.add does not check for them.
    */
   public void addResourceEnvReference(ResourceEnvReference entry) {
      if (entry != null) {
         resourceEnvRefs.add(entry);
      }
      this.refreshResourceEnvReferences();
   }

   /**
    * ArrayList.remove drops the first element that the entry's equals matches; if nothing matches
    * the list is unchanged but listeners are still notified.
    */
   public void removeResourceEnvReference(ResourceEnvReference entry) {
      if (entry != null) {
         resourceEnvRefs.remove(entry);
      }
      this.refreshResourceEnvReferences();
   }

	public void addEnvEntry(EnvironmentEntry entry) {
		if (entry != null) {
			envEntries.add(entry);
		}
		this.refreshEnvEntries();
	}

	public void removeEnvEntry(EnvironmentEntry entry) {
		if (entry != null) {
			envEntries.remove(entry);
		}
		this.refreshEnvEntries();
	}

	public void addEJBReference(EJBReference entry) {
		if (entry != null) {
			ejbRefs.add(entry);
		}
		this.refreshEJBReferences();
	}

	public void removeEJBReference(EJBReference entry) {
		if (entry != null) {
			ejbRefs.remove(entry);
		}
		this.refreshEJBReferences();
	}

	public void addResourceReference(ResourceReference entry) {
		if (entry != null) {
			resourceRefs.add(entry);
		}
		this.refreshResourceReferences();
	}

	public void removeResourceReference(ResourceReference entry) {
		if (entry != null) {
			resourceRefs.remove(entry);
		}
		this.refreshResourceReferences();
	}

	public void addSecurityRoleReference(SecurityRoleReference entry) {
		if (entry != null) {
			securityRoleRefs.add(entry);
		}
		this.refreshSecurityRoleReferences();
	}

	public void removeSecurityRoleReference(SecurityRoleReference entry) {
		if (entry != null) {
			securityRoleRefs.remove(entry);
		}
		this.refreshSecurityRoleReferences();
	}

	public void addEJBLocalReference(EJBLocalReference entry) {
		if (entry != null) {
			ejbLocalRefs.add(entry);
		}
		this.refreshEJBLocalReferences();
	}

	public void removeEJBLocalReference(EJBLocalReference entry) {
		if (entry != null) {
			ejbLocalRefs.remove(entry);
		}
		this.refreshEJBLocalReferences();
	}

   /**
    * Linear scan that returns the first environment entry whose name equals the argument, or null
    * when none does; a null argument never matches because String.equals(null) is false.
    */
   public EnvironmentEntry getEnvEntry(String name)
   {
      if (envEntries.size() > 0)	
      {											   
         Iterator iter = envEntries.iterator();
         while (iter.hasNext())
         {
            EnvironmentEntry newentry = (EnvironmentEntry)iter.next();
            if (newentry.getName().equals(name)) { return newentry; }
         }
      }
      return null;
   }

   /**
    * Answers the same question as getEnvEntry(name) != null, with the same first-match name
    * comparison.
    */
   public boolean envEntryExists(String name)
   {
      if (envEntries.size() > 0)	
      {											   
         Iterator iter = envEntries.iterator();
         while (iter.hasNext())
         {
            EnvironmentEntry newentry = (EnvironmentEntry)iter.next();
            if (newentry.getName().equals(name)) { return true; }
         }
      }

      return false;
   }
	

	/**
	 * Matches EJB references by getName; ejb-local-ref and resource-env-ref entries have no such
	 * lookup here.
	 */
	public boolean ejbRefExists(String name)
	{
		if (ejbRefs.size() > 0)
		{
			Iterator iter = ejbRefs.iterator();
			while (iter.hasNext())
			{
				EJBReference newentry = (EJBReference)iter.next();
				if (newentry.getName().equals(name)) { return true; }
			}
		}

		return false;
	}

	/**
	 * Returns whether a resource reference with the given name exists.
	 * @return boolean
	 */
	public boolean resRefExists(String name)
	{
		// Matches on the reference's getName; an empty list skips the loop and returns false.
		if (resourceRefs.size() > 0)
		{
			Iterator iter = resourceRefs.iterator();
			while (iter.hasNext())
			{
				ResourceReference newentry = (ResourceReference)iter.next();
				if (newentry.getName().equals(name)) { return true; }
			}
		}

		return false;
	}

	/**
	 * Unlike the other lookups, security role references are matched on getRoleName rather than
	 * getName.
	 */
	public boolean secroleRefExists(String name)
	{
		if (securityRoleRefs.size() > 0) {
			Iterator iter = securityRoleRefs.iterator();
			while (iter.hasNext()) {
				SecurityRoleReference newentry = (SecurityRoleReference)iter.next();
				if (newentry.getRoleName().equals(name)) { return true; }
			}
		}

		return false;
	}

	/**
	 * Returns the type.
	 * @return String
	 */
	public abstract String getType();

	/**
	 * Returns the description.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the displayName.
	 * @return String
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Returns the ejbClass.
	 * @return String
	 */
	public String getEjbClass() {
		return ejbClass;
	}

	/**
	 * Returns the ejbName.
	 * @return String
	 */
	public String getEjbName() {
		return ejbName;
	}

	/**
	 * Returns the ejbRefs.
	 * @return ArrayList
	 */
	public ArrayList getEjbRefs() {
		return ejbRefs;
	}

	/**
	 * Returns the envEntries.
	 * @return ArrayList
	 */
	public ArrayList getEnvEntries() {
		return envEntries;
	}

	/**
	 * Returns the home.
	 * @return String
	 */
	public String getHome() {
		return home;
	}

	/**
	 * Returns the largeIcon.
	 * @return String
	 */
	public String getLargeIcon() {
		return largeIcon;
	}

	/**
	 * Returns the remote.
	 * @return String
	 */
	public String getRemote() {
		return remote;
	}

	/**
	 * Returns the resourceRefs.
	 * @return ArrayList
	 */
	public ArrayList getResourceRefs() {
		return resourceRefs;
	}

	/**
	 * Returns the securityRoleRefs.
	 * @return ArrayList
	 */
	public ArrayList getSecurityRoleRefs() {
		return securityRoleRefs;
	}

	/**
	 * Returns the smallIcon.
	 * @return String
	 */
	public String getSmallIcon() {
		return smallIcon;
	}

	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the displayName.
	 * @param displayName The displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Sets the ejbClass.
	 * @param ejbClass The ejbClass to set
	 */
	public void setEjbClass(String ejbClass) {
		this.ejbClass = ejbClass;
	}

	/**
	 * Sets the ejbName.
	 * @param ejbName The ejbName to set
	 */
	public void setEjbName(String ejbName) {
		this.ejbName = ejbName;
	}

	/**
	 * Sets the ejbRefs.
	 * @param ejbRefs The ejbRefs to set
	 */
	public void setEjbRefs(ArrayList ejbRefs) {
		this.ejbRefs = ejbRefs;
	}

	/**
	 * Sets the envEntries.
	 * @param envEntries The envEntries to set
	 */
	public void setEnvEntries(ArrayList envEntries) {
		this.envEntries = envEntries;
	}

	/**
	 * Sets the home.
	 * @param home The home to set
	 */
	public void setHome(String home) {
		this.home = home;
	}

	/**
	 * Sets the largeIcon.
	 * @param largeIcon The largeIcon to set
	 */
	public void setLargeIcon(String largeIcon) {
		this.largeIcon = largeIcon;
	}

	/**
	 * Sets the remote.
	 * @param remote The remote to set
	 */
	public void setRemote(String remote) {
		this.remote = remote;
	}

	/**
	 * Sets the resourceRefs.
	 * @param resourceRefs The resourceRefs to set
	 */
	public void setResourceRefs(ArrayList resourceRefs) {
		this.resourceRefs = resourceRefs;
	}

	/**
	 * Sets the securityRoleRefs.
	 * @param securityRoleRefs The securityRoleRefs to set
	 */
	public void setSecurityRoleRefs(ArrayList securityRoleRefs) {
		this.securityRoleRefs = securityRoleRefs;
	}

	/**
	 * Sets the smallIcon.
	 * @param smallIcon The smallIcon to set
	 */
	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}

	/**
	 * Writes only the child elements of a bean; no enclosing element is printed here, so whoever
	 * calls it must write the opening and closing tags around this output. The last printTag
	 * argument is false only for ejb-name and ejb-class.
	 */
	public void printDD(PrintWriter prw) {
		ParserUtils.printTag(prw, "description", description, true);
		ParserUtils.printTag(prw, "display-name", displayName, true);
		ParserUtils.printTag(prw, "small-icon", smallIcon, true);
		ParserUtils.printTag(prw, "large-icon", largeIcon, true);
		ParserUtils.printTag(prw, "ejb-name", ejbName, false);
		ParserUtils.printTag(prw, "home", home, true);
		ParserUtils.printTag(prw, "remote", remote, true);
		ParserUtils.printTag(prw, "local-home", localHome, true);
		ParserUtils.printTag(prw, "local", local, true);
		ParserUtils.printTag(prw, "ejb-class", ejbClass, false);

		// The lists are written in a fixed sequence: env entries, ejb refs, ejb local refs,
		// security role refs, security identity, resource refs, then resource env refs; reordering
		// these blocks changes the element order of the written descriptor.
		Iterator iter = envEntries.iterator();
		while (iter.hasNext()) {
			EnvironmentEntry newentry = (EnvironmentEntry)iter.next();
			newentry.printDD(prw);
		}

		Iterator iter1 = ejbRefs.iterator();
		while (iter1.hasNext()) {
			EJBReference newentry = (EJBReference)iter1.next();
			newentry.printDD(prw);
		}				

		Iterator iter2 = ejbLocalRefs.iterator();
		while (iter2.hasNext()) {
			EJBLocalReference newentry = (EJBLocalReference)iter2.next();
			newentry.printDD(prw);
		}
		
		Iterator iter3 = securityRoleRefs.iterator();	
		while (iter3.hasNext()) {
			SecurityRoleReference newentry = (SecurityRoleReference)iter3.next();
			newentry.printDD(prw);
		}				
	
		if (securityIdentity != null) {				
			securityIdentity.printDD(prw);
		}

		Iterator iter4 = resourceRefs.iterator();
		while (iter4.hasNext()) {
			ResourceReference newentry = (ResourceReference)iter4.next();
			newentry.printDD(prw);
		}				

		Iterator iter5 = resourceEnvRefs.iterator();
		while (iter5.hasNext()) {
			ResourceEnvReference newentry = (ResourceEnvReference)iter5.next();
			newentry.printDD(prw);
		}				
		
	}
	
	/**
	 * Reads children by tag name, so their order in the input does not matter, unlike the fixed
	 * order printDD writes. Parsed entries are appended without clearing the lists first, so
	 * importing into the same bean twice doubles every entry.
	 */
	public void importEJBXml(Element element) throws Exception {
		displayName = ParserUtils.getChildElementData(element,"display-name");
		description = ParserUtils.getChildElementData(element,"description");
		smallIcon = ParserUtils.getChildElementData(element,"small-icon");
		largeIcon = ParserUtils.getChildElementData(element,"large-icon");
		ejbName = ParserUtils.getChildElementData(element,"ejb-name");
		ejbClass = ParserUtils.getChildElementData(element,"ejb-class");
		home = ParserUtils.getChildElementData(element,"home");
		remote = ParserUtils.getChildElementData(element,"remote");
		localHome = ParserUtils.getChildElementData(element,"local-home");
		local = ParserUtils.getChildElementData(element,"local");

		// A child import failure is rethrown as an XMLDocumentException carrying only a localized
		// message built from the original message; entries already added to earlier lists stay in
		// place.
		Iterator iter = ParserUtils.getChildrenByTagName(element,"env-entry");

		while (iter.hasNext()) {
			Element envEntry = (Element)iter.next();
			EnvironmentEntry newentry = new EnvironmentEntry();
			try {
				newentry.importEJBXml(envEntry);
			} catch (Exception e) {
				throw new XMLDocumentException(RB.getString(this, "MODEL_EJBEAN_ENVENTRY_ERROR", e.getMessage()));
			}
			// The entry is added only after its import succeeds, so a failing element never
			// reaches the list.
			envEntries.add(newentry);
		}

		Iterator iter1 = ParserUtils.getChildrenByTagName(element,"ejb-ref");

		while (iter1.hasNext()) {
			Element ejbRef = (Element)iter1.next();
			EJBReference newentry = new EJBReference();
			try {
				newentry.importEJBXml(ejbRef);
			} catch (Exception e) {
				throw new XMLDocumentException(RB.getString(this, "MODEL_EJBEAN_EJBREF_ERROR", e.getMessage())); 
			}
			ejbRefs.add(newentry);
		}				

		Iterator iter2 = ParserUtils.getChildrenByTagName(element,"resource-ref");

		while (iter2.hasNext()) {
			Element resRef = (Element)iter2.next();
			ResourceReference newentry = new ResourceReference();
			try {
				newentry.importEJBXml(resRef);
			} catch (Exception e) {
				throw new XMLDocumentException(RB.getString(this, "MODEL_EJBEAN_RESREF_ERROR", e.getMessage()));
			} 
			resourceRefs.add(newentry);
		}				

		Iterator iter3 = ParserUtils.getChildrenByTagName(element,"security-role-ref");

		while (iter3.hasNext()) {
			Element secRef = (Element)iter3.next();
			SecurityRoleReference newentry = new SecurityRoleReference();
			try {
				newentry.importEJBXml(secRef);
			} catch (Exception e) {
				throw new XMLDocumentException(RB.getString(this, "MODEL_EJBEAN_SECROLEREF_ERROR", e.getMessage())); 
			}
			securityRoleRefs.add(newentry);
		}

		 
		// ejb-local-ref entries are read after security-role-ref, though printDD writes them
		// before it.
		Iterator iter4 = ParserUtils.getChildrenByTagName(element,"ejb-local-ref");

		while (iter4.hasNext()) {
			Element localRef = (Element)iter4.next();
			EJBLocalReference newentry = new EJBLocalReference();
			try {
				newentry.importEJBXml(localRef);
			} catch (Exception e) {
				throw new XMLDocumentException(RB.getString(this, "MODEL_EJBEAN_EJBLOCALREF_ERROR", e.getMessage()));
			} 
        
			ejbLocalRefs.add(newentry);
		}
 
		Iterator iter5 = ParserUtils.getChildrenByTagName(element,"resource-env-ref");

		while (iter5.hasNext()) {
			Element resRef = (Element)iter5.next();
			ResourceEnvReference newentry = new ResourceEnvReference();
			try {
				newentry.importEJBXml(resRef);
			} catch (Exception e) {
				throw new XMLDocumentException(RB.getString(this, "MODEL_EJBEAN_RESENVREF_ERROR", e.getMessage())); 
			}
			resourceEnvRefs.add(newentry);
		}				

		// the security-identity element is optional
		Element secIdentityElem = ParserUtils.getOptionalChild(element, "security-identity");
		
		// When the element is absent the existing securityIdentity is left untouched rather than
		// reset to null.
		if ( secIdentityElem != null) {			
			securityIdentity = new SecurityIdentity();
			try {
			securityIdentity.importEJBXml(secIdentityElem);
			} catch (Exception e) {
				throw new XMLDocumentException(RB.getString(this, "MODEL_EJBEAN_SECIDENTITY_ERROR", e.getMessage()));
			}
		}	
		
	}

	/**
	 * Returns the bean name, so string conversion shows ejb-name rather than the bean class.
	 */
	public String toString() {
		return ejbName;
	}

	/**
	 * Builds a multi-line summary where the label Name shows ejbClass, not ejbName. Because
	 * description defaults to an empty string, the Description line is still printed, with nothing
	 * after the label, unless description was set to null.
	 */
	public String printBeanDetails() {
		StringBuffer strbuf = new StringBuffer();

		strbuf.append("Name: " + ejbClass + Constants.NEWLINE);
		strbuf.append("Type: " + this.getType() + Constants.NEWLINE);
		strbuf.append("Home: " + home + Constants.NEWLINE);
		strbuf.append("Remote: " + remote + Constants.NEWLINE);

		if (description != null) {
			strbuf.append("Description: " + description + Constants.NEWLINE);
		}

		return strbuf.toString();
	}

	/**
	 * Identity rests on ejbClass, home, remote and getType only; ejbName and the reference lists
	 * are ignored. For example, two beans with the same class, home, remote and type but different
	 * ejb-name values compare equal.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof EJBean)) {
			return false;
		}

		EJBean bean = (EJBean)o;

		// An empty ejbClass makes the comparison false even against the same object;
		// Objects.equals lets null home or remote values match each other.
		if (Util.isNullString(this.ejbClass) ||
			!this.ejbClass.equals(bean.getEjbClass()) ||
			!Objects.equals(this.home, bean.getHome()) ||
			!Objects.equals(this.remote, bean.getRemote()) ||
			!this.getType().equals(bean.getType())) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the ejbLocalRefs.
	 * @return ArrayList
	 */
	public ArrayList getEjbLocalRefs() {
		return ejbLocalRefs;
	}

	/**
	 * Sets the ejbLocalRefs.
	 * @param ejbLocalRefs The ejbLocalRefs to set
	 */
	public void setEjbLocalRefs(ArrayList ejbLocalRefs) {
		this.ejbLocalRefs = ejbLocalRefs;
	}

	/**
	 * Returns the securityIdentity.
	 * @return SecurityIdentity
	 */
	public SecurityIdentity getSecurityIdentity() {
		return securityIdentity;
	}

	/**
	 * Sets the securityIdentity.
	 * @param securityIdentity The securityIdentity to set
	 */
	public void setSecurityIdentity(SecurityIdentity securityIdentity) {
		this.securityIdentity = securityIdentity;
	}

	/**
	 * Returns the local.
	 * @return String
	 */
	public String getLocal() {
		return local;
	}

	/**
	 * Returns the localHome.
	 * @return String
	 */
	public String getLocalHome() {
		return localHome;
	}

	/**
	 * Sets the local.
	 * @param local The local to set
	 */
	public void setLocal(String local) {
		this.local = local;
	}

	/**
	 * Sets the localHome.
	 * @param localHome The localHome to set
	 */
	public void setLocalHome(String localHome) {
		this.localHome = localHome;
	}

	/**
	 * Returns the resourceEnvRefs.
	 * @return ArrayList
	 */
	public ArrayList getResourceEnvRefs() {
		return resourceEnvRefs;
	}

	/**
	 * Sets the resourceEnvRefs.
	 * @param resourceEnvRefs The resourceEnvRefs to set
	 */
	public void setResourceEnvRefs(ArrayList resourceEnvRefs) {
		this.resourceEnvRefs = resourceEnvRefs;
	}


	/**
	 * Both JRun-specific hooks do nothing at this level.
	 */
	public void importJRunXml(Element element) throws Exception {}
	public void printJRunDD(PrintWriter prw) {}

}
