/*
 * Acts as the controller that ties an IDE integrator, a wizard UI and a template manager to one
 * EJB project model. setIDEProject builds a fresh EJBProject and fills it from ejb-jar.xml under
 * the source META-INF directory, plus two vendor descriptor files when Util.isJRun4x accepts the
 * jrun.home property; saveProject writes those files back after copying the old ones to backup
 * names. The currentBean and newBean fields are shared state: createEJB and setCurrentBean set
 * them, saveProject adds a new bean to the project once, and the template, source-existence and
 * class-file queries read currentBean or a passed bean. Server, deployer and CMP helpers are
 * created lazily by reflection, with a version-specific class chosen from jrun.home. setIntegrator
 * has to come before most other calls, since they dereference ideIntegrator and ejbproject.
 */
package solberel.ide.controller;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import solberel.ide.Integrator;
import solberel.ide.IntegratorException;
import solberel.ide.deploy.Deployer;
import solberel.ide.model.BeanMethod;
import solberel.ide.model.Constants;
import solberel.ide.model.EJBMethod;
import solberel.ide.model.EJBModelListener;
import solberel.ide.model.EJBProject;
import solberel.ide.model.EJBean;
import solberel.ide.model.JRunEntityBean;
import solberel.ide.model.JRunMessageDrivenBean;
import solberel.ide.model.JRunServer;
import solberel.ide.model.JRunSessionBean;
import solberel.ide.persistence.CmpManager;
import solberel.ide.ui.JRunWizardUI;
import solberel.ide.util.FileClassLoader;
import solberel.ide.util.JRunWizardException;
import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;
import solberel.util.RB;

import org.w3c.dom.Document;

/**
 * JRunWizardManager is a class that holds all the functionalities needed
 * for providing a wizard like interface in an ide environment. Generally 
 * it is accessed using the static method "getJRunWizardManager" which
 * returns the global JRunWizardManager instance. But there are public
 * methods to create instances and maintain them. Applications can either
 * use the global wizard manager for starting and completing work with the extended 
 * JRunWizard (uses javax.ejb.* classes to create and maintain EJB
 * information) or create their own instances.
 * <p>
 * It is assumed that an Integrator implementation is provided to
 * handle all Integrator like methods for the JRunWizard.
 * <p>
 * EJBean needs to be set to the Wizard using the "setCurrentBean" method.
 * Newly created EJBeans are also set to the current bean.
 * <p>
 * Generally each new bean instance created is set to the wizard and 
 * worked on. Then the bean is saved using the saveProject method.
 * The bean can be edited by obtaining the current bean using the 
 * "getCurrentBean" method and then set it to the manager.
 * Once a new or existing bean is set the manager, template files can be
 * created using the generateTemplateFiles method.
 */
public class JRunWizardManager implements Constants {

    /**
     * Shared instance returned by getJRunWizardManager; instances made with the public constructor
     * are separate from it.
     */
    private static JRunWizardManager wizmgr = null;

    /**
     * Creates the shared instance on the first call and returns it after that. If construction
     * throws, the method returns null and leaves the field null, so a later call tries again.
     */
    public static JRunWizardManager getJRunWizardManager() {
        try {
            if (wizmgr == null)
                wizmgr = new JRunWizardManager();
        } catch (Exception e) {
            return null;
        }
        return wizmgr;
    }

    /**
     * Built in the constructor with a back-reference to this manager; setIntegrator and
     * setWizardUI forward their values to it, so it works with the same collaborators.
     */
    TemplateManager templatemgr = null;

    /**
     * True while currentBean is not yet part of ejbproject; saveProject adds the bean only when
     * this is set and then clears it.
     */
    private boolean newBean = false;

    /**
     * Delegates to the integrator, so calling it before setIntegrator throws a
     * NullPointerException.
     */
    public File getOutputDirectory() throws IntegratorException {
        return ideIntegrator.getOutputDirectory();
	}

	public File getSourceDirectory() throws IntegratorException {
        return ideIntegrator.getSourceDirectory();
	}

//Constructor
    public JRunWizardManager() {
        // Created here so that the setters below can always forward to a non-null template
        // manager.
        templatemgr = new TemplateManager(this);
    }

    private Integrator ideIntegrator = null;

    public Integrator getIntegrator() {
        return ideIntegrator;
    }

    /**
     * Stores the integrator, hands it to the template manager, then loads the integrator's current
     * project.
     */
    public void setIntegrator(Integrator ideIntegrator) {
        this.ideIntegrator = ideIntegrator;
        templatemgr.setIntegrator(ideIntegrator);
        try {
            // setIDEProject returns early when the name equals the loaded project, so re-setting
            // the same integrator keeps the in-memory model.
            setIDEProject(ideIntegrator.getCurrentProject());
        } catch (Exception e) {
            // A load failure is reported through wizardui, so setWizardUI must be called first or
            // this report throws a NullPointerException.
            wizardui.showMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    private JRunWizardUI wizardui = null;

    public JRunWizardUI getWizardUI() {
        return wizardui;
    }

    /**
     * Forwarded to the template manager as well, so both report through the same UI.
     */
    public void setWizardUI(JRunWizardUI wizardui) {
        this.wizardui = wizardui;
        templatemgr.setWizardUI(wizardui);
    }

    private EJBProject ejbproject = null;

    public EJBProject getEJBProject() {
        return ejbproject;
    }

    /**
     * Replaces the model without changing currentproject; a later setIDEProject with the same name
     * keeps this replacement instead of reloading.
     */
    public void setEJBProject(EJBProject ejbproject) {
        this.ejbproject = ejbproject;
    }

    /**
     * True only when both names are non-empty according to Util.isNullString and equal; before any
     * project is loaded it returns false.
     */
    public boolean sameAsCurrentProject(String projName) {
       if (!Util.isNullString(projName) &&
            !Util.isNullString(currentproject) &&
            currentproject.equals(projName))
                return true;
       else
                return false;
    }

    /**
     * Name of the project held in ejbproject; setIDEProject compares against it to skip reloading.
     */
    private String currentproject = null;

    /**
     * Loads a project's EJB model from the descriptors on disk. The integrator and the name must
     * both be non-null, or checkNull throws a JRunWizardException with the bundle message for the
     * given key.
     */
    public void setIDEProject(String name) throws IntegratorException, JRunWizardException {

        checkNull(ideIntegrator, "IntegratorNullException");
        checkNull(name, "NullProjectException");

        // Same project name: the loaded model, including unsaved edits, is kept and the
        // descriptors are not parsed again.
        if(name.equals(currentproject)) {
            return;
        }

        // Clears the selection before the model is replaced. isBeanExists(null) is false, so
        // newBean becomes true, but saveProject ignores that while currentBean is null.
        setCurrentBean(null);
        currentproject = name;
        ejbproject = new EJBProject(currentproject);

        //assign to the new project also
        ejbproject.setModelListeners(modelListeners);
        // Any failure below, such as a null source directory or a parse error, is rethrown as a
        // JRunWizardException carrying only the original message. currentproject and ejbproject
        // are already replaced at that point, so whatever was imported stays loaded.
        try {
            File sourcedir = ideIntegrator.getSourceDirectory();
            // Descriptors are expected under META-INF in the source directory; for example, a
            // source directory /work/src gives /work/src/META-INF/ejb-jar.xml.
            File metainfdir = new File(sourcedir.getAbsolutePath() + FILE_SEP + "META-INF");
            File ejbjarfile = new File(metainfdir.getAbsolutePath() + FILE_SEP + "ejb-jar.xml");

            // META-INF is created during loading so that saveProject can later write into it; a
            // failed mkdirs aborts the load.
            if (!metainfdir.exists()) {
                if (!metainfdir.mkdirs())
                    throw new JRunWizardException(RB.getString(this, "WIZARDMANAGER_DIRCREATE_ERROR", metainfdir));
            }

            // A missing ejb-jar.xml leaves the new project empty instead of failing.
            if (ejbjarfile.exists())
            {
                // Parsing goes through getServerManager; if its reflective creation failed it
                // returns null, this line throws, and the catch turns that into a
                // JRunWizardException.
                Document doc = getServerManager().getXmlDocument(ejbjarfile.toURL());

                ejbproject.importEJBXml(doc.getDocumentElement());
            }

            // The two vendor files are read only under this Util.isJRun4x check on the jrun.home
            // property. Each file is optional and is imported after the standard descriptor has
            // been loaded.
            if (Util.isJRun4x(System.getProperty("jrun.home")))
            {
                File jrunejbjarfile = new File(metainfdir.getAbsolutePath() + FILE_SEP +
                                       "jrun-ejb-jar.xml");

                if (jrunejbjarfile.exists())
                {
                    Document doc = getServerManager().getXmlDocument(jrunejbjarfile.toURL());

                    ejbproject.importJRunXml(doc.getDocumentElement());
                }

                File jrunejbtoolfile = new File(metainfdir.getAbsolutePath() + FILE_SEP +
                                       "jrun-ejb-tool.xml");
                if (jrunejbtoolfile.exists())
                {
                    Document doc = getServerManager().getXmlDocument(jrunejbtoolfile.toURL());

                    ejbproject.importJRunToolXml(doc.getDocumentElement());
                }

           }

        } catch (Exception ioe)
        {
            Util.debug(ioe);
            throw new JRunWizardException(ioe.getMessage());
        }

    }

    /**
     * Creates a new, unsaved bean of the requested type and makes it current. type must equal
     * EJBTYPES[0], [1] or [2], which map to session, entity and message-driven beans; any other
     * value throws, and a null type throws a NullPointerException from equals.
     */
    public EJBean createEJB(String type) throws JRunWizardException {

        checkNull(ideIntegrator, "IntegratorNullException");
        checkNull(currentproject, "NullProjectException");
        // The selection is cleared before the type is validated, so a rejected type still leaves
        // no current bean.
        currentBean = null;

        //check for type
        if (!type.equals(EJBean.EJBTYPES[0]) && !type.equals(EJBean.EJBTYPES[1]) && !type.equals(EJBean.EJBTYPES[2]))
                throw new JRunWizardException(RB.getString(this, "BeanTypeException"));

        if (type.equals(EJBean.EJBTYPES[0]))
        {
            currentBean = new JRunSessionBean(ejbproject);
        }
        else if(type.equals(EJBean.EJBTYPES[1]))
        {
            currentBean = new JRunEntityBean(ejbproject);
        }
        else if (type.equals(EJBean.EJBTYPES[2]))
        {
            currentBean = new JRunMessageDrivenBean(ejbproject);
        }

        // Set directly instead of through setCurrentBean, because the new bean is not yet in
        // ejbproject; saveProject uses this flag to add it exactly once.
        newBean = true;
        return currentBean;
    }

    /**
     * Removes the selected bean from the model and refreshes the list. currentBean still points at
     * the removed bean, and nothing is written to disk here.
     */
    public void removeCurrentBean() {
       if (currentBean != null) {
          ejbproject.removeEJBean(currentBean);
          ejbproject.refreshBeanList();
       }
    }

    /**
     * Writes the whole model to the descriptor files. A new current bean is added to ejbproject
     * first and newBean is cleared, so saving twice does not add the bean twice.
     */
    public void saveProject() throws JRunWizardException {
       if (currentBean != null && newBean) {
          ejbproject.addEJBean(currentBean);
          newBean = false;
       }

        try {

            // The integrator must be set; every file path below is derived from its source
            // directory.
            File sourcedir = ideIntegrator.getSourceDirectory();
            File metainfdir = new File(sourcedir.getAbsolutePath() + FILE_SEP + "META-INF");
            File ejbjarfile = new File(metainfdir.getAbsolutePath() + FILE_SEP + "ejb-jar.xml");
            File ejbjarbakfile = new File(metainfdir.getAbsolutePath() + FILE_SEP + "ejb-jar-bak.xml");

            PrintWriter prw;

            // make a copy of existing xml file
            if (ejbjarfile.exists())
               Util.copyFile(ejbjarfile, ejbjarbakfile);

            // FileWriter truncates the file, so the -bak copy made just before is the only copy of
            // the previous content; each save overwrites the older backup.
            prw = new PrintWriter(new FileWriter(ejbjarfile));
            ejbproject.printDD(prw);
            prw.close();
            // Indentation runs after close, so it works on the fully flushed file.
            ParserUtils.indent(ejbjarfile);

            // Vendor descriptors are written under the same Util.isJRun4x condition used when
            // loading, so loading and saving handle the same set of files.
            if (Util.isJRun4x(System.getProperty("jrun.home")))
            {
                File jrunejbjarfile = new File(metainfdir.getAbsolutePath() + FILE_SEP +
                                       "jrun-ejb-jar.xml");
                File jrunejbjarbakfile = new File(metainfdir.getAbsolutePath() +
                                       FILE_SEP + "jrun-ejb-jar-bak.xml");

                // make a copy of existing xml file
                if (jrunejbjarfile.exists())
                   Util.copyFile(jrunejbjarfile, jrunejbjarbakfile);

                prw = new PrintWriter(new FileWriter(jrunejbjarfile));
                ejbproject.printJRunDD(prw);
                prw.close();
                ParserUtils.indent(jrunejbjarfile);

                File jrunejbtoolfile = new File(metainfdir.getAbsolutePath() +
                                       FILE_SEP + "jrun-ejb-tool.xml");

                File jrunejbtoolbakfile = new File(metainfdir.getAbsolutePath() +
                                       FILE_SEP + "jrun-ejb-tool-bak.xml");

                // make a copy of existing xml file
                if (jrunejbtoolfile.exists())
                   Util.copyFile(jrunejbtoolfile, jrunejbtoolbakfile);

                prw = new PrintWriter(new FileWriter(jrunejbtoolfile));
                ejbproject.printJRunToolDD(prw);
                prw.close();
                ParserUtils.indent(jrunejbtoolfile);

            }

    	} catch (Exception ioe) {
            // A failure leaves any files already rewritten in their new state and skips the
            // refresh and UI update below.
            ioe.printStackTrace();
            Util.debug(ioe);
            throw new JRunWizardException(ioe.getMessage());
        }

       // The refresh runs only after every file was written, so the bean list reflects the model
       // that was saved.
       ejbproject.refreshBeanList();

       // reset current bean selection to show the saved bean in the
       // selected mode
       if (currentBean != null)
           wizardui.setBean(currentBean);
    }


    /**
     * Does nothing when no bean is selected; otherwise the template manager writes the current
     * bean's source templates, with the overwrite flag passed through.
     */
    public void generateTemplateFiles(boolean overwrite) throws JRunWizardException, IntegratorException {

        if (currentBean == null)
            return;

        templatemgr.createTemplateFiles(currentBean, overwrite);
    }


    /**
     * Returns true as soon as one generated source file for the current bean exists. Each file
     * name is Util.getLastSubString of the class name with "." followed by .java, resolved by the
     * template manager for this bean.
     */
    public boolean sourceExists()
        throws JRunWizardException, IntegratorException {

        if (currentBean == null)
            return false;

        File f = null;
        //check for the home, remote and bean source files
        if (currentBean instanceof JRunEntityBean || currentBean instanceof
            JRunSessionBean)
            {
                // Session and entity beans are checked for the home, the remote and the bean class
                // sources, in that order.
                f = templatemgr.getTemplateFile(Util.getLastSubString(currentBean.getHome(), ".")
                                                       + ".java", currentBean);

                if(f.exists())
                    return true;

                f = templatemgr.getTemplateFile(Util.getLastSubString(currentBean.getRemote(), ".")
                                                       + ".java", currentBean);
                if(f.exists())
                    return true;

                f = templatemgr.getTemplateFile(Util.getLastSubString(currentBean.getEjbClass(), ".")
                                                       + ".java", currentBean);

                if(f.exists())
                    return true;
            }
        else if ( currentBean instanceof JRunMessageDrivenBean )
            {
                // Message-driven beans have only the bean class source checked here.
                f = templatemgr.getTemplateFile(Util.getLastSubString(currentBean.getEjbClass(), ".")
                                                       + ".java", currentBean);

                if(f.exists())
                    return true;
            }
        // The local check runs for every bean type, including message-driven beans, whenever
        // isLocal finds a local or local home name.
        if(isLocal(currentBean))
            {
                f = templatemgr.getTemplateFile(Util.getLastSubString(currentBean.getLocal(), ".")
                                                       + ".java", currentBean);

                if(f.exists())
                    return true;
                f = templatemgr.getTemplateFile(Util.getLastSubString(currentBean.getLocalHome(), ".")
                                                       + ".java", currentBean);

                if(f.exists())
                    return true;
            }
        // The primary key source is checked only for an entity bean whose persistent type equals
        // PERSISTENTTYPES[1]; getPersistentType must not return null here.
        if (currentBean instanceof JRunEntityBean &&
            ((JRunEntityBean)currentBean).getPersistentType().equals(JRunEntityBean.PERSISTENTTYPES[1]))
            {
                JRunEntityBean entityBean = (JRunEntityBean)currentBean;
                String pkClass = entityBean.getPrimaryKeyClass();
                pkClass = Util.getLastSubString(pkClass, ".");

                f = templatemgr.getTemplateFile(pkClass + ".java", currentBean);

                if(f.exists())
                    return true;
            }

        //flows here if no source file exists
        return false;
    }

    /**
     * The bean the wizard is working on, or null when none is selected.
     */
    private EJBean currentBean = null;

    public EJBean getCurrentBean() {
        return currentBean;
    }

    /**
     * newBean is derived from membership: a bean not found in ejbproject counts as new and is
     * added by the next saveProject.
     */
    public void setCurrentBean(EJBean currentBean) {
        this.currentBean = currentBean;
        newBean = !isBeanExists(currentBean);
    }

    /**
     * Linear search using EJBean.equals; returns false for null. For a non-null bean, ejbproject
     * must already be set.
     */
    public boolean isBeanExists(EJBean bean) {

        if (bean == null)
            return false;

        ArrayList ejbeans = ejbproject.getEjbeans();
        Iterator iter = ejbeans.iterator();
        EJBean newentry;

        while (iter.hasNext()) {
            newentry = (EJBean) iter.next();
            if (bean.equals(newentry))
                return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive comparison against each bean's getEjbName, which must not be null; a
     * null or empty name is reported as not unique.
     */
    public boolean isBeanNameUnique(String name) {

        if (Util.isNullString(name))
           return false;

        ArrayList ejbeans = ejbproject.getEjbeans();
        Iterator iter = ejbeans.iterator();
        EJBean newentry;

        while (iter.hasNext()) {
            newentry = (EJBean) iter.next();
            if (newentry.getEjbName().equals(name))
               return false;
        }
        return true;
    }

    /**
     * Maps the qualified bean class name to a path under the output directory; for example,
     * com.acme.OrderBean becomes <output>/com/acme/OrderBean.class where the separator is "/".
     * Only the file's existence is checked, and the class is not loaded.
     */
    public boolean beanClassExists(EJBean bean) throws JRunWizardException {

        if (bean == null)
            return false;

        try {
            File outputdir = ideIntegrator.getOutputDirectory();

            String beanclass = bean.getEjbClass();

            File classfile = new File(outputdir.getAbsolutePath() + FILE_SEP +
                                           beanclass.replace('.',
                                                             File.
                                                             separatorChar) +
                                           ".class");
          return classfile.exists();

      }catch (Exception ioe) {
            Util.debug(ioe);
            throw new JRunWizardException(ioe.getMessage());
        }
    }

    /**
     * Loads the compiled home and remote interfaces from the output directory and turns their
     * public methods into BeanMethod entries tagged METHODINTERFACES[0] for home and [1] for
     * remote. A class that cannot be loaded makes the whole call fail with a JRunWizardException.
     * Local interfaces are not included.
     */
    public BeanMethod[] getBeanMethods(EJBean bean) throws JRunWizardException {

        if (bean == null)
            return null;

        try {
            File outputdir = ideIntegrator.getOutputDirectory();

            String home = bean.getHome();
            String remote = bean.getRemote();

            FileClassLoader clsloader = new FileClassLoader(outputdir.getAbsolutePath());
            Class homeclass = clsloader.loadClass(home);
            BeanMethod[] homemethods = convertToBeanMethod(homeclass.getMethods(), EJBMethod.METHODINTERFACES[0]);

            Class remoteclass = clsloader.loadClass(remote);
            BeanMethod[] remotemethods = convertToBeanMethod(remoteclass.getMethods(), EJBMethod.METHODINTERFACES[1]);

            BeanMethod[] allmethods = null;

            // convertToBeanMethod returns null for an empty result, so either side may be null,
            // and both null gives null.
            if (homemethods == null && remotemethods == null)
                return null;
            if (homemethods == null) {
                setOverLoaded(remotemethods);
                return remotemethods;
            }
            if (remotemethods == null) {
                setOverLoaded(homemethods);
                return homemethods;
            }

            // Home methods come first, then remote ones. Overload flags are computed across the
            // combined array, so a name found in both home and remote marks both entries.
            allmethods =
                new BeanMethod[homemethods.length + remotemethods.length];
            System.arraycopy(homemethods, 0, allmethods, 0, homemethods.length);
            System.arraycopy(remotemethods, 0, allmethods, homemethods.length, remotemethods.length);
            setOverLoaded(allmethods);
            return allmethods;

      }catch (Exception ioe) {
            Util.debug(ioe);
            throw new JRunWizardException(ioe.getMessage());
        }
    }

    /**
     * getMethods includes inherited public methods, so those declared by javax.ejb.EJBHome or
     * javax.ejb.EJBObject are skipped, and methods from any other supertype are kept. A null or
     * empty array gives null, as does a list in which every method was filtered out.
     */
    private BeanMethod[] convertToBeanMethod(Method[] methods, String methodIntf) {
        if (methods != null && methods.length > 0) {
            String clsName = "";
            //eliminate methods from javax.ejb.EJBHome and EJBObject
         Vector v = new
             Vector();
              for (int i = 0; i < methods.length; i++) {
              clsName =
                  methods[i].getDeclaringClass().getName();
              if (clsName.equals("javax.ejb.EJBHome") ||
                  clsName.equals("javax.ejb.EJBObject"))
                  continue;
              v.add(new BeanMethod(methods[i], methodIntf));
          }

            return toBeanMethodArray(v);
        } else
            return null;
    }

    /**
     * Copies the vector into a typed array in the same order; returns null for a null or empty
     * vector.
     */
    private BeanMethod[] toBeanMethodArray(Vector v) {
        if (v != null && v.size() != 0) {
            BeanMethod[] beanMethods = new BeanMethod[v.size()];
            for (int i = 0; i < v.size(); i++) {
                beanMethods[i] = (BeanMethod) v.elementAt(i);
            }
            return beanMethods;
        } else {
            return null;
        }
    }

    /**
     * Marks an entry overloaded when any other entry has the same name, whatever its parameters or
     * interface. For example, [create, create, remove] flags both create entries and leaves remove
     * unflagged. Flags are only ever set to true, never cleared.
     */
    private void setOverLoaded(BeanMethod[] allmethods) {
        for (int i = 0; i < allmethods.length; i++) {
            for (int j = 0; j < allmethods.length; j++) {
                if (i != j) {
                    if (allmethods[i].getMethod().getName().equals(allmethods[j].getMethod().getName()))
                        allmethods[i].setOverLoaded(true);
                }
            }
        }
    }

    /**
     * Collects the compiled class files that exist for the bean, in this order: home, remote,
     * local, local home, bean class and, for CMP entity beans, the primary key. Missing files are
     * left out, so for a non-null bean the result is non-null but may be empty.
     */
    public Vector getFiles(EJBean bean) throws JRunWizardException {

        if (bean == null)
            return null;

        Vector allfiles = new Vector();
        try {
            int i = 0;
            File outputdir = ideIntegrator.getOutputDirectory();
            //check for remote and home interfaces for class file existence.
            if (bean.isRemote()) {
                String home = bean.getHome();
                File homeclass = new File(outputdir + FILE_SEP + home.replace('.', File.separatorChar) + ".class");
                if (homeclass.exists())
                    allfiles.add(homeclass);

                String remote = bean.getRemote();
                File remoteclass = new File(outputdir + FILE_SEP + remote.replace('.', File.separatorChar) + ".class");
                if (remoteclass.exists())
                    allfiles.add(remoteclass);
            }
            if (bean.isLocal())
                {
                    String local = bean.getLocal();
                    File localclass = new File(outputdir + FILE_SEP + local.replace('.', File.separatorChar) + ".class");
                    if (localclass.exists())
                        allfiles.add(localclass);

                    String localHome = bean.getLocalHome();
                    File localHomeclass = new File(outputdir + FILE_SEP + localHome.replace('.', File.separatorChar) + ".class");
                    if (localHomeclass.exists())
                        allfiles.add(localHomeclass);

                }

            //check for beanclass file existence
            String beanname = bean.getEjbClass();
            File beanclass = new File(outputdir + FILE_SEP + beanname.replace('.', File.separatorChar) + ".class");
            if (beanclass.exists())
                allfiles.add(beanclass);

            // The primary key class is collected only when isCmp is true.
            if (bean instanceof JRunEntityBean && ((JRunEntityBean)bean).isCmp()) {
                //check for primary key class file existence
                String pkname = ((JRunEntityBean) bean).getPrimaryKeyClass();
                File pkclass = new File(outputdir + FILE_SEP + pkname.replace('.', File.separatorChar) + ".class");
                if (pkclass.exists())
                    allfiles.add(pkclass);
            }
            return allfiles;

        } catch (Exception e) {
            Util.debug(e);
            throw new JRunWizardException(e.getMessage());
        }
  }

  /**
   * Copies the deployment descriptors from the source META-INF directory
   * into the META-INF directory of the given directory, if it is the output directory.
   *
   * @param dir -- the directory to be deployed
   */
  public void prepareOpenDirectoryDeploy(File dir)
   throws Exception
  {
      // A null or non-directory argument is an error, but any directory other than the output
      // directory is accepted and skipped without copying.
      if ( dir == null || !dir.isDirectory() ) {
          throw new JRunWizardException
              (RB.getString(this, "WIZARDMANAGER_DIRNOTEXISTS_ERROR"));
      }

      // File.equals compares abstract paths, so the same directory written with a different
      // spelling counts as different and nothing is copied.
      if ( !getOutputDirectory().equals(dir) )  {
          return;
      }

               File openDirMetaInfDir = new File(dir.getAbsolutePath() + File.separator + "META-INF");

               // mkdirs is attempted only when META-INF is missing, and a failure there stops the
               // method before anything is copied.
               if ( !openDirMetaInfDir.exists() && !openDirMetaInfDir.mkdirs() ) {
                   throw new JRunWizardException
                       (RB.getString(this, "WIZARDMANAGER_DIRCREATE_ERROR", openDirMetaInfDir));
               }

        File sourcedir = ideIntegrator.getSourceDirectory();
        File metainfdir = new File(sourcedir.getAbsolutePath() +  FILE_SEP + "META-INF");
        File ejbjarfile = new File(metainfdir.getAbsolutePath() +
                                       FILE_SEP + "ejb-jar.xml");

        File jrunejbjarfile = new File(metainfdir.getAbsolutePath() +
                                       FILE_SEP + "jrun-ejb-jar.xml");

        File openejbjarfile = new File(openDirMetaInfDir.getAbsolutePath() +
                                        FILE_SEP + "ejb-jar.xml");
        File openjrunejbjarfile = new File(openDirMetaInfDir.getAbsolutePath() +
                                            FILE_SEP + "jrun-ejb-jar.xml");


        // Only ejb-jar.xml and jrun-ejb-jar.xml are copied, with no version check, and each only
        // if it exists in the source tree; jrun-ejb-tool.xml is not copied.
        if (ejbjarfile.exists()) {
            Util.copyFile(ejbjarfile, openejbjarfile);
        }
        if (jrunejbjarfile.exists()) {
            Util.copyFile(jrunejbjarfile, openjrunejbjarfile);
        }
    }

  /**
   * Writes descriptors limited to the given beans into files chosen by the caller instead of
   * META-INF, using the same write, close and indent steps as saveProject but without backups. A
   * null or empty list is rejected before anything is written.
   */
  public void printTemporaryDD(File ejbJar, File jrunEjbJar, ArrayList beans)
      throws JRunWizardException {

      if ( beans == null || beans.size() == 0 ) {
          throw new JRunWizardException
              (RB.getString(this, "WIZARDMANAGER_BEANSEMPTY_ERROR"));
      }

      try {
          File sourcedir = ideIntegrator.getSourceDirectory();
          File metainfdir = new File(sourcedir.getAbsolutePath()
                                     + FILE_SEP + "META-INF");

          PrintWriter prw;
          prw = new PrintWriter(new FileWriter(ejbJar));
          ejbproject.printDD(prw, beans);
          prw.close();
          ParserUtils.indent(ejbJar);

          // jrunEjbJar is written only under the Util.isJRun4x check; otherwise that file is left
          // untouched.
          if (Util.isJRun4x(System.getProperty("jrun.home")))
            {
                prw = new PrintWriter(new FileWriter(jrunEjbJar));
                ejbproject.printJRunDD(prw, beans);
                prw.close();

                ParserUtils.indent(jrunEjbJar);

            }
      } catch (Exception ioe) {
          ioe.printStackTrace();
          Util.debug(ioe);
          throw new JRunWizardException(ioe.getMessage());
      }
  }

    /**
     * Builds a directory path under the source directory from Util.getFirstSubString of the bean
     * class with ".", appending one directory per dot-separated token; for example, a package of
     * com.acme gives <src>/com/acme.
     */
    public String getTemplateDirectory(EJBean bean)
        throws JRunWizardException, IntegratorException {

        String templatestr =
            getSourceDirectory().getAbsolutePath();

        String pkg = Util.getFirstSubString(bean.getEjbClass(), ".");
        StringTokenizer st = new StringTokenizer(pkg, ".");
        if (st.hasMoreTokens()) {
            while (st.hasMoreTokens()) {
                templatestr = templatestr + FILE_SEP + st.nextToken();
            }
        } else {
            // When the package has no tokens, for instance an empty string, a separator followed
            // by the package string itself is appended.
            templatestr = templatestr + FILE_SEP + pkg;
            return templatestr;
        }
        return templatestr;
    }

    /**
     * Passed to each EJBProject created by setIDEProject; getModelListeners returns this same list
     * object.
     */
    private ArrayList modelListeners = new ArrayList();

    /**
     * Null is ignored and duplicates are allowed; removal drops the first equal entry.
     */
    public void addModelListener(EJBModelListener lis) {
        if (lis != null)
            modelListeners.add(lis);
    }

    public void removeModelListener(EJBModelListener lis) {
        if (lis != null)
            modelListeners.remove(lis);
    }

    public ArrayList getModelListeners() {
        return modelListeners;
    }

    //following methods are interfaces around solberel version 3 or 4
    public JRunServer[] listServers()
        throws FileNotFoundException, JRunWizardException
    {
        // Throws a NullPointerException if getServerManager could not create its helper and
        // returned null.
        return getServerManager().listServers();
    }

    /**
     * Each helper is created by its getter on first use and then reused for the life of this
     * manager.
     */
    private Deployer deployer = null;
    private CmpManager cmpMgr = null;
    private ServerManager svrMgr = null;

    /**
     * The JRun3 implementation is chosen when Util.isJRun3Home accepts the jrun.home property, and
     * the JRun4 one otherwise. A reflective failure is printed and null is returned; because the
     * field stays null, the next call tries again.
     */
    public CmpManager getCmpManager() {
        try {
            if (cmpMgr == null) {
                //get jrun version
                String jrunHome = System.getProperty("jrun.home");
                if (Util.isJRun3Home(jrunHome))
                    cmpMgr = (CmpManager) Class.forName("solberel.ide.persistence.JRun3CmpManager").newInstance();
                else
                    cmpMgr = (CmpManager) Class.forName("solberel.ide.persistence.JRun4CmpManager").newInstance();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return cmpMgr;
    }

    /**
     * Same lazy, version-chosen creation as getCmpManager; on failure it returns null and retries
     * on the next call.
     */
    public Deployer getDeployer() {
        try {
            if (deployer == null) {
                //get jrun version
                String jrunHome = System.getProperty("jrun.home");
                if (Util.isJRun3Home(jrunHome))
                    deployer = (Deployer) Class.forName("solberel.ide.deploy.JRun3Deployer").newInstance();
                else
                    deployer = (Deployer) Class.forName("solberel.ide.deploy.JRun4Deployer").newInstance();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return deployer;
    }

    /**
     * Same pattern again; setIDEProject and listServers depend on this returning a non-null
     * manager.
     */
    public ServerManager getServerManager() {
        try {
            if (svrMgr == null) {
                //get jrun version
                String jrunHome = System.getProperty("jrun.home");
                if (Util.isJRun3Home(jrunHome))
                    svrMgr = (ServerManager) Class.forName("solberel.ide.controller.JRun3ServerManager").newInstance();
                else
                    svrMgr = (ServerManager) Class.forName("solberel.ide.controller.JRun4ServerManager").newInstance();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return svrMgr;

    }

    /**
     * Throws a JRunWizardException whose message is the resource-bundle text for the given key,
     * looked up through RB with this object.
     */
    public void checkNull(Object obj, String resBundleException)
       throws JRunWizardException {

        if (obj == null)
            throw new JRunWizardException(RB.getString(this, resBundleException));

    }

    /**
     * Only entity beans can be CMP; the result comes from the bean, and null or any other type
     * gives false.
     */
    public boolean isCmp(EJBean bean) {
       if (bean != null && bean instanceof JRunEntityBean)
        {
                return ((JRunEntityBean) bean).isCmp();
        }

       return false;

    }

    public boolean isMessageBean(EJBean bean)
    {
        if( bean != null && bean instanceof JRunMessageDrivenBean)
            {
                return true;
            }
        return false;

    }

    public boolean isSessionBean(EJBean bean)
        {
        if( bean != null && bean instanceof JRunSessionBean )
            {
                return true;
            }
        return false;
    }

    public boolean isEntityBean(EJBean bean)
        {
        if( bean != null && bean instanceof JRunEntityBean)
            {
                return true;
            }
        return false;
    }

    /**
     * A bean has a local view when either its local or its local home name is non-empty; unlike
     * the type checks above, the bean must not be null.
     */
    public boolean isLocal(EJBean bean)
        {
        if( Util.isNullString(bean.getLocal()) && Util.isNullString(bean.getLocalHome()) )
            {
                    return false;
            }
        else
            return true;
    }

    /**
     * A bean has a remote view when either its home or its remote name is non-empty; the bean must
     * not be null.
     */
    public boolean isRemote(EJBean bean)
    {
        if( Util.isNullString(bean.getHome()) && Util.isNullString(bean.getRemote()) )
        {
            return false;
        }
        else
        return true;
    }

}
