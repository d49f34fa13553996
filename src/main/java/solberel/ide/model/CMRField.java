/*
 * Holds a relationship role's cmr-field, with its name, collection type and description, read from
 * and written to ejb-jar.xml. The JRun-side methods are empty because this element belongs only to
 * the standard descriptor.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * Holds the cmr-field element of an ejb-relationship-role.
 */
public class CMRField implements DeploymentDescriptor {

    private String description = null;
    private String name = null;
    private String type = null;

    public CMRField() {
    }

    public CMRField(String name, String type, String description) {
        this.name = name;
        this.type = type;
        this.description = description;
    }

    /**
     * The tags go out as description, cmr-field-name, cmr-field-type, the order cmr-field takes in
     * the ejb-jar DTD.
     */
    public void printDD(PrintWriter prw) {
        prw.println("<cmr-field>");
        ParserUtils.printTag(prw, "description", description, true);
        ParserUtils.printTag(prw, "cmr-field-name", name, false);
        ParserUtils.printTag(prw, "cmr-field-type", type, true);
        prw.println("</cmr-field>");
    }

    /**
     * Importing replaces all three fields, including any values set through the constructor.
     */
    public void importEJBXml(Element element) throws Exception {
        description = ParserUtils.getChildElementData(element, "description");
        name = ParserUtils.getChildElementData(element, "cmr-field-name");
        type = ParserUtils.getChildElementData(element, "cmr-field-type");
    }

    public void importJRunXml(Element element) throws Exception {
        //ignore
    }

    public void printJRunDD(PrintWriter prw) {
        //ignore
    }
}
