/*
 * Writes an entity bean's JRun-specific data by wrapping what JRunEjbJarBean.printJRunDD writes in
 * an entity element.
 */
package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;

import solberel.ide.model.EJBProject;

/**
 * JRun specific data of an entity bean in <code>jrun-ejb-jar.xml</code>
 */
public class JRunEjbJarEntityBean extends JRunEjbJarBean {

    public JRunEjbJarEntityBean(EJBProject proj) {
        super(proj);
    }

    private CmpDbMapping cmpDbMap = null;

    public void setCmpDbMap(CmpDbMapping cmpDbMap) {
        this.cmpDbMap = cmpDbMap;
    }

    public void printJRunDD(PrintWriter prw) {
        prw.println("<entity>");
        // The shared output must sit between the opening and closing tags.
        super.printJRunDD(prw);
        prw.println("</entity>");
    }
}
