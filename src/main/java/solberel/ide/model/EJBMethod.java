/*
 * Models one method block that identifies a bean method by bean name, optional interface, method
 * name and parameter type list. importEJBXml collects those values from a DOM element, and printDD
 * emits them back as a method block. printDD writes method-params only when the list holds at
 * least one entry. Nothing is read from or written to the vendor descriptor.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * The EJBMethod object represent the &lt;method&gt; block used in
 * method permissions.
 *
 */
public class EJBMethod implements DeploymentDescriptor {

    /**
     * The four values a method-intf element may name.
     */
    public static final String[] METHODINTERFACES = new String[] {"Home","Remote","LocalHome","Local"};

    /**
     * @param prw
     */
    public void printDD(PrintWriter prw) {

		prw.println("<method>");
		ParserUtils.printTag(prw, "description", description, true);
		ParserUtils.printTag(prw, "ejb-name", ejbName, false);
		ParserUtils.printTag(prw, "method-intf", methodInterface, true);
		ParserUtils.printTag(prw, "method-name", methodName, true);


		// An empty list writes no method-params element at all.
		if (methodParams.size() > 0) {
			prw.println("<method-params>");
			Iterator iter = methodParams.iterator();
			while (iter.hasNext()) {
				String param = (String) iter.next();
				ParserUtils.printTag(prw, "method-param", param, false);
			}
			prw.println("</method-params>");
		}
		prw.println("</method>");
    }

    /**
     * @param element
     */
    public void importEJBXml(Element element) throws Exception {

		description = ParserUtils.getChildElementData(element, "description");
		ejbName = ParserUtils.getChildElementData(element, "ejb-name");
		methodInterface = ParserUtils.getChildElementData(element, "method-intf");
		methodName = ParserUtils.getChildElementData(element, "method-name");

		// If there is no method-params child, the list is left as it is.
		Element mps = ParserUtils.getOptionalChild(element, "method-params");

		if (mps!=null) {
			Iterator iterator = ParserUtils.getChildrenByTagName(mps, "method-param");
			if (iterator != null) {
				while (iterator.hasNext()) {
					Element methodParamElement = (Element) iterator.next();
					// Parameters are appended in document order to the current list, so importing
					// into an object that already has parameters keeps the old ones ahead of the
					// new.
					methodParams.add(ParserUtils.getElementContent(methodParamElement));
				}
			}
		}
	}

	public void importJRunXml(Element element) throws Exception {
	    // no JRun specific stuff for EJB-Method
    }
	

    public void printJRunDD(PrintWriter prw) {}
    

    private String description = null;

    private String ejbName = null;

    private String methodInterface = null;

    private String methodName = null;

    /**
     * Starts empty. printDD iterates this list directly and casts each entry to String, so it must
     * not be null or hold non-strings when printing.
     */
    private ArrayList methodParams = new ArrayList();


    public String getDescription() {
		return description;
    }

    public void setDescription(String description) {
		this.description = description;
    }

    public String getEjbName() {
        return ejbName;
    }

    public void setEjbName(String ejbName) {
		this.ejbName = ejbName;
    }

    public String getMethodInterface() {
		return methodInterface;
    }

    public void setMethodInterface(String methodInterface) {
		this.methodInterface = methodInterface;
    }

    public String getMethodName() {
		return methodName;
    }

    public void setMethodName(String methodName) {
		this.methodName = methodName;
    }

    /**
     * Returns the live list, so a caller that adds to it changes what printDD writes.
     */
    public ArrayList getMethodParams() {
		return methodParams;
    }

    public void setMethodParams(ArrayList methodParams) {
		this.methodParams = methodParams;
    }
}
