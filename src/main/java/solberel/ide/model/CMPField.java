/*
 * Holds the description and field name of one CMP field and copies them between the ejb-jar.xml
 * element and the model. The JRun methods are empty because only the standard descriptor carries
 * this element.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * Holds a cmp-field deployment descriptor element.
 */
public class CMPField implements DeploymentDescriptor {

    private String description = null;
    private String fieldName = null;

    public CMPField() {
    }

    public CMPField(String fieldName, String description) {
        this.fieldName = fieldName;
        this.description = description;
    }

    /**
     * Writes description before field-name, the order the ejb-jar DTD gives for cmp-field.
     */
    public void printDD(PrintWriter prw) {
        prw.println("<cmp-field>");
        ParserUtils.printTag(prw, "description", description, true);
        ParserUtils.printTag(prw, "field-name", fieldName, false);
        prw.println("</cmp-field>");
    }

    public void importEJBXml(Element element) throws Exception {
        description = ParserUtils.getChildElementData(element, "description");
        fieldName = ParserUtils.getChildElementData(element, "field-name");
    }

    public void importJRunXml(Element element) throws Exception {
        //ignore
    }

    public void printJRunDD(PrintWriter prw) {
        //ignore
    }
}
