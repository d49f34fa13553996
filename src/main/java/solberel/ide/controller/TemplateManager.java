/*
 * Generates source skeletons for a bean, one .java file each: the bean class, its primary key
 * class where needed, and its home and component interfaces. createTemplateFiles picks the files
 * from the bean's kind and its remote and local flags. It builds each body as text through method,
 * callbacks and factories, then hands it to writeSource. writeSource places the file in the bean's
 * template folder and writes the package line, the type header and the body. NEWLINE from
 * Constants separates the lines of the bodies.
 */
package solberel.ide.controller;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import solberel.ide.Integrator;
import solberel.ide.IntegratorException;
import solberel.ide.model.Constants;
import solberel.ide.model.EJBean;
import solberel.ide.model.JRunEntityBean;
import solberel.ide.model.JRunMessageDrivenBean;
import solberel.ide.ui.JRunWizardUI;
import solberel.ide.util.JRunWizardException;
import solberel.ide.util.Util;

/**
 * Writes the Java source skeletons of a bean into its template folder, the
 * folder that JRunWizardManager.getTemplateDirectory gives.
 */
public class TemplateManager implements Constants {

    private JRunWizardManager wizmgr = null;
    private Integrator ideIntegrator = null;
    private JRunWizardUI wizardui = null;

    /**
     * Every template folder comes from this manager, so it must be set before any file is written.
     */
    public TemplateManager(JRunWizardManager wizmgr) {
        this.wizmgr = wizmgr;
    }

    public void setIntegrator(Integrator ideIntegrator) {
        this.ideIntegrator = ideIntegrator;
    }

    public void setWizardUI(JRunWizardUI wizardui) {
        this.wizardui = wizardui;
    }

    /**
     * The folder is requested from the manager on each call, and every file of a bean lands in
     * that one folder whatever its package.
     */
    public File getTemplateFile(String fileName, EJBean bean)
        throws JRunWizardException, IntegratorException {
        return new File(wizmgr.getTemplateDirectory(bean), fileName);
    }

    /**
     * Writes the sources that the bean names; a file that exists is kept
     * unless overwrite is true.
     */
    public void createTemplateFiles(EJBean bean, boolean overwrite)
        throws JRunWizardException, IntegratorException {

        // A message-driven bean gets only its bean class, and the early return skips the home and
        // component interfaces written below.
        if (bean instanceof JRunMessageDrivenBean) {
            writeSource(bean, bean.getEjbClass(), "class",
                        "implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener",
                        "    private javax.ejb.MessageDrivenContext context;" + NEWLINE + NEWLINE
                        + method("void setMessageDrivenContext(javax.ejb.MessageDrivenContext context)", "this.context = context;")
                        + method("void ejbCreate()", null)
                        + method("void ejbRemove()", null)
                        + method("void onMessage(javax.jms.Message message)", null), overwrite);
            return;
        }

        // create and finder serve both the remote and the local home. finder stays null for
        // session beans, and factories then writes no finder.
        String create = "create() throws javax.ejb.CreateException";
        String finder = null;
        String beanClassBody;
        if (bean instanceof JRunEntityBean) {
            JRunEntityBean entity = (JRunEntityBean) bean;
            String pkClass = entity.getPrimaryKeyClass();
            // For a key class orders.OrderKey the finder reads findByPrimaryKey(orders.OrderKey
            // key) throws javax.ejb.FinderException, and the generated ejbCreate returns
            // orders.OrderKey.
            finder = "findByPrimaryKey(" + pkClass + " key) throws javax.ejb.FinderException";
            beanClassBody = "    private javax.ejb.EntityContext context;" + NEWLINE + NEWLINE
                + method(pkClass + " ejbCreate() throws javax.ejb.CreateException", "return null;")
                + method("void ejbPostCreate() throws javax.ejb.CreateException", null)
                + method("void setEntityContext(javax.ejb.EntityContext context)", "this.context = context;")
                + method("void unsetEntityContext()", "context = null;")
                + method("void ejbLoad()", null)
                + method("void ejbStore()", null);
            // The bean class is abstract only for CMP beans that are not CMP 1.x, since the EJB
            // container subclasses a CMP 2.x bean. BMP and CMP 1.x beans get a concrete class.
            writeSource(bean, bean.getEjbClass(),
                        (entity.isCmp() && !entity.isCmp1x()) ? "abstract class" : "class",
                        "implements javax.ejb.EntityBean",
                        beanClassBody + callbacks(), overwrite);
            // A key class is written only for CMP beans whose key is not a java. type.
            // orders.OrderKey gets its own file with a public no-argument constructor, while
            // java.lang.Integer gets none.
            if (entity.isCmp() && !pkClass.startsWith("java."))
                writeSource(bean, pkClass, "class", "implements java.io.Serializable",
                            "    public " + Util.getLastSubString(pkClass, ".") + "() {" + NEWLINE
                            + "    }" + NEWLINE, overwrite);
        } else {
            beanClassBody = "    private javax.ejb.SessionContext context;" + NEWLINE + NEWLINE
                + method("void ejbCreate() throws javax.ejb.CreateException", null)
                + method("void setSessionContext(javax.ejb.SessionContext context)", "this.context = context;");
            writeSource(bean, bean.getEjbClass(), "class", "implements javax.ejb.SessionBean",
                        beanClassBody + callbacks(), overwrite);
        }

        // A bean flagged both remote and local gets all four interfaces. Only the remote home adds
        // java.rmi.RemoteException to its throws clauses.
        if (bean.isRemote()) {
            writeSource(bean, bean.getHome(), "interface", "extends javax.ejb.EJBHome",
                        factories(bean.getRemote(), create, finder, ", java.rmi.RemoteException"), overwrite);
            writeSource(bean, bean.getRemote(), "interface", "extends javax.ejb.EJBObject", "", overwrite);
        }
        if (bean.isLocal()) {
            writeSource(bean, bean.getLocalHome(), "interface", "extends javax.ejb.EJBLocalHome",
                        factories(bean.getLocal(), create, finder, ""), overwrite);
            writeSource(bean, bean.getLocal(), "interface", "extends javax.ejb.EJBLocalObject", "", overwrite);
        }
    }

    /**
     * The create method, and the finder where there is one, of a home
     * interface whose component interface is the given one.
     */
    private String factories(String component, String create, String finder, String remoteException) {
        // Example: with component Order and the remote suffix this gives public Order create()
        // throws javax.ejb.CreateException, java.rmi.RemoteException; so remoteException must
        // start with a comma or be empty.
        String body = "    public " + component + " " + create + remoteException + ";" + NEWLINE;
        if (finder != null)
            body += NEWLINE + "    public " + component + " " + finder + remoteException + ";" + NEWLINE;
        return body;
    }

    /**
     * The callback methods that session and entity beans share.
     */
    private String callbacks() {
        return method("void ejbRemove()", null)
            + method("void ejbActivate()", null)
            + method("void ejbPassivate()", null);
    }

    /**
     * A null statement gives an empty body; otherwise the body holds that one statement, indented.
     * Every method is followed by a blank line.
     */
    private String method(String signature, String statement) {
        return "    public " + signature + " {" + NEWLINE
            + ((statement == null) ? "" : "        " + statement + NEWLINE)
            + "    }" + NEWLINE + NEWLINE;
    }

    private void writeSource(EJBean bean, String className, String kind, String supertypes,
                             String body, boolean overwrite)
        throws JRunWizardException, IntegratorException {

        // The file and the declared type both take the name that Util.getLastSubString gives, so
        // the public type matches its file name as Java requires.
        File file = getTemplateFile(Util.getLastSubString(className, ".") + ".java", bean);
        // An existing file is left as it is unless overwrite is set, so sources edited after a
        // first run survive a second one.
        if (file.exists() && !overwrite)
            return;

        String pkg = Util.getFirstSubString(className, ".");
        try {
            // Parent folders are created first because the template folder may not exist yet. The
            // FileWriter then replaces any content the file had.
            file.getParentFile().mkdirs();
            PrintWriter prw = new PrintWriter(new FileWriter(file));
            // An empty package part means the default package, so no package line is written.
            if (pkg.length() > 0) {
                prw.println("package " + pkg + ";");
                prw.println();
            }
            prw.println("public " + kind + " " + Util.getLastSubString(className, ".") + " " + supertypes + " {");
            prw.println();
            prw.print(body);
            prw.println("}");
            prw.close();
        } catch (IOException e) {
            Util.debug(e);
            throw new JRunWizardException(e.getMessage());
        }
    }
}
