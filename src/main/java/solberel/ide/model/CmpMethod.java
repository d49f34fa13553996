/*
 * Models one query of a CMP 2.x entity bean: the query method's name and parameter types, the
 * optional result-type-mapping and the EJB QL text. importEJBXml reads them from the query
 * element, going down through query-method and method-params. printDD writes the same nesting back
 * out. The JRun-side methods do nothing.
 */
package solberel.ide.model;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * Holds a query deployment descriptor element of a CMP 2.x entity bean.
 */
public class CmpMethod implements DeploymentDescriptor {

    private String description = null;
    private String methodName = null;
    /**
     * Parameter type names in declaration order. The second constructor keeps the caller's list
     * itself rather than a copy.
     */
    private ArrayList methodParams = new ArrayList();
    private String resultTypeMapping = null;
    private String ejbQl = null;

    public CmpMethod() {
    }

    public CmpMethod(String methodName, ArrayList methodParams, String resultTypeMapping,
                     String ejbQl, String description) {
        this.methodName = methodName;
        this.methodParams = methodParams;
        this.resultTypeMapping = resultTypeMapping;
        this.ejbQl = ejbQl;
        this.description = description;
    }

    public void printDD(PrintWriter prw) {
        prw.println("<query>");
        ParserUtils.printTag(prw, "description", description, true);
        prw.println("<query-method>");
        ParserUtils.printTag(prw, "method-name", methodName, false);
        // method-params is written even when the list is empty, because the ejb-jar DTD requires
        // it inside query-method.
        prw.println("<method-params>");
        Iterator iter = methodParams.iterator();
        while (iter.hasNext()) {
            ParserUtils.printTag(prw, "method-param", (String) iter.next(), false);
        }
        prw.println("</method-params>");
        prw.println("</query-method>");
        // Goes after query-method and before ejb-ql, matching the element order of query.
        ParserUtils.printTag(prw, "result-type-mapping", resultTypeMapping, true);
        ParserUtils.printTag(prw, "ejb-ql", ejbQl, false);
        prw.println("</query>");
    }

    public void importEJBXml(Element element) throws Exception {
        description = ParserUtils.getChildElementData(element, "description");
        resultTypeMapping = ParserUtils.getChildElementData(element, "result-type-mapping");
        ejbQl = ParserUtils.getChildElementData(element, "ejb-ql");

        // Parameters come only from the method-params inside query-method, in document order, and
        // are appended to whatever the list already holds.
        Element queryMethod = ParserUtils.getUniqueChild(element, "query-method");
        methodName = ParserUtils.getChildElementData(queryMethod, "method-name");
        Iterator iter = ParserUtils.getChildrenByTagName(
                ParserUtils.getUniqueChild(queryMethod, "method-params"), "method-param");
        while (iter.hasNext()) {
            methodParams.add(ParserUtils.getElementContent((Element) iter.next()));
        }
    }

    public void importJRunXml(Element element) throws Exception {
        //ignore
    }

    public void printJRunDD(PrintWriter prw) {
        //ignore
    }
}
