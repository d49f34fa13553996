/*
 * Models the destination part of a message-driven bean. importEJBXml overwrites both strings from
 * a message-driven-destination element, and printDD writes them back inside that element. Each
 * getter returns the first listed value when the stored string is null-like.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;

import org.w3c.dom.Element;

public class MessageDrivenDestination implements DeploymentDescriptor 
{
  /**
   * Index 0 of each array is the fallback its getter returns.
   */
  public static final String DURABILITY_VALUES[] = { "Durable", "NonDurable" };
  public static final String DESTINATIONTYPE_VALUES[] = { "javax.jms.Queue", "javax.jms.Topic" };

  public MessageDrivenDestination() 
  {
  }

  /**
   * destination-type goes through its getter, so javax.jms.Queue is written when none is stored.
   * subscription-durability is written from the raw field, so the Durable default does not reach
   * the output.
   */
  public void printDD(PrintWriter prw) 
  {
    prw.println("<message-driven-destination>");
    ParserUtils.printTag(prw, "destination-type", getDestinationType(), false);
    ParserUtils.printTag(prw, "subscription-durability", subscriptionDurability, true);
    prw.println("</message-driven-destination>");
  }

  public void importEJBXml(Element element) throws Exception 
  {
    destinationType = ParserUtils.getChildElementData(element, "destination-type");
    subscriptionDurability = ParserUtils.getChildElementData(element, "subscription-durability");
  }

  public void importJRunXml(Element element) throws Exception 
  {
  }

  public void printJRunDD(PrintWriter prw) 
  {
  }

  private String destinationType = "";
  private String subscriptionDurability = "";

  public String getDestinationType() 
  {
    if (Util.isNullString(destinationType)) 
    {
      return DESTINATIONTYPE_VALUES[0];
    }
    return destinationType;
  }

  public void setDestinationType(String destinationType) 
  {
    this.destinationType = destinationType;
  }

  public String getSubscriptionDurability() 
  {
    if (Util.isNullString(subscriptionDurability)) 
    {
      return DURABILITY_VALUES[0];
    }
    return subscriptionDurability;
  }

  public void setSubscriptionDurability(String subscriptionDurability) 
  {
    this.subscriptionDurability = subscriptionDurability;
  }
}
