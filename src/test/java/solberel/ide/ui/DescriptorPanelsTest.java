/*
 * Tests that the container-transaction and method-permission panels show CartBean's methods in a
 * table and write edits back to the assembly descriptor. Before each test, openProject builds a
 * throwaway project folder and points the wizard manager at it. A table edit followed by saveDD
 * changes the descriptor's lists, and a freshly opened panel must read the same values back. The
 * helpers reach the panel's table model, find a row by its method label, and flatten the
 * descriptor's transactions into sorted strings.
 */
package solberel.ide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import solberel.ide.controller.JRunWizardManager;
import solberel.ide.controller.JRunWizardManagerTest;
import solberel.ide.model.AssemblyDescriptor;
import solberel.ide.model.ContainerTransaction;
import solberel.ide.model.EJBMethod;
import solberel.ide.model.EJBean;
import solberel.ide.model.MethodPermission;

public class DescriptorPanelsTest {

    /**
     * JUnit makes a new folder before each test and deletes it afterwards, so every test starts
     * from the copied ejb-jar.xml.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    JRunWizardManager wizmgr;
    EJBean cart;
    AssemblyDescriptor assembly;

    /** The shop project, with CartBean's classes compiled: create(), add(String), add(String, int), size(). */
    @Before
    public void openProject() throws Exception {
        File folder = tmp.newFolder("shop");
        new File(folder, "src/META-INF").mkdirs();
        new File(folder, "classes").mkdirs();
        Files.copy(getClass().getResourceAsStream("/descriptors/ejb-jar.xml"), new File(folder, "src/META-INF/ejb-jar.xml").toPath());
        wizmgr = new JRunWizardManager();
        wizmgr.setWizardUI(new JRunWizardManagerTest.TestUI());
        wizmgr.setIntegrator(new JRunWizardManagerTest.TestIntegrator("shop", folder));
        // The bean and descriptor are fetched only after the integrator names the folder, because
        // the project is read from that folder.
        cart = wizmgr.getEJBProject().getEnterpriseBean("CartBean");
        assembly = wizmgr.getEJBProject().getAssemblyDescriptor();

        wizmgr.setCurrentBean(cart);
        File pkg = new File(folder, "src/shop");
        pkg.mkdirs();
        // The remote interface declares two add overloads and size; these become the Remote rows
        // that sit beside create() and the wildcard.
        Files.writeString(new File(pkg, "Cart.java").toPath(), "package shop;\npublic interface Cart extends javax.ejb.EJBObject {\n"
            + "  void add(String item) throws java.rmi.RemoteException;\n"
            + "  void add(String item, int count) throws java.rmi.RemoteException;\n"
            + "  int size() throws java.rmi.RemoteException;\n}\n");
        wizmgr.generateTemplateFiles(false);
        // Compiles every file in src/shop at this point into classes.
        JRunWizardManagerTest.compile(new File(folder, "classes"), pkg.listFiles());
    }

    /**
     * Assumes the panel's first child is a JScrollPane whose view is the JTable; a change of
     * layout makes this cast fail.
     */
    static TableModel tableOf(JPanel panel) {
        return ((JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView()).getModel();
    }

    /**
     * Returns the first row whose column 0 text matches; a missing method fails the test with an
     * AssertionError naming that method.
     */
    static int row(TableModel model, String method) {
        for (int i = 0; i < model.getRowCount(); i++)
            if (model.getValueAt(i, 0).toString().equals(method))
                return i;
        throw new AssertionError(method);
    }

    /** Each method of CartBean under a transaction, as "attribute name(params)". */
    ArrayList transactions() {
        ArrayList all = new ArrayList();
        for (Iterator t = assembly.getContainerTransactions().iterator(); t.hasNext();) {
            ContainerTransaction trans = (ContainerTransaction) t.next();
            for (Iterator m = trans.getMethods().iterator(); m.hasNext();) {
                EJBMethod method = (EJBMethod) m.next();
                // Only CartBean's methods count. The params list prints in brackets, as in "Never
                // add[java.lang.String, int]".
                if (method.getEjbName().equals("CartBean"))
                    all.add(trans.getTransactionAttribute() + " " + method.getMethodName() + method.getMethodParams());
            }
        }
        // Sorting makes the comparison independent of the descriptor's order.
        all.sort(null);
        return all;
    }

    String printDD() {
        StringWriter out = new StringWriter();
        wizmgr.getEJBProject().printDD(new PrintWriter(out));
        return out.toString();
    }

    @Test
    public void containerTransactionsFollowTheTable() throws Exception {
        ContainerTransactionPanel panel = new ContainerTransactionPanel(null, wizmgr);
        panel.setEJBProject(wizmgr.getEJBProject());
        panel.setBean(cart);
        TableModel model = tableOf(panel);
        // There are five rows: "*", create(), the two add overloads and size(). All start
        // Required.
        assertEquals(5, model.getRowCount());
        assertEquals("*", model.getValueAt(0, 0));
        assertEquals("Remote", model.getValueAt(row(model, "size()"), 1));
        assertEquals("Home", model.getValueAt(row(model, "create()"), 1));
        for (int i = 0; i < 5; i++)
            assertEquals("Required", model.getValueAt(i, 2));

        model.setValueAt("Supports", 0, 2);
        model.setValueAt("RequiresNew", row(model, "size()"), 2);
        model.setValueAt("Never", row(model, "add(java.lang.String, int)"), 2);
        assertTrue(panel.isModified());
        panel.saveDD();
        // create() and add(String) were left at Required and get no entry of their own; only the
        // edited rows and the wildcard appear.
        assertEquals(Arrays.asList("Never add[java.lang.String, int]", "RequiresNew size[]", "Supports *[]"), transactions());

        model.setValueAt("Mandatory", row(model, "create()"), 2);
        model.setValueAt("Mandatory", row(model, "size()"), 2);
        panel.saveDD();
        // After the second save, each method is listed once with its newest attribute, so size's
        // RequiresNew entry is gone.
        assertEquals(Arrays.asList("Mandatory create[]", "Mandatory size[]", "Never add[java.lang.String, int]", "Supports *[]"), transactions());
        // The printed XML must keep the Remote interface and both parameters, in declaration
        // order.
        assertTrue(printDD().contains("<method-intf>Remote</method-intf>\n<method-name>add</method-name>\n<method-params>\n<method-param>java.lang.String</method-param>\n<method-param>int</method-param>"));

        // the wildcard's transaction listed after the first method's
        ArrayList all = assembly.getContainerTransactions();
        all.add(all.remove(1));

        ContainerTransactionPanel reopened = new ContainerTransactionPanel(null, wizmgr);
        reopened.setEJBProject(wizmgr.getEJBProject());
        reopened.setBean(cart);
        model = tableOf(reopened);
        // The wildcard still reads Supports after the reordering, so a reopened panel must not
        // depend on list position.
        assertEquals("Supports", model.getValueAt(0, 2));
        assertEquals("Mandatory", model.getValueAt(row(model, "create()"), 2));
        assertEquals("Mandatory", model.getValueAt(row(model, "size()"), 2));
        assertEquals("Never", model.getValueAt(row(model, "add(java.lang.String, int)"), 2));
        // add(String) shows Required even though transactions() listed no CartBean entry for it.
        assertEquals("Required", model.getValueAt(row(model, "add(java.lang.String)"), 2));
    }

    @Test
    public void methodPermissionsFollowTheTable() throws Exception {
        MethodPermissionPanel panel = new MethodPermissionPanel(null, wizmgr);
        panel.setEJBProject(wizmgr.getEJBProject());
        panel.setBean(cart);
        TableModel model = tableOf(panel);
        // The third column is headed by the role clerk, one column per role.
        assertEquals(Arrays.asList("Method", "Interface", "clerk"),
                     Arrays.asList(model.getColumnName(0), model.getColumnName(1), model.getColumnName(2)));
        // At the start, the wildcard row grants clerk and size() does not.
        assertEquals(Boolean.TRUE, model.getValueAt(0, 2));
        assertEquals(Boolean.FALSE, model.getValueAt(row(model, "size()"), 2));

        model.setValueAt(Boolean.FALSE, 0, 2);
        model.setValueAt(Boolean.TRUE, row(model, "size()"), 2);
        model.setValueAt(Boolean.TRUE, row(model, "add(java.lang.String)"), 2);
        // Unchecking "*" while checking size and add(String) must replace the wildcard grant with
        // those two methods.
        panel.saveDD();

        MethodPermission perm = (MethodPermission) assembly.getMethodPermissions().get(0);
        // Exactly one permission remains, and its methods are checked next.
        assertEquals(1, assembly.getMethodPermissions().size());
        ArrayList names = new ArrayList();
        for (Iterator iter = perm.getMethods().iterator(); iter.hasNext();) {
            EJBMethod method = (EJBMethod) iter.next();
            names.add(method.getMethodName() + method.getMethodParams());
        }
        names.sort(null);
        assertEquals(Arrays.asList("add[java.lang.String]", "size[]"), names);

        MethodPermissionPanel reopened = new MethodPermissionPanel(null, wizmgr);
        reopened.setEJBProject(wizmgr.getEJBProject());
        reopened.setBean(cart);
        model = tableOf(reopened);
        assertEquals(Boolean.FALSE, model.getValueAt(0, 2));
        assertEquals(Boolean.TRUE, model.getValueAt(row(model, "size()"), 2));
        assertEquals(Boolean.TRUE, model.getValueAt(row(model, "add(java.lang.String)"), 2));
        // The other add overload was never checked, so it must stay false after reopening.
        assertEquals(Boolean.FALSE, model.getValueAt(row(model, "add(java.lang.String, int)"), 2));
    }
}
