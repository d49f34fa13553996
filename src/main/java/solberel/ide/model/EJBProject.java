/*
 * Holds the in-memory model of one EJB deployment and moves it between three XML documents: the
 * standard ejb-jar descriptor, the JRun jrun-ejb-jar descriptor and the jrun-ejb-tool descriptor.
 * Each document has an import method that fills fields and lists from a DOM element, and a print
 * method that writes the XML back through a PrintWriter. Standard beans live in ejbeans, their
 * JRun counterparts in jrunEjbeans and CMP mappings in cmpDbMappings. The three lists are tied
 * together only by matching ejb names. Model listeners set here are shared with the assembly
 * descriptor and notified through fireModelChange.
 */
package solberel.ide.model;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import solberel.ide.model.jrunejbjar.CmpDbMapping;
import solberel.ide.model.jrunejbjar.JRunEjbJarBean;
import solberel.ide.model.jrunejbjar.JRunEjbJarEntityBean;
import solberel.ide.model.jrunejbjar.JRunEjbJarMessageDrivenBean;
import solberel.ide.model.jrunejbjar.JRunEjbJarSessionBean;
import solberel.ide.util.ParserUtils;
import solberel.ide.util.Util;
import solberel.ide.util.XMLDocumentException;
import solberel.util.RB;

import org.w3c.dom.Element;

/** The root class for all EJB model information, this class represents a single
 *  EJB 2.0 Deployment descriptor. Contained within it are List, in the form of
 *  ArrayLists that contain all the other data.
 */


public class EJBProject implements DeploymentDescriptor {

    /**
     * Top-level ejb-jar values start as null and are written by printDD through
     * ParserUtils.printTag, so an unset value is passed to it as null.
     */
    private String ejbDescription = null;
    private String displayName = null;
    private String smallIcon = null;
    private String largeIcon = null;

    //Holds all EJB 2.0 model objects.
    private ArrayList ejbeans = new ArrayList();
    /**
     * Created eagerly so importEJBXml can fill it in place; printDD skips it only if a caller has
     * set it to null.
     */
    private AssemblyDescriptor assemblyDesc = new AssemblyDescriptor();
    private String ejbClientJar = null;
    /**
     * Like assemblyDesc, this is filled in place by importEJBXml and skipped by printDD only when
     * set to null.
     */
    private Relationships relationships = new Relationships();

    private String projectName = null;
    /**
     * Neither the project name nor the location is read by any import or print method here.
     */
    private File projectLocation = null;

    public EJBProject(String name) {
        projectName = name;
    }

    /**
     * Null until setModelListeners is called, and fireModelChange iterates it without a check, so
     * listeners must be set before any change is fired.
     */
    private ArrayList modelListeners = null;

    public ArrayList getModelListeners() {
        return modelListeners;
    }

    /**
     * Hands the same list object to the assembly descriptor, so listeners added to it later reach
     * both. A descriptor installed afterwards through setAssemblyDescriptor does not get the list
     * unless this is called again.
     */
    public void setModelListeners(ArrayList modelListeners) {
        this.modelListeners = modelListeners;
        assemblyDesc.setModelListeners(modelListeners);
    }


    /**
     * Calls each listener in list order on the calling thread; an unchecked exception from one
     * listener stops delivery to the rest.
     */
    public void fireModelChange(EJBModelEvent e) {
        Iterator iter = modelListeners.iterator();
        EJBModelListener listener = null;
        while (iter.hasNext()) {
            listener = (EJBModelListener) iter.next();
            listener.modelChanged(e);
        }
    }

    /**
     * Fires a BEANLIST event without touching ejbeans; any change to the list has to be made
     * separately.
     */
    public void refreshBeanList() {
        fireModelChange(new EJBModelEvent(EJBModelEvent.BEANLIST));
    }

    /**
     * Null beans are ignored, but duplicates are not checked, so a bean added twice is printed
     * twice by printDD.
     */
    public void addEJBean(EJBean bean) {
        if (bean != null)
            ejbeans.add(bean);
    }

    /**
     * Removes only the first element equal to bean; the entry with the same name in jrunEjbeans
     * stays in place.
     */
    public void removeEJBean(EJBean bean) {
        if (bean != null)
            ejbeans.remove(bean);

    }

    public AssemblyDescriptor getAssemblyDescriptor() {
        return this.assemblyDesc;
    }


    public void setAssemblyDescriptor(AssemblyDescriptor assemblyDesc) {
        this.assemblyDesc = assemblyDesc;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEjbClientJar() {
        return this.ejbClientJar;
    }

    public void setEjbClientJar(String ejbClientJar) {
        this.ejbClientJar = ejbClientJar;
    }

    public String getEjbDescription() {
        return this.ejbDescription;
    }

    public void setEjbDescription(String ejbDescription) {
        this.ejbDescription = ejbDescription;
    }

    /**
     * Returns the live list, so changes made through it show up in printDD and getEnterpriseBean.
     */
    public ArrayList getEjbeans() {
        return this.ejbeans;
    }

    public void setEjbeans(ArrayList ejbeans) {
        this.ejbeans = ejbeans;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getLargeIcon() {
        return this.largeIcon;
    }

    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }

    public File getProjectLocation() {
        return this.projectLocation;
    }

    public void setProjectLocation(File projectLocation) {
        this.projectLocation = projectLocation;
    }

    public String getSmallIcon() {
        return this.smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public Relationships getRelationships() {
        return this.relationships;
    }


    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }
    /**
     * Writes the XML declaration and the EJB 2.0 ejb-jar DOCTYPE; printDD calls it only once at
     * least one bean exists.
     */
    private void printEJBJARHeader(PrintWriter prw) {
        prw.println("<?xml version=\"1.0\"?>");
        prw.println("<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN\" \"http://java.sun.com/j2ee/dtds/ejb-jar_2_0.dtd\">");
    }

    /**
     * Header for the JRun bean descriptor, written unconditionally by both printJRunDD overloads.
     */
    private void printJRunEjbJarHeader(PrintWriter prw) {
        prw.println("<?xml version=\"1.0\"?>");
        prw.println("<!DOCTYPE jrun-ejb-jar PUBLIC \"-//Macromedia, Inc.//DTD jrun-ejb-jar 4.0//EN\" \"http://jrun.macromedia.com/dtds/jrun-ejb-jar.dtd\">");
    }

    /**
     * Header for the tool descriptor that carries the CMP mappings, written by printJRunToolDD.
     */
    private void printJRunToolHeader(PrintWriter prw) {
        prw.println("<?xml version=\"1.0\"?>");
        prw.println("<!DOCTYPE jrun-ejb-tool PUBLIC \"-//Macromedia, Inc.//DTD jrun-ejb-tool 4.0//EN\" \"http://jrun.macromedia.com/dtds/jrun-ejb-tool.dtd\">");
    }

    /** printDD Overridden method that prints the Deployment Descriptor to the PrintWriter.
     *                 EJBProject.printDD() calls printDD() on many subelements inside the
     *                 element.
     *
     * @param prw A PrintWriter to print the deployment descriptor to.
     */
    public void printDD(PrintWriter prw) {

        // With an empty bean list nothing at all is written, not even the header, since an
        // enterprise-beans element without beans would not match the ejb-jar DTD.
        if (ejbeans.size() > 0) {
            printEJBJARHeader(prw);

            prw.println("<ejb-jar>");
            // Elements are emitted in the order the ejb-jar DTD fixes: the descriptive tags,
            // enterprise-beans, relationships, assembly-descriptor and finally ejb-client-jar.
            // Reordering these calls would produce a document that fails validation.
            ParserUtils.printTag(prw, "description", ejbDescription, true);
            ParserUtils.printTag(prw, "display-name", displayName, true);
            ParserUtils.printTag(prw, "small-icon", smallIcon, true);
            ParserUtils.printTag(prw, "large-icon", largeIcon, true);

            prw.println("<enterprise-beans>");
            Iterator iter = ejbeans.iterator();
            EJBean newentry = null;
            // Beans print in list order; after importEJBXml that means all session beans, then
            // entity beans, then message-driven beans.
            while (iter.hasNext()) {
                newentry = (EJBean) iter.next();
                newentry.printDD(prw);
            }

            prw.println("</enterprise-beans>");

            if (relationships != null) {
                relationships.printDD(prw);
            }

            if (assemblyDesc != null) {
                assemblyDesc.printDD(prw);
            }

            ParserUtils.printTag(prw, "ejb-client-jar", ejbClientJar, true);
            prw.println("</ejb-jar>");
        } else {
            return;
        }
    }

    /** importEJBXml Reads the XML DOM tree from the top element, loading all
     *                 subelements.
     *
     * @param element The "ejb-jar" element within the DOM tree.
     */
    public void importEJBXml(Element element) throws Exception {
        //If the element is not the EJB Jar element then throw.
        if (!"ejb-jar".equals(element.getTagName()))
            throw new Exception(RB.getString(this, "MODEL_EJBPROJECT_ROOT_ERROR"));

        //Extract all the basic top level information.
        ejbDescription = ParserUtils.getChildElementData(element, "description");
        displayName = ParserUtils.getChildElementData(element, "display-name");
        smallIcon = ParserUtils.getChildElementData(element, "small-icon");
        largeIcon = ParserUtils.getChildElementData(element, "large-icon");
        ejbClientJar = ParserUtils.getChildElementData(element, "ejb-client-jar");
        // enterprise-beans is fetched with getUniqueChild, whereas assembly-descriptor and
        // relationships below use getOptionalChild and are skipped when absent.
        Element ejbelement = ParserUtils.getUniqueChild(element, "enterprise-beans");

        //Deal with all the different EJB beans found in the XML document.
        Iterator iter = ParserUtils.getChildrenByTagName(ejbelement, "session");
        // Imported beans are appended to ejbeans without clearing it first, so importing into a
        // project that already holds beans keeps the old ones too.
        while (iter.hasNext()) {
            Element sessBean = (Element) iter.next();
            // Each bean gets this project as its owner. If its import fails, the error is rethrown
            // as an XMLDocumentException carrying the inner message, and the bean is never added
            // because the throw comes before the add.
            JRunSessionBean newentry = new JRunSessionBean(this);
            try {
                newentry.importEJBXml(sessBean);
            } catch (Exception e) {
                throw new XMLDocumentException(RB.getString(this, "MODEL_EJBPROJECT_SESSBEAN_ERROR", e.getMessage()));
            }
            ejbeans.add(newentry);
        }

        // Entity beans come after all session beans whatever their position in the document, so
        // the original interleaving of kinds is not kept.
        iter = ParserUtils.getChildrenByTagName(ejbelement, "entity");
        while (iter.hasNext()) {
            Element entityElem = (Element) iter.next();
            JRunEntityBean newentry = new JRunEntityBean(this);
            try {
                newentry.importEJBXml(entityElem);
            } catch (Exception e) {
                throw new XMLDocumentException(RB.getString(this, "MODEL_EJBPROJECT_ENTITYBEAN_ERROR", e.getMessage()));
            }
            ejbeans.add(newentry);
        }

        iter = ParserUtils.getChildrenByTagName(ejbelement, "message-driven");
        while (iter.hasNext()) {
            Element messageElem = (Element) iter.next();
            JRunMessageDrivenBean newentry = new JRunMessageDrivenBean(this);
            try {
                newentry.importEJBXml(messageElem);
            } catch (Exception e) {
                throw new XMLDocumentException(RB.getString(this, "MODEL_EJBPROJECT_MESSAGEBEAN_ERROR", e.getMessage()));
            }
            ejbeans.add(newentry);
        }

        // Assembly descriptor and relationships are filled into the existing objects rather than
        // being replaced.
        Element assemblyElem = ParserUtils.getOptionalChild(element, "assembly-descriptor");
        if (assemblyElem != null) {
            assemblyDesc.importEJBXml(assemblyElem);
        }

        Element relationshipsElem = ParserUtils.getOptionalChild(element, "relationships");
        if (relationshipsElem != null) {
            relationships.importEJBXml(relationshipsElem);
        }

    }

    /**
     * JRun-side values start as empty strings, unlike the null defaults of the ejb-jar fields.
     */
    private String jrunDescription = "";
    private String jrunSource = "";

    /**
     * JRun counterparts of the entries in ejbeans, matched to them only by ejb name through the
     * getJRunEnterpriseBean lookups.
     */
    private ArrayList jrunEjbeans = new ArrayList();

    /**
     * Unlike importEJBXml, the enterprise-beans section is optional here and a null iterator is
     * tolerated. Beans are appended to jrunEjbeans. The constructor and the import share one try,
     * so a failure in either is reported through the localized message and that bean is left out.
     */
    public void importJRunXml(Element element) throws Exception {
        jrunDescription = ParserUtils.getChildElementData(element, "description");
        jrunSource = ParserUtils.getChildElementData(element, "source");
        Element ejbelement = ParserUtils.getOptionalChild(element, "enterprise-beans");
        if (ejbelement != null) {
            Iterator iter = ParserUtils.getChildrenByTagName(ejbelement, "session");
            while (iter != null && iter.hasNext()) {
                Element sessBean = (Element) iter.next();
                try {
                    JRunEjbJarSessionBean newentry = new JRunEjbJarSessionBean(this);
                    newentry.importJRunXml(sessBean);
                    jrunEjbeans.add(newentry);
                } catch (Exception e) {
                    throw new XMLDocumentException(RB.getString(this, "MODEL_EJBPROJECT_JRUNSESSBEAN_ERROR", e.getMessage()));
                }
            }

            iter = ParserUtils.getChildrenByTagName(ejbelement, "entity");
            while (iter != null && iter.hasNext()) {
                Element entityElem = (Element) iter.next();
                try {
                    JRunEjbJarEntityBean newentry = new JRunEjbJarEntityBean(this);
                    newentry.importJRunXml(entityElem);
                    jrunEjbeans.add(newentry);
                } catch (Exception e) {
                    throw new XMLDocumentException(RB.getString(this, "MODEL_EJBPROJECT_JRUNENTITYBEAN_ERROR", e.getMessage()));
                }
            }

            iter = ParserUtils.getChildrenByTagName(ejbelement, "message-driven");
            while (iter != null && iter.hasNext()) {
                Element messageElem = (Element) iter.next();
                try {
                    JRunEjbJarMessageDrivenBean newentry = new JRunEjbJarMessageDrivenBean(this);
                    newentry.importJRunXml(messageElem);
                    jrunEjbeans.add(newentry);
                } catch (Exception e) {
                    throw new XMLDocumentException(RB.getString(this, "MODEL_EJBPROJECT_JRUNMESSAGEBEAN_ERROR", e.getMessage()));
                }
            }
        }
    }

    /**
     * Always writes the header and the root element; enterprise-beans appears only when
     * jrunEjbeans is non-empty. Entries whose ejb name Util.isNullString flags are skipped.
     */
    public void printJRunDD(PrintWriter prw) {
        printJRunEjbJarHeader(prw);
        prw.println("<jrun-ejb-jar>");
        ParserUtils.printTag(prw, "description", jrunDescription, true);
        ParserUtils.printTag(prw, "source", jrunSource, true);

        if (jrunEjbeans.size() > 0) {
            prw.println("<enterprise-beans>");
            Iterator iter = jrunEjbeans.iterator();
            while (iter.hasNext()) {
                JRunEjbJarBean newentry = (JRunEjbJarBean) iter.next();
                if (Util.isNullString(newentry.getEjbName()))
                    continue;
                newentry.printJRunDD(prw);
            }

            prw.println("</enterprise-beans>");
        }

        prw.println("</jrun-ejb-jar>");
    }

    /**
     * Linear search by exact ejb name; it returns the first match, or null when none matches.
     */
    public EJBean getEnterpriseBean(String name) {
        Iterator iter = this.ejbeans.iterator();
        EJBean newentry = null;
        while (iter.hasNext()) {
            newentry = (EJBean) iter.next();
            if (newentry.getEjbName().equals(name)) {
                return newentry;
            }
        }
        return null;
    }

    /**
     * Finds the JRun entry whose ejb name equals the bean's. When none exists, it creates one of
     * the kind matching the bean's class, names it after the bean and registers it in jrunEjbeans,
     * so later lookups find it. A bean of none of the three JRun kinds gets null and nothing is
     * added. Example: a JRunEntityBean named Order with no JRun entry yields a new
     * JRunEjbJarEntityBean named Order, and jrunEjbeans grows by one.
     */
    public JRunEjbJarBean getJRunEnterpriseBean(EJBean bean) {
        Iterator iter = this.jrunEjbeans.iterator();
        JRunEjbJarBean newentry = null;
        while (iter.hasNext()) {
            newentry = (JRunEjbJarBean) iter.next();
            if (newentry.getEjbName().equals(bean.getEjbName())) {
                return newentry;
            }
        }

        JRunEjbJarBean jrunBean = null;
        if (bean instanceof JRunSessionBean) {
            jrunBean = new JRunEjbJarSessionBean(this);
        }

        if (bean instanceof JRunEntityBean) {
            jrunBean = new JRunEjbJarEntityBean(this);
        }

        if (bean instanceof JRunMessageDrivenBean) {
            jrunBean = new JRunEjbJarMessageDrivenBean(this);
        }

        if (jrunBean != null) {
            jrunBean.setEjbName(bean.getEjbName());
            jrunEjbeans.add(jrunBean);
        }

        return jrunBean;
    }

    /**
     * Lookup only: unlike the EJBean overload, this never creates an entry and returns null when
     * the name is unknown.
     */
    public JRunEjbJarBean getJRunEnterpriseBean(String name) {
        Iterator iter = this.jrunEjbeans.iterator();
        JRunEjbJarBean newentry = null;
        while (iter.hasNext()) {
            newentry = (JRunEjbJarBean) iter.next();
            if (newentry.getEjbName().equals(name)) {
                return newentry;
            }
        }
        return null;
    }

    /**
     * Every mapping read by importJRunToolXml is kept here, whether or not a matching entity bean
     * was found.
     */
    private ArrayList cmpDbMappings = new ArrayList();

    /**
     * Needs importJRunXml to have run first, because a mapping is attached to an entity bean only
     * if a JRun entry with its ejb name already exists. Mappings with an empty ejb name are
     * skipped. If the named entry is not an entity bean, the cast fails inside the try and is
     * rethrown as an XMLDocumentException, so that mapping is not stored.
     */
    public void importJRunToolXml(Element element) throws Exception {
        Element cmpMapElem = ParserUtils.getOptionalChild(element, "cmpdb-mappings");
        if (cmpMapElem != null) {
            String entityName = null;
            Iterator iter = ParserUtils.getChildrenByTagName(cmpMapElem, "cmpdb-mapping");
            while (iter.hasNext()) {
                Element mapElem = (Element) iter.next();
                entityName = ParserUtils.getChildElementData(mapElem, "ejb-name");
                if (Util.isNullString(entityName))
                    continue;

                CmpDbMapping cmpdbMap = new CmpDbMapping();
                try {
                    cmpdbMap.importJRunToolXml(mapElem);
                    JRunEjbJarEntityBean entityBean = (JRunEjbJarEntityBean) getJRunEnterpriseBean(entityName);
                    if (entityBean != null) {
                        entityBean.setCmpDbMap(cmpdbMap);
                    }


                } catch (Exception e) {
                    throw new XMLDocumentException(RB.getString(this, "MODEL_EJBPROJECT_JRUNEJBTOOL_ERROR", e.getMessage()));
                }

                this.cmpDbMappings.add(cmpdbMap);
            }
        }
    }

    /**
     * Header and root are always written; the cmpdb-mappings wrapper appears only when there are
     * mappings, and any mapping whose ejb name Util.isNullString flags is skipped.
     */
    public void printJRunToolDD(PrintWriter prw) {
        printJRunToolHeader(prw);
        prw.println("<jrun-ejb-tool>");

        if (cmpDbMappings.size() > 0) {
            prw.println("<cmpdb-mappings>");

            Iterator iter = cmpDbMappings.iterator();
            CmpDbMapping newentry = null;
            while (iter.hasNext()) {
                newentry = (CmpDbMapping) iter.next();
                if (Util.isNullString(newentry.getEjbName()))
                    continue;
                newentry.printJRunToolDD(prw);
            }

            prw.println("</cmpdb-mappings>");
        }

        prw.println("</jrun-ejb-tool>");
    }

    public String getJRunDescription() {
        return jrunDescription;
    }

    public void setJRunDescription(String jrunDescription) {
        this.jrunDescription = jrunDescription;
    }

    public String getJRunSource() {
        return jrunSource;
    }

    public void setJRunSource(String jrunSource) {
        this.jrunSource = jrunSource;
    }

    public ArrayList getCmpDbMappings() {
        return cmpDbMappings;
    }

    public void setCmpDbMappings(ArrayList cmpDbMappings) {
        this.cmpDbMappings = cmpDbMappings;
    }

    /**
     * Same output as printDD(PrintWriter), but for the given subset of beans instead of ejbeans.
     * Relationships, assembly descriptor and top-level fields are still written in full, and a
     * null or empty list writes nothing.
     */
    public void printDD(PrintWriter prw, ArrayList beans) {

        if (beans != null && beans.size() > 0) {
            printEJBJARHeader(prw);

            prw.println("<ejb-jar>");
            ParserUtils.printTag(prw, "description", ejbDescription, true);
            ParserUtils.printTag(prw, "display-name", displayName, true);
            ParserUtils.printTag(prw, "small-icon", smallIcon, true);
            ParserUtils.printTag(prw, "large-icon", largeIcon, true);

            prw.println("<enterprise-beans>");
            Iterator iter = beans.iterator();
            EJBean newentry = null;
            while (iter.hasNext()) {
                newentry = (EJBean) iter.next();
                newentry.printDD(prw);
            }

            prw.println("</enterprise-beans>");

            if (relationships != null) {
                relationships.printDD(prw);
            }

            if (assemblyDesc != null) {
                assemblyDesc.printDD(prw);
            }

            ParserUtils.printTag(prw, "ejb-client-jar", ejbClientJar, true);
            prw.println("</ejb-jar>");
        } else {
            return;
        }
    }

    /**
     * Prints JRun entries for the given standard beans through getJRunEnterpriseBean(EJBean), so
     * printing can add new entries to jrunEjbeans for beans that had none. Beans of no JRun kind
     * are skipped. Unlike printJRunDD(PrintWriter), entries are not filtered by empty names.
     */
    public void printJRunDD(PrintWriter prw, ArrayList beans) {
        printJRunEjbJarHeader(prw);
        prw.println("<jrun-ejb-jar>");
        ParserUtils.printTag(prw, "description", jrunDescription, true);
        ParserUtils.printTag(prw, "source", jrunSource, true);

        if (beans != null && beans.size() > 0) {
            prw.println("<enterprise-beans>");
            Iterator iter = beans.iterator();
            EJBean ejbean = null;

            while (iter.hasNext()) {
                ejbean = (EJBean) iter.next();
                JRunEjbJarBean jrunBean = getJRunEnterpriseBean(ejbean);

                if (jrunBean == null)
                    continue;
                jrunBean.printJRunDD(prw);
            }

            prw.println("</enterprise-beans>");
        }

        prw.println("</jrun-ejb-jar>");
    }
}
