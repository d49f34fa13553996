/*
 * Exercises JRunWizardManager end to end against temporary project folders. Each test builds a
 * folder with src/META-INF and classes, attaches a TestIntegrator and a TestUI through open, then
 * drives loading, bean creation, saving, source generation, deployment copies or server listing,
 * checking files on disk and the texts of errors. The jrun.home system property chooses which JRun
 * folder under stubs the manager sees: useJRun sets it and clearJRunHome removes it after every
 * test, so no test inherits another's setting. Descriptors are copied from the /descriptors
 * class-path resources.
 */
package solberel.ide.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import solberel.ide.Integrator;
import solberel.ide.model.BeanMethod;
import solberel.ide.model.EJBean;
import solberel.ide.model.GeneralProperties;
import solberel.ide.model.JRunEntityBean;
import solberel.ide.model.JRunServer;
import solberel.ide.ui.JRunWizardUI;
import solberel.ide.util.JRunStartUtils;
import solberel.ide.util.JRunWizardException;

public class JRunWizardManagerTest {

    /**
     * Each test gets its own root, which JUnit deletes afterwards; newFolder throws if a folder of
     * the same name was already made in that test, so projectWith can be called at most once per
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The IDE's part: a project folder with src and classes. */
    public static class TestIntegrator implements Integrator {
        /**
         * Returned as the current project; a null name is how openingFailsWithTheTextOfTheCause
         * stands for a folder with no open project.
         */
        String name;
        /**
         * The project root; src and classes are resolved under it on each call and are not created
         * here, which projectWith does beforehand.
         */
        File folder;

        public TestIntegrator(String name, File folder) {
            this.name = name;
            this.folder = folder;
        }

        public String getCurrentProject() {
            return name;
        }

        public File getSourceDirectory() {
            return new File(folder, "src");
        }

        public File getOutputDirectory() {
            return new File(folder, "classes");
        }
    }

    /** The window's part: keeps what it is shown. */
    public static class TestUI implements JRunWizardUI {
        /**
         * Messages are kept in the order shown, so a test can compare the whole list at once with
         * assertEquals.
         */
        public ArrayList messages = new ArrayList();

        public void showMessage(String message) {
            messages.add(message);
        }

        /**
         * Ignored, since no test checks what the window is given.
         */
        public void setBean(EJBean bean) {
        }
    }

    /**
     * JUnit builds a new test object for each test method, so this list starts empty in every
     * test.
     */
    TestUI ui = new TestUI();

    @After
    public void clearJRunHome() {
        // Runs after every test, so a jrun.home set by useJRun or by hand never reaches the next
        // test; the first check of serversAndManagersFollowTheJRunHome needs it absent.
        System.clearProperty("jrun.home");
    }

    static void useJRun(String version) {
        // The path is resolved against the working directory, so stubs/jrun3 and stubs/jrun4 are
        // found only when tests run from the project root.
        System.setProperty("jrun.home", new File("stubs/jrun" + version).getAbsolutePath());
    }

    /**
     * The UI is set before the integrator so that messages raised while setIntegrator loads the
     * project reach ui, as the null project name case checks.
     */
    JRunWizardManager open(File folder) {
        JRunWizardManager wizmgr = new JRunWizardManager();
        wizmgr.setWizardUI(ui);
        wizmgr.setIntegrator(new TestIntegrator(folder.getName(), folder));
        return wizmgr;
    }

    /**
     * Makes shop/src/META-INF holding copies of the named descriptor resources, plus an empty
     * shop/classes; with no names the project starts with no descriptors at all.
     */
    File projectWith(String... descriptors) throws Exception {
        File folder = tmp.newFolder("shop");
        File metainf = new File(folder, "src/META-INF");
        metainf.mkdirs();
        for (String name : descriptors)
            Files.copy(getClass().getResourceAsStream("/descriptors/" + name), new File(metainf, name).toPath());
        new File(folder, "classes").mkdirs();
        return folder;
    }

    static String read(File f) throws Exception {
        return Files.readString(f.toPath());
    }

    @Test
    public void setIntegratorCreatesMetaInfOrLoadsTheDescriptors() throws Exception {
        File empty = tmp.newFolder("empty");
        assertEquals(0, open(empty).getEJBProject().getEjbeans().size());
        assertTrue(new File(empty, "src/META-INF").isDirectory());

        // Set before opening the second project, so its loading sees the JRun 4 folder.
        useJRun("4");
        JRunWizardManager wizmgr = open(projectWith("ejb-jar.xml", "jrun-ejb-jar.xml", "jrun-ejb-tool.xml"));
        assertEquals(3, wizmgr.getEJBProject().getEjbeans().size());
        assertEquals("shop/Cart", wizmgr.getEJBProject().getJRunEnterpriseBean("CartBean").getJRunJndiName());
        assertEquals(1, wizmgr.getEJBProject().getCmpDbMappings().size());
        assertTrue(ui.messages.isEmpty());
    }

    @Test
    public void openingFailsWithTheTextOfTheCause() throws Exception {
        try {
            // This manager has neither UI nor integrator, so the failure comes back as a thrown
            // JRunWizardException rather than a message.
            new JRunWizardManager().setIDEProject("shop");
            fail();
        } catch (JRunWizardException e) {
            assertEquals("No IDE integrator is set.", e.getMessage());
        }

        // A null project name is not thrown but shown, so the only entry in ui is its text.
        open(tmp.newFolder("unnamed")).setIntegrator(new TestIntegrator(null, tmp.getRoot()));
        assertEquals(Arrays.asList("No project is open."), ui.messages);

        File folder = tmp.newFolder("broken");
        new File(folder, "src/META-INF").mkdirs();
        // An ejb-jar with a display name but no enterprise-beans element.
        Files.writeString(new File(folder, "src/META-INF/ejb-jar.xml").toPath(), "<ejb-jar><display-name>x</display-name></ejb-jar>");
        JRunWizardManager wizmgr = new JRunWizardManager();
        wizmgr.setWizardUI(ui);
        // The try spans both calls, so the test accepts whichever of them raises the parse error,
        // as long as its text arrives inside a JRunWizardException.
        try {
            wizmgr.setIntegrator(new TestIntegrator("broken", folder));
            wizmgr.setIDEProject("other");
            fail();
        } catch (JRunWizardException e) {
            assertEquals("The element enterprise-beans is missing.", e.getMessage());
        }
    }

    @Test
    public void createdBeansAreSavedAndReadBack() throws Exception {
        useJRun("4");
        File folder = projectWith("ejb-jar.xml", "jrun-ejb-jar.xml", "jrun-ejb-tool.xml");
        File metainf = new File(folder, "src/META-INF");
        JRunWizardManager wizmgr = open(folder);

        // Each accepted type is created, given the four class names, made current and saved in
        // turn, so every pass writes one more bean beside the three loaded ones.
        String[] types = {"Session", "Entity", "Message-Driven"};
        for (int i = 0; i < types.length; i++) {
            EJBean bean = wizmgr.createEJB(types[i]);
            assertEquals(types[i], bean.getType());
            bean.setEjbName("New" + i);
            bean.setEjbClass("shop.New" + i + "EJB");
            bean.setHome("shop.New" + i + "Home");
            bean.setRemote("shop.New" + i);
            wizmgr.setCurrentBean(bean);
            wizmgr.saveProject();
        }
        try {
            // A session subtype name is refused; only the three spellings in types are accepted,
            // with this text.
            wizmgr.createEJB("Stateless");
            fail();
        } catch (JRunWizardException e) {
            assertEquals("The bean type must be Session, Entity or Message-Driven.", e.getMessage());
        }

        String saved = read(new File(metainf, "ejb-jar.xml"));
        // The saved ejb-jar is indented by three spaces per level.
        assertTrue(saved.contains("\n   <enterprise-beans>"));
        // Cuts the text from New2's name onward, so the checks below see the message-driven bean's
        // defaults, not another bean's elements.
        String messageBean = saved.substring(saved.indexOf("<ejb-name>New2</ejb-name>"));
        assertTrue(messageBean.contains("<transaction-type>Container</transaction-type>"));
        assertTrue(messageBean.contains("<destination-type>javax.jms.Queue</destination-type>"));
        // The backup holds the file as it stood before the last save, so it has New1 but not yet
        // New2.
        String backup = read(new File(metainf, "ejb-jar-bak.xml"));
        assertTrue(backup.contains("<ejb-name>New1</ejb-name>") && !backup.contains("New2"));
        // Saving rewrites the JRun descriptors without losing what was loaded: the order's JNDI
        // name and the tool file's db-info survive.
        assertTrue(read(new File(metainf, "jrun-ejb-jar.xml")).contains("<jndi-name>shop/Order</jndi-name>"));
        assertTrue(read(new File(metainf, "jrun-ejb-tool.xml")).contains("<db-info>datasource=jdbc/Orders;table=ORDERS</db-info>"));

        // a local-only bean made after choosing another is saved once, however often Save is pressed
        wizmgr.setCurrentBean(wizmgr.getEJBProject().getEnterpriseBean("CartBean"));
        // Three loaded beans, New0 to New2 and Local give the 7 counted after two saves in a row,
        // so the repeated save did not add Local twice.
        EJBean local = wizmgr.createEJB("Entity");
        local.setEjbName("Local");
        local.setEjbClass("shop.LocalEJB");
        local.setLocalHome("shop.LocalHome");
        local.setLocal("shop.Local");
        wizmgr.saveProject();
        wizmgr.saveProject();
        assertEquals(7, wizmgr.getEJBProject().getEjbeans().size());
        // Making Local current and saving once more still keeps the count, as the reload of 7
        // beans below shows.
        wizmgr.setCurrentBean(local);
        wizmgr.saveProject();

        // A new manager reads the folder back from disk; New1 comes back as a JRunEntityBean
        // because it was created as Entity.
        JRunWizardManager again = open(folder);
        assertEquals(7, again.getEJBProject().getEjbeans().size());
        EJBean bean = again.getEJBProject().getEnterpriseBean("New1");
        assertTrue(bean instanceof JRunEntityBean);
        again.setCurrentBean(bean);
        // Removal changes the model only; the file loses New1 after saveProject, and a third
        // manager confirms it is gone.
        again.removeCurrentBean();
        again.saveProject();
        assertFalse(read(new File(metainf, "ejb-jar.xml")).contains("New1"));
        assertNull(open(folder).getEJBProject().getEnterpriseBean("New1"));
    }

    /**
     * Compiles into output with the system Java compiler, putting the jar or folder that holds
     * javax.ejb.EJBHome on the class path so EJB interfaces resolve; run returns 0 only when
     * compilation succeeds.
     */
    public static void compile(File output, File... sources) {
        String ejbApi = javax.ejb.EJBHome.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        ArrayList args = new ArrayList(Arrays.asList("-d", output.getPath(), "-cp", ejbApi));
        for (File source : sources)
            args.add(source.getPath());
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, (String[]) args.toArray(new String[0])));
    }

    @Test
    public void generatedSourcesCompileAndTheirMethodsAreListed() throws Exception {
        File folder = projectWith();
        JRunWizardManager wizmgr = open(folder);
        File pkg = new File(folder, "src/shop");
        File classes = new File(folder, "classes");

        EJBean cart = wizmgr.createEJB("Session");
        cart.setEjbClass("shop.CartEJB");
        cart.setHome("shop.CartHome");
        cart.setRemote("shop.Cart");
        // No bean source exists until the first generation writes them under src/shop, the package
        // of the class names.
        assertFalse(wizmgr.sourceExists());
        wizmgr.generateTemplateFiles(false);
        assertTrue(wizmgr.sourceExists());
        // Replaces the remote interface by hand with two add methods and a size method.
        Files.writeString(new File(pkg, "Cart.java").toPath(), "package shop;\npublic interface Cart extends javax.ejb.EJBObject {\n"
            + "  void add(String item) throws java.rmi.RemoteException;\n"
            + "  void add(String item, int count) throws java.rmi.RemoteException;\n"
            + "  int size() throws java.rmi.RemoteException;\n}\n");
        // Generating again with false keeps the hand-edited Cart.java, as the int count check
        // shows.
        wizmgr.generateTemplateFiles(false);
        assertTrue(read(new File(pkg, "Cart.java")).contains("int count"));
        // Puts the compiled CartHome, Cart and CartEJB classes in the project's output folder
        // before the methods are listed.
        compile(classes, new File(pkg, "CartHome.java"), new File(pkg, "Cart.java"), new File(pkg, "CartEJB.java"));

        BeanMethod[] methods = wizmgr.getBeanMethods(cart);
        ArrayList shown = new ArrayList();
        for (BeanMethod m : methods)
            shown.add(m.getMethodIntf() + " " + m + (m.isOverLoaded() ? " overloaded" : ""));
        shown.sort(null);
        assertEquals(Arrays.asList("Home create()", "Remote add(java.lang.String) overloaded",
                                   "Remote add(java.lang.String, int) overloaded", "Remote size()"), shown);
        // The session bean owns three files: home, remote and bean class.
        assertEquals(3, wizmgr.getFiles(cart).size());
        assertTrue(wizmgr.beanClassExists(cart));

        // A CMP 2.x entity with remote, local and primary-key classes in shop.data; generation
        // with true writes exactly six sources into src/shop/data, one per named class.
        JRunEntityBean order = (JRunEntityBean) wizmgr.createEJB("Entity");
        order.setEjbClass("shop.data.OrderEJB");
        order.setHome("shop.data.OrderHome");
        order.setRemote("shop.data.Order");
        order.setLocalHome("shop.data.OrderLocalHome");
        order.setLocal("shop.data.OrderLocal");
        order.setPersistentType("Container");
        order.setCmpVersion("2.x");
        order.setPrimaryKeyClass("shop.data.OrderPK");
        wizmgr.generateTemplateFiles(true);
        File data = new File(pkg, "data");
        String[] names = data.list();
        Arrays.sort(names);
        assertArrayEquals(new String[] {"Order.java", "OrderEJB.java", "OrderHome.java", "OrderLocal.java",
                                        "OrderLocalHome.java", "OrderPK.java"}, names);
        File[] sources = data.listFiles();
        // Compiling all six together shows the generated sources agree with each other.
        compile(classes, sources);
        assertEquals(6, wizmgr.getFiles(order).size());
    }

    @Test
    public void descriptorsAreCopiedAndPrintedForDeployment() throws Exception {
        useJRun("4");
        File folder = projectWith("ejb-jar.xml", "jrun-ejb-jar.xml");
        JRunWizardManager wizmgr = open(folder);
        File classes = new File(folder, "classes");

        try {
            // A target folder that does not exist is refused with its own text.
            wizmgr.prepareOpenDirectoryDeploy(new File(folder, "missing"));
            fail();
        } catch (JRunWizardException e) {
            assertEquals("The folder to deploy does not exist.", e.getMessage());
        }
        // The descriptors land in classes/META-INF unchanged, as the ejb-jar text comparison
        // shows; this project never had a jrun-ejb-tool.xml.
        wizmgr.prepareOpenDirectoryDeploy(classes);
        assertEquals(read(new File(folder, "src/META-INF/ejb-jar.xml")), read(new File(classes, "META-INF/ejb-jar.xml")));
        assertTrue(new File(classes, "META-INF/jrun-ejb-jar.xml").isFile());

        File ejbJar = tmp.newFile("ejb-jar.xml");
        File jrunEjbJar = tmp.newFile("jrun-ejb-jar.xml");
        try {
            // An empty bean list is refused.
            wizmgr.printTemporaryDD(ejbJar, jrunEjbJar, new ArrayList());
            fail();
        } catch (JRunWizardException e) {
            assertEquals("No beans are given.", e.getMessage());
        }
        ArrayList beans = new ArrayList();
        // Only MailBean is printed, so ejb-jar gets no session element and the JRun file holds a
        // message-driven entry whose JNDI name equals the bean's name.
        beans.add(wizmgr.getEJBProject().getEnterpriseBean("MailBean"));
        wizmgr.printTemporaryDD(ejbJar, jrunEjbJar, beans);
        assertTrue(read(ejbJar).contains("<ejb-name>MailBean</ejb-name>"));
        assertFalse(read(ejbJar).contains("<session>"));
        assertTrue(read(jrunEjbJar).contains("<message-driven>"));
        assertTrue(read(jrunEjbJar).contains("<jndi-name>MailBean</jndi-name>"));
    }

    static String names(JRunServer[] servers) {
        // Relies on JRunServer's toString, which the checks expect to be the server's name.
        return Arrays.toString(servers);
    }

    @Test
    public void serversAndManagersFollowTheJRunHome() throws Exception {
        try {
            // With jrun.home absent, as clearJRunHome leaves it, listing servers fails with this
            // text.
            new JRunWizardManager().listServers();
            fail();
        } catch (JRunWizardException e) {
            assertEquals("The jrun.home system property is not set.", e.getMessage());
        }

        // With the JRun 3 folder the manager's server manager, deployer and CMP manager, and those
        // of a fresh GeneralProperties, are all the JRun 3 kinds.
        useJRun("3");
        JRunWizardManager wizmgr = new JRunWizardManager();
        assertEquals("[admin, default]", names(wizmgr.listServers()));
        assertTrue(wizmgr.getServerManager() instanceof JRun3ServerManager);
        assertEquals("JRun3Deployer", wizmgr.getDeployer().getClass().getSimpleName());
        assertEquals("JRun3CmpManager", wizmgr.getCmpManager().getClass().getSimpleName());
        assertEquals("JRun3CmpManager", new GeneralProperties().getCmpManager().getClass().getSimpleName());

        useJRun("4");
        // A new manager and a new GeneralProperties are built after switching the property; JRun 4
        // servers resolve to folders under servers, admin first.
        wizmgr = new JRunWizardManager();
        JRunServer[] servers = wizmgr.listServers();
        assertEquals("[admin, default]", names(servers));
        assertEquals(new File("stubs/jrun4/servers/admin").getAbsoluteFile(), servers[0].getDirectory());
        assertTrue(wizmgr.getServerManager() instanceof JRun4ServerManager);
        assertEquals("JRun4Deployer", wizmgr.getDeployer().getClass().getSimpleName());
        GeneralProperties props = new GeneralProperties();
        assertEquals("JRun4Deployer", props.getDeployer().getClass().getSimpleName());
        assertEquals(JRun4ServerManager.class, props.getServerManager().getClass());

        // A root without a servers folder makes JRun4ServerManager throw FileNotFoundException,
        // whose message is the absolute path it looked for.
        System.setProperty("jrun.home", tmp.getRoot().getPath());
        try {
            new JRun4ServerManager().listServers();
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(new File(tmp.getRoot(), "servers").getAbsolutePath(), e.getMessage());
        }
    }

    @Test
    public void aJRun3ServerStartsAndStops() {
        String jrunRoot = new File("stubs/jrun3").getAbsolutePath();
        String server = jrunRoot + "/servers/default";
        // The status is read right after each call with no wait in between, so start and stop must
        // have taken effect when they return.
        JRunStartUtils.start("default", server, jrunRoot);
        assertEquals(JRunStartUtils.RUNNING, JRunStartUtils.getStatus(server));
        JRunStartUtils.stop("default", server, jrunRoot);
        assertEquals(JRunStartUtils.STOPPED, JRunStartUtils.getStatus(server));
    }
}
