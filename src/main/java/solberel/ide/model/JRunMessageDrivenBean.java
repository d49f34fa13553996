/*
 * Models a message-driven bean. importEJBXml fills the shared bean fields through the superclass
 * and then reads the message tags, and printDD writes them back as a message-driven element with
 * the nested destination and the reference lists. The class declares its own description field,
 * which hides the inherited one, so description handling in this class uses that copy. The getters
 * for transaction type and acknowledge mode return the first listed value when the stored one is
 * null-like.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;

import org.w3c.dom.Element;

public class JRunMessageDrivenBean extends EJBean 
{
  public static final String ACKNOWLEDGEMODE_VALUES[] = { "Auto-acknowledge", "Dups-ok-acknowledge" };

  public JRunMessageDrivenBean(EJBProject proj) 
  {
    super(proj);
  }

  public String getType() 
  {
    return (EJBTYPES[2]);
  }

  /**
   * The message tags follow ejb-class, then come the destination, environment entries, references,
   * security identity and resource entries. transaction-type is written through its defaulting
   * getter, while acknowledge-mode is written from the stored field.
   */
  public void printDD(PrintWriter prw) 
  {
    Iterator iter;

    prw.println("<message-driven>");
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
    ParserUtils.printTag(prw, "transaction-type", getTransactionType(), false);
    ParserUtils.printTag(prw, "message-selector", messageSelector, true);
    ParserUtils.printTag(prw, "acknowledge-mode", acknowledgeMode, true);

    if (messageDrivenDestination != null) 
    {
      messageDrivenDestination.printDD(prw);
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

    prw.println("</message-driven>");
  }

  /**
   * Wraps whatever the superclass writes for the JRun descriptor in a message-driven element.
   */
  public void printJRunDD(PrintWriter prw) 
  {
    prw.println("<message-driven>");
    super.printJRunDD(prw);
    prw.println("</message-driven>");
  }

  /**
   * Runs the superclass import first, then reads description again into this class's own field.
   * The existing destination object is filled in place and is left as it was when the optional
   * message-driven-destination child is absent.
   */
  public void importEJBXml(Element element) throws Exception 
  {
    super.importEJBXml(element);

    description = ParserUtils.getChildElementData(element, "description");
    transactionType = ParserUtils.getChildElementData(element, "transaction-type");
    messageSelector = ParserUtils.getChildElementData(element, "message-selector");
    acknowledgeMode = ParserUtils.getChildElementData(element, "acknowledge-mode");

    Element mddElem = ParserUtils.getOptionalChild(element, "message-driven-destination");
    if (mddElem != null) 
    {
      messageDrivenDestination.importEJBXml(mddElem);
    }
  }

  public void importJRunXml(Element element) throws Exception 
  {
    super.importJRunXml(element);
  }

  /**
   * Hides the inherited description field, so printDD, getDescription and setDescription here use
   * this copy.
   */
  private String description = "";
  private String transactionType = "";
  private String messageSelector = "";
  private String acknowledgeMode = "";
  private MessageDrivenDestination messageDrivenDestination = new MessageDrivenDestination();

  public String getDescription() 
  {
    return description;
  }

  public void setDescription(String description) 
  {
    this.description = description;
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

  public String getMessageSelector() 
  {
    return messageSelector;
  }

  public void setMessageSelector(String messageSelector) 
  {
    this.messageSelector = messageSelector;
  }

  public String getAcknowledgeMode() 
  {
    if (Util.isNullString(acknowledgeMode)) 
    {
      return ACKNOWLEDGEMODE_VALUES[0];
    }
    return acknowledgeMode;
  }

  public void setAcknowledgeMode(String acknowledgeMode) 
  {
    this.acknowledgeMode = acknowledgeMode;
  }

  public MessageDrivenDestination getMessageDrivenDestination() 
  {
    return messageDrivenDestination;
  }

  public void setMessageDrivenDestination(MessageDrivenDestination messageDrivenDestination) 
  {
    this.messageDrivenDestination = messageDrivenDestination;
  }

  /**
   * Two beans are equal when this bean's ejb class is not null-like, both ejb classes are the
   * same, and both getType values are the same. Example: two message-driven beans with the same
   * ejb class are equal. A bean whose ejb class Util.isNullString accepts equals nothing, itself
   * included. Any EJBean subtype with the same getType value can match.
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof EJBean)) 
    {
      return false;
    }

    EJBean bean = (EJBean) o;

    if (Util.isNullString(getEjbClass()) || !getEjbClass().equals(bean.getEjbClass())
	|| !getType().equals(bean.getType())) 
    {
      return false;
    }

    return true;
  }
}
