/*
 * Models a session bean. importEJBXml reads the shared bean tags through the superclass and then
 * session-type and transaction-type, and printDD writes a session element with those values and
 * the bean's reference lists. Both getters return the first listed value when the stored string is
 * null-like. printDD writes through them, so an unset type is written as its default instead of
 * being left empty.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;

import org.w3c.dom.Element;

public class JRunSessionBean extends EJBean 
{
  /**
   * Index 0, Stateless, is what getSessionType returns when no session type is stored.
   */
  public static final String SESSIONTYPES[] = { "Stateless", "Stateful" };

  public JRunSessionBean(EJBProject proj) 
  {
    super(proj);
  }

  public String getType() 
  {
    return (EJBTYPES[0]);
  }

  private String sessionType = "";
  private String transactionType = "";

  public String getSessionType() 
  {
    if (Util.isNullString(sessionType)) 
    {
      return SESSIONTYPES[0];
    }
    return sessionType;
  }

  public void setSessionType(String sessionType) 
  {
    this.sessionType = sessionType;
  }

  public String getTransactionType() 
  {
    if (Util.isNullString(transactionType)) 
    {
      return TRANSACTIONTYPES[0];
    }
    return transactionType;
  }

  public void setTransactionType(String transactionType) 
  {
    this.transactionType = transactionType;
  }

  /**
   * Unlike the entity bean, both type tags go through their getters, so the defaults reach the
   * output. After ejb-class come the two type tags, then environment entries, EJB and local
   * references, security role references, security identity and resource entries.
   */
  public void printDD(PrintWriter prw) 
  {
    Iterator iter;

    prw.println("<session>");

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
    ParserUtils.printTag(prw, "session-type", getSessionType(), false);
    ParserUtils.printTag(prw, "transaction-type", getTransactionType(), false);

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

    prw.println("</session>");
  }

  /**
   * Stores the raw child text, which may be null-like when a tag is absent; the getters supply the
   * defaults later.
   */
  public void importEJBXml(Element element) throws Exception 
  {
    super.importEJBXml(element);

    sessionType = ParserUtils.getChildElementData(element, "session-type");
    transactionType = ParserUtils.getChildElementData(element, "transaction-type");
  }
}
