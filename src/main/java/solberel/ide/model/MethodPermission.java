/*
 * Models a method permission. importEJBXml collects the description, the role names and the
 * EJBMethod entries from a method-permission element, and printDD writes them back in that order.
 * A permission with no methods produces no output, whatever roles it lists.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.XMLDocumentException;
import solberel.util.RB;

import org.w3c.dom.Element;

public class MethodPermission implements DeploymentDescriptor 
{
  public MethodPermission() 
  {
  }

  public void printDD(PrintWriter prw) 
  {
    Iterator iter;
    String role;

    // Example: two roles and zero methods print nothing, while one method and zero roles print the
    // element with no role-name tags.
    if (methods == null || methods.size() <= 0) return;

    prw.println("<method-permission>");
    ParserUtils.printTag(prw, "description", description, true);
    for (iter = roleNames.iterator(); iter.hasNext();) 
    {
      role = (String) iter.next();
      ParserUtils.printTag(prw, "role-name", role, false);
    }

    for (iter = methods.iterator(); iter.hasNext();) 
    {
      EJBMethod method = (EJBMethod) iter.next();
      method.printDD(prw);
    }
    prw.println("</method-permission>");
  }

  /**
   * Entries are appended to the lists already held. A role-name whose content comes back null is
   * skipped. A failing method entry is rethrown as an XMLDocumentException with its message, after
   * the entries before it have been added.
   */
  public void importEJBXml(Element element) throws Exception 
  {
    description = ParserUtils.getChildElementData(element, "description");

    for (Iterator iter = ParserUtils.getChildrenByTagName(element, "role-name"); iter.hasNext();) 
    {
      Element roleelem = (Element) iter.next();
      String rolename = ParserUtils.getElementContent(roleelem);
      if (rolename != null) roleNames.add(rolename);
    }

    for (Iterator iter = ParserUtils.getChildrenByTagName(element, "method"); iter.hasNext();) 
    {
      Element method = (Element) iter.next();
      EJBMethod newentry = new EJBMethod();
      try 
      {
        newentry.importEJBXml(method);
      } 
      catch (Exception e) 
      {
        throw new XMLDocumentException(
	    RB.getString(this, "MODEL_METHPERM_METHOD_ERROR", e.getMessage()));
      }
      methods.add(newentry);
    }
  }

  public void importJRunXml(Element element) throws Exception 
  {
  }

  public void printJRunDD(PrintWriter prw) 
  {
  }

  /**
   * Starts as null, unlike the empty strings in the bean classes, and stays null until the import
   * or setDescription assigns it.
   */
  private String description = null;
  private ArrayList roleNames = new ArrayList();
  private ArrayList methods = new ArrayList();

  public void addRole(String rolename) 
  {
    if (rolename != null) roleNames.add(rolename);
  }

  public void addMethod(EJBMethod meth) 
  {
    if (meth != null) methods.add(meth);
  }

  public void removeMethod(EJBMethod meth) 
  {
    if (meth != null) methods.remove(meth);
  }

  public String getDescription() 
  {
    return (description);
  }

  public void setDescription(String description) 
  {
    this.description = description;
  }

  public ArrayList getMethods() 
  {
    return methods;
  }

  public void setMethods(ArrayList methods) 
  {
    this.methods = methods;
  }

  public ArrayList getRoleNames() 
  {
    return roleNames;
  }

  public void setRoleNames(ArrayList roleNames) 
  {
    this.roleNames = roleNames;
  }
}
