/*
 * Holds one list of method parameters: the getter returns the live list and the setter replaces
 * it. The class implements the same deployment-descriptor interface as the other model classes.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;

import org.w3c.dom.Element;

public class MethodParams implements DeploymentDescriptor 
{
  public MethodParams() 
  {
  }

  public void printDD(PrintWriter prw) 
  {
  }

  public void importEJBXml(Element element) throws Exception 
  {
  }

  public void importJRunXml(Element element) throws Exception 
  {
  }

  public void printJRunDD(PrintWriter prw) 
  {
  }

  private ArrayList params = new ArrayList();

  public ArrayList getParams() 
  {
    return params;
  }

  public void setParams(ArrayList params) 
  {
    this.params = params;
  }
}
