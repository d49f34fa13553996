/*
 * Models one env-entry of a bean, with its name, Java type, value and description, and copies it
 * between the ejb-jar.xml element and the model. Only the standard descriptor carries env-entry,
 * so the JRun methods are empty.
 */
package solberel.ide.model;

import java.io.PrintWriter;

import solberel.ide.util.ParserUtils;

import org.w3c.dom.Element;

/**
 * Holds an env-entry deployment descriptor element.
 */
public class EnvironmentEntry implements DeploymentDescriptor {

    private String description = null;
    private String name = null;
    private String type = null;
    private String value = null;

    public EnvironmentEntry() {
    }

    public EnvironmentEntry(String name, String type, String value, String description) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    /**
     * The tags follow the env-entry order of the ejb-jar DTD: description, name, type, value.
     */
    public void printDD(PrintWriter prw) {
        prw.println("<env-entry>");
        ParserUtils.printTag(prw, "description", description, true);
        ParserUtils.printTag(prw, "env-entry-name", name, false);
        ParserUtils.printTag(prw, "env-entry-type", type, false);
        ParserUtils.printTag(prw, "env-entry-value", value, true);
        prw.println("</env-entry>");
    }

    /**
     * Each field takes what ParserUtils.getChildElementData returns for its tag, replacing any
     * earlier value.
     */
    public void importEJBXml(Element element) throws Exception {
        description = ParserUtils.getChildElementData(element, "description");
        name = ParserUtils.getChildElementData(element, "env-entry-name");
        type = ParserUtils.getChildElementData(element, "env-entry-type");
        value = ParserUtils.getChildElementData(element, "env-entry-value");
    }

    public void importJRunXml(Element element) throws Exception {
        //ignore
    }

    public void printJRunDD(PrintWriter prw) {
        //ignore
    }
}
