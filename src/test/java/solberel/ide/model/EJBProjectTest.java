/*
 * Checks EJBProject's reading and writing of the ejb-jar, jrun-ejb-jar and jrun-ejb-tool
 * descriptors, mostly without files on disk. Text is parsed with
 * ParserUtils.getEJBDocumentBuilder, imported into a fresh project, printed to a string and, in
 * the round-trip tests, imported into a second project whose printout must equal the first. This
 * pins the printed form: a model built from printed text prints that same text again. The error
 * texts of malformed descriptors, ParserUtils.indent and DBConnection attributes are checked too.
 */
package solberel.ide.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.w3c.dom.Element;

import solberel.ide.util.ParserUtils;
import solberel.ide.util.XMLDocumentException;

public class EJBProjectTest {

    static Element parse(String xml) throws Exception {
        // Parses the UTF-8 bytes of the text and returns the root element, which is what each
        // import method takes.
        return ParserUtils.getEJBDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    static String resource(String name) throws Exception {
        return new String(EJBProjectTest.class.getResourceAsStream("/descriptors/" + name).readAllBytes(), "UTF-8");
    }

    static EJBProject newProject() {
        // Every project here gets an empty listener list before any import or print.
        EJBProject project = new EJBProject("shop");
        project.setModelListeners(new ArrayList());
        return project;
    }

    static String printDD(EJBProject project) {
        StringWriter out = new StringWriter();
        project.printDD(new PrintWriter(out));
        return out.toString();
    }

    @Test
    public void importedDescriptorPrintsAndReadsBackToTheSameModel() throws Exception {
        EJBProject project = newProject();
        project.importEJBXml(parse(resource("ejb-jar.xml")));
        // The first printout is the reference, since the resource's own formatting need not match
        // the printer's.
        String printed = printDD(project);

        EJBProject again = newProject();
        again.importEJBXml(parse(printed));
        assertEquals(printed, printDD(again));
        assertEquals(3, again.getEjbeans().size());

        JRunEntityBean order = (JRunEntityBean) again.getEnterpriseBean("OrderBean");
        assertTrue(order.isCmp());
        // The order bean is CMP with two fields and one query method, all read back from printed
        // text.
        assertEquals(2, order.getCmpFields().size());
        assertEquals(1, order.getCmpMethods().size());
        assertEquals("clerk", again.getEnterpriseBean("CartBean").getSecurityIdentity().getRoleName());
        assertEquals("maxItems", ((EnvironmentEntry) again.getEnterpriseBean("CartBean").getEnvEntries().get(0)).getName());
        assertTrue(again.getEnterpriseBean("MailBean") instanceof JRunMessageDrivenBean);

        AssemblyDescriptor assembly = again.getAssemblyDescriptor();
        assertEquals(1, assembly.getSecurityRoles().size());
        assertEquals("clerk", ((MethodPermission) assembly.getMethodPermissions().get(0)).getRoleNames().get(0));
        ContainerTransaction trans = (ContainerTransaction) assembly.getContainerTransactions().get(0);
        assertEquals("Mandatory", trans.getTransactionAttribute());
        assertEquals("findLarge", ((EJBMethod) trans.getMethods().get(0)).getMethodName());
        EJBRelation relation = (EJBRelation) again.getRelationships().getEjbRelations().get(0);
        // The relationship's cmr-field-name is checked only in the text, not through the model.
        assertTrue(printed.contains("<cmr-field-name>lines</cmr-field-name>"));
        assertEquals("Order-Lines", relation.getName());
        assertEquals("OrderBean", ((EJBRelationshipRole) relation.getRelationshipRoles().get(0)).getSource());
        assertEquals("LineBean", ((EJBRelationshipRole) relation.getRelationshipRoles().get(1)).getSource());
        // Element order checks: cascade-delete comes right before relationship-role-source with
        // the platform line separator between, relationships precede assembly-descriptor, and
        // ejb-client-jar is last inside ejb-jar.
        assertTrue(printed.contains("<cascade-delete/>" + System.lineSeparator() + "<relationship-role-source>"));
        assertTrue(printed.indexOf("</relationships>") < printed.indexOf("<assembly-descriptor>"));
        assertTrue(printed.endsWith("<ejb-client-jar>shop-client.jar</ejb-client-jar>" + System.lineSeparator() + "</ejb-jar>" + System.lineSeparator()));
        assertTrue(printed.contains("<method-param>double</method-param>"));
        // The less-than sign in EJB QL is printed as an entity so the text parses again.
        assertTrue(printed.contains("<ejb-ql>SELECT OBJECT(o) FROM Orders o WHERE o.total &lt; ?1</ejb-ql>"));
    }

    @Test
    public void jrunDescriptorsPrintAndReadBack() throws Exception {
        EJBProject project = newProject();
        project.importJRunXml(parse(resource("jrun-ejb-jar.xml")));
        project.importJRunToolXml(parse(resource("jrun-ejb-tool.xml")));
        StringWriter jrun = new StringWriter();
        project.printJRunDD(new PrintWriter(jrun));
        StringWriter tool = new StringWriter();
        project.printJRunToolDD(new PrintWriter(tool));

        assertTrue(jrun.toString().contains("<user>shop</user>"));
        assertTrue(tool.toString().contains("<db-info>datasource=jdbc/Orders;table=ORDERS</db-info>"));
        assertTrue(tool.toString().contains("<cmp-dbcolumn-info>field=total;column=TOTAL</cmp-dbcolumn-info>"));

        EJBProject again = newProject();
        again.importJRunXml(parse(jrun.toString()));
        again.importJRunToolXml(parse(tool.toString()));
        StringWriter jrunAgain = new StringWriter();
        again.printJRunDD(new PrintWriter(jrunAgain));
        StringWriter toolAgain = new StringWriter();
        again.printJRunToolDD(new PrintWriter(toolAgain));
        assertEquals(jrun.toString(), jrunAgain.toString());
        assertEquals(tool.toString(), toolAgain.toString());
        assertEquals("shop/Order", again.getJRunEnterpriseBean("OrderBean").getJRunJndiName());
        assertEquals(1, again.getJRunEnterpriseBean("CartBean").getJRunResourceRefs().size());
        assertEquals(1, again.getJRunEnterpriseBean("MailBean").getJRunResourceEnvRefs().size());
    }

    @Test
    public void indentWritesAnIndentedDescriptorThatParsesAgainOffline() throws Exception {
        EJBProject project = newProject();
        project.importEJBXml(parse(resource("ejb-jar.xml")));
        project.importJRunXml(parse(resource("jrun-ejb-jar.xml")));
        File ejbJar = File.createTempFile("ejb-jar", ".xml");
        File jrunEjbJar = File.createTempFile("jrun-ejb-jar", ".xml");
        String printed = printDD(project);
        Files.writeString(ejbJar.toPath(), printed);
        StringWriter jrun = new StringWriter();
        project.printJRunDD(new PrintWriter(jrun));
        Files.writeString(jrunEjbJar.toPath(), jrun.toString());

        ParserUtils.indent(ejbJar);
        ParserUtils.indent(jrunEjbJar);

        String indented = Files.readString(ejbJar.toPath());
        assertTrue(indented, indented.contains("\n   <enterprise-beans>"));
        assertTrue(Files.readString(jrunEjbJar.toPath()).contains("\n      <session>"));
        EJBProject again = newProject();
        again.importEJBXml(parse(indented));
        assertEquals(printed, printDD(again));
        ejbJar.delete();
        jrunEjbJar.delete();
    }

    /**
     * Catches any Exception so the message is compared whatever type the import throws; the
     * AssertionError from fail is an Error and is not caught.
     */
    static void assertImportFails(String xml, String message) throws Exception {
        try {
            newProject().importEJBXml(parse(xml));
            fail("no error for " + xml);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void malformedDescriptorsGiveTheirTexts() throws Exception {
        // Each case breaks one structural rule: wrong root, missing or repeated enterprise-beans,
        // or an element repeated inside a bean, whose text then gets a prefix naming the bean
        // kind.
        assertImportFails("<web-app/>", "The root element of the descriptor is not ejb-jar.");
        assertImportFails("<ejb-jar><display-name>x</display-name></ejb-jar>", "The element enterprise-beans is missing.");
        assertImportFails("<ejb-jar><enterprise-beans/><enterprise-beans/></ejb-jar>",
                          "The element enterprise-beans may appear only once.");
        assertImportFails("<ejb-jar><enterprise-beans><session><ejb-name>A</ejb-name>"
                          + "<security-identity><use-caller-identity/></security-identity>"
                          + "<security-identity><use-caller-identity/></security-identity>"
                          + "</session></enterprise-beans></ejb-jar>",
                          "Cannot read a session bean: The element security-identity may appear only once.");
        // Nested errors chain their prefixes, entity then query then the missing query-method, and
        // this case also requires the type XMLDocumentException.
        try {
            newProject().importEJBXml(parse("<ejb-jar><enterprise-beans><entity><ejb-name>A</ejb-name>"
                + "<cmp-version>2.x</cmp-version><query><ejb-ql>x</ejb-ql></query></entity></enterprise-beans></ejb-jar>"));
            fail();
        } catch (XMLDocumentException e) {
            assertEquals("Cannot read an entity bean: Cannot read a query: The element query-method is missing.", e.getMessage());
        }
    }

    @Test
    public void dbConnectionTakesStringAttributesByName() {
        // setAttribute takes a name constant and a value; the Integer timeout is not applied and
        // the default "5" remains, while the unset driver reads as the empty string.
        DBConnection conn = new DBConnection();
        conn.setAttribute(DBConnection.URL, "jdbc:hsql:shop");
        conn.setAttribute(DBConnection.POOLING, "TRUE");
        conn.setAttribute(DBConnection.TIMEOUT, Integer.valueOf(9));
        conn.setAttribute(DBConnection.JNDINAME, "ShopDS");
        assertEquals("jdbc:hsql:shop", conn.getUrl());
        assertTrue(conn.hasPooling());
        assertEquals("5", conn.getTimeout());
        assertEquals("ShopDS", conn.getJndiName());
        assertEquals("", conn.getDriver());
        // Pooling reads "TRUE" as on and "no" as off.
        conn.setAttribute(DBConnection.POOLING, "no");
        assertFalse(conn.hasPooling());
    }
}
