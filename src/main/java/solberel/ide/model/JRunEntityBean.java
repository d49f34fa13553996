/*
 * Models an entity bean for the deployment descriptor. importEJBXml reads an entity element into
 * string fields and into the CMP field and query lists, and printDD writes them back as an entity
 * element. Two values pick the CMP parts: the persistence type, checked by isCmp, and the CMP
 * version, checked by isCmp1x. Only a Container bean gets cmp-version, its fields and
 * primkey-field, and only version 2.x adds abstract-schema-name and the queries. addCmpField and
 * removeCmpField announce each change to the owning project as a model event.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;
import solberel.ide.util.XMLDocumentException;
import solberel.util.RB;

import org.w3c.dom.Element;

public class JRunEntityBean extends EJBean 
{
  /**
   * Index 1 is the value isCmp tests for; index 0 is what getPersistentType returns for a
   * null-like stored value.
   */
  public static final String PERSISTENTTYPES[] = { "Bean", "Container" };
  public static final String REENTRANTVALUES[] = { "True", "False" };
  /**
   * CMPVERSIONS[0] is the default for a missing cmp-version and the value isCmp1x tests for; only
   * an exact match with CMPVERSIONS[1] makes importEJBXml read query elements.
   */
  public static final String CMPVERSIONS[] = { "1.x", "2.x" };

  public JRunEntityBean(EJBProject proj) 
  {
    super(proj);
  }

  public String getType() 
  {
    return (EJBTYPES[1]);
  }

  /**
   * Fires the CMP field event even when entry is null and nothing was added.
   */
  public void addCmpField(CMPField entry) 
  {
    if (entry != null) {
      cmpFields.add(entry);
    }
    refreshCmpFields();
  }

  public void removeCmpField(CMPField entry) 
  {
    if (entry != null) {
      cmpFields.remove(entry);
    }
    refreshCmpFields();
  }

  /**
   * Sends a CMPFIELD model event through the owning project; it neither reads nor changes
   * cmpFields.
   */
  public void refreshCmpFields() 
  {
    ejbProject.fireModelChange(new EJBModelEvent(EJBModelEvent.CMPFIELD));
  }

  /**
   * Writes the entity element in a fixed order: identity and class tags, persistence and key tags,
   * the CMP block, the references, the security identity, the resource entries, and last the CMP
   * 2.x queries. persistence-type and reentrant are passed to printTag from the stored fields, not
   * from the defaulting getters.
   */
  public void printDD(PrintWriter prw) 
  {
    Iterator iter;

    prw.println("<entity>");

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
    ParserUtils.printTag(prw, "persistence-type", persistentType, false);
    ParserUtils.printTag(prw, "prim-key-class", primaryKeyClass, false);
    ParserUtils.printTag(prw, "reentrant", reentrant, false);

    // Example: a Container bean with version 1.x writes cmp-version, its cmp-field entries and
    // primkey-field, but not abstract-schema-name. For Bean, or for an unset type that
    // getPersistentType turns into Bean, the whole block is skipped.
    if (isCmp()) 
    {
      ParserUtils.printTag(prw, "cmp-version", cmpVersion, true);
      if (!isCmp1x()) ParserUtils.printTag(prw, "abstract-schema-name", abstractSchemaName, true);
      for (iter = cmpFields.iterator(); iter.hasNext();)
      {
        CMPField newentry = (CMPField) iter.next();
        newentry.printDD(prw);
      }
      ParserUtils.printTag(prw, "primkey-field", primaryKeyField, true);
    }

    for (iter = envEntries.iterator(); iter.hasNext();) 
    {
      EnvironmentEntry newentry = (EnvironmentEntry) iter.next();
      newentry.printDD(prw);
    }

    for (iter = ejbRefs.iterator(); iter.hasNext();) 
    {
      EJBReference newentry = (EJBReference) iter.next();
      newentry.printDD(prw);
    }

    for (iter = ejbLocalRefs.iterator(); iter.hasNext();) 
    { 
      EJBLocalReference newentry = (EJBLocalReference) iter.next();
      newentry.printDD(prw);
    }

    for (iter = securityRoleRefs.iterator(); iter.hasNext();) 
    { 
      SecurityRoleReference newentry = (SecurityRoleReference) iter.next();
      newentry.printDD(prw);
    }

    if (securityIdentity != null) 
    {
      securityIdentity.printDD(prw);
    }

    for (iter = resourceRefs.iterator(); iter.hasNext();) 
    { 
      ResourceReference newentry = (ResourceReference) iter.next();
      newentry.printDD(prw);
    }

    for (iter = resourceEnvRefs.iterator(); iter.hasNext();) 
    { 
      ResourceEnvReference newentry = (ResourceEnvReference) iter.next();
      newentry.printDD(prw);
    }

    // Same condition as the abstract-schema-name tag above, so queries appear only for
    // container-managed 2.x beans.
    if (isCmp() && !isCmp1x()) 
    {
      for (iter = cmpMethods.iterator(); iter.hasNext();)
      {
        CmpMethod newentry = (CmpMethod) iter.next();
        newentry.printDD(prw);
      }
    }

    prw.println("</entity>");
  }

  public void importJRunToolXml(Element element) throws Exception 
  {
  }

  public void printJRunToolDD(PrintWriter prw) 
  {
  }

  /**
   * Loads the shared bean tags through the superclass first, then the entity tags. Parsed CMP
   * fields and queries are appended to the lists already held. A failing child is rethrown as an
   * XMLDocumentException with its message, and this stops the import after any entries added
   * before it.
   */
  public void importEJBXml(Element element) throws Exception 
  {
    super.importEJBXml(element);

    persistentType = ParserUtils.getChildElementData(element, "persistence-type");
    primaryKeyClass = ParserUtils.getChildElementData(element, "prim-key-class");
    reentrant = ParserUtils.getChildElementData(element, "reentrant");
    primaryKeyField = ParserUtils.getChildElementData(element, "primkey-field");
    abstractSchemaName = ParserUtils.getChildElementData(element, "abstract-schema-name");

    cmpVersion = ParserUtils.getChildElementData(element, "cmp-version");
    // An absent cmp-version is stored as 1.x, so cmpVersion is set before the equals call below.
    if (Util.isNullString(cmpVersion)) 
    {
      cmpVersion = CMPVERSIONS[0];
    }

    // cmp-field children are read whatever the persistence type; printDD writes them back only for
    // container-managed beans.
    for (Iterator iter = ParserUtils.getChildrenByTagName(element, "cmp-field"); iter.hasNext();) 
    {
      Element cmpFieldElem = (Element) iter.next();
      CMPField newentry = new CMPField();
      try 
      {
        newentry.importEJBXml(cmpFieldElem);
      } 
      catch (Exception e) 
      {
        throw new XMLDocumentException(
	    RB.getString(this, "MODEL_ENTITYBEAN_CMPFIELD_ERROR", e.getMessage()));
      }
      cmpFields.add(newentry);
    }

    // Queries load only for the exact string 2.x, so a descriptor without cmp-version never loads
    // them.
    if (cmpVersion.equals(CMPVERSIONS[1])) 
    { 
      for (Iterator iter = ParserUtils.getChildrenByTagName(element, "query"); iter.hasNext();) 
      {
        Element queryElem = (Element) iter.next();
        CmpMethod newentry = new CmpMethod();
        try 
        {
          newentry.importEJBXml(queryElem);
        } 
        catch (Exception e) 
        {
          throw new XMLDocumentException(
	      RB.getString(this, "MODEL_ENTITYBEAN_QUERY_ERROR", e.getMessage()));
        }
        cmpMethods.add(newentry);
      }
    }
  }

  /**
   * A new bean starts with Bean persistence and is not container-managed until the type changes.
   */
  private String persistentType = PERSISTENTTYPES[0];
  private String primaryKeyClass = "";
  private String reentrant = "";
  private String primaryKeyField = "";
  private ArrayList cmpFields = new ArrayList();
  private ArrayList cmpMethods = new ArrayList();
  private String abstractSchemaName = "";
  private String cmpVersion = CMPVERSIONS[0];

  public String getPersistentType() 
  {
    if (Util.isNullString(persistentType)) 
    {
      return PERSISTENTTYPES[0];
    }
    return persistentType;
  }

  public void setPersistentType(String persistentType) 
  {
    this.persistentType = persistentType;
  }

  public String getPrimaryKeyClass() 
  {
    return primaryKeyClass;
  }

  public void setPrimaryKeyClass(String primaryKeyClass) 
  {
    this.primaryKeyClass = primaryKeyClass;
  }

  public String getPrimaryKeyField() 
  {
    return primaryKeyField;
  }

  public void setPrimaryKeyField(String primaryKeyField) 
  {
    this.primaryKeyField = primaryKeyField;
  }

  public String getReentrant() 
  {
    if (Util.isNullString(reentrant)) 
    {
      return REENTRANTVALUES[0];
    }
    return reentrant;
  }

  public void setReentrant(String reentrant) 
  {
    this.reentrant = reentrant;
  }

  /**
   * Returns the held list itself, so edits made through it fire no model event.
   */
  public ArrayList getCmpFields() 
  {
    return cmpFields;
  }

  public void setCmpFields(ArrayList cmpFields) 
  {
    this.cmpFields = cmpFields;
  }

  public String getAbstractSchemaName() 
  {
    return abstractSchemaName;
  }

  public void setAbstractSchemaName(String abstractSchemaName) 
  {
    this.abstractSchemaName = abstractSchemaName;
  }

  public String getCmpVersion() 
  {
    return cmpVersion;
  }

  public void setCmpVersion(String cmpVersion) 
  {
    this.cmpVersion = cmpVersion;
  }

  /**
   * True only for a container-managed bean whose version is exactly 1.x. A Bean-persisted bean
   * returns false here too, which is why printDD pairs this check with isCmp.
   */
  public boolean isCmp1x() 
  {
    if (isCmp() && cmpVersion.equals(CMPVERSIONS[0]))
    {
      return true;
    }
    return false;
  }

  /**
   * Goes through getPersistentType, so a null-like stored type counts as Bean and gives false.
   */
  public boolean isCmp() 
  {
    if (getPersistentType().equals(PERSISTENTTYPES[1]))
    {
      return true;
    }
    return false;
  }

  public ArrayList getCmpMethods() 
  {
    return cmpMethods;
  }

  public void setCmpMethods(ArrayList cmpMethods) 
  {
    this.cmpMethods = cmpMethods;
  }

  public void addCmpMethod(CmpMethod meth) 
  {
    if (meth != null) cmpMethods.add(meth);
  }

  public void removeCmpMethod(CmpMethod meth) 
  {
    if (meth != null) cmpMethods.remove(meth);
  }
}
