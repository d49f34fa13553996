/*
 * Writes a message-driven bean's JRun-specific data by wrapping the shared JRunEjbJarBean output
 * in a message-driven element.
 */
package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;

import solberel.ide.model.EJBProject;

/**
 * JRun specific data of a message-driven bean in <code>jrun-ejb-jar.xml</code>
 */
public class JRunEjbJarMessageDrivenBean extends JRunEjbJarBean {

    public JRunEjbJarMessageDrivenBean(EJBProject proj) {
        super(proj);
    }

    public void printJRunDD(PrintWriter prw) {
        prw.println("<message-driven>");
        super.printJRunDD(prw);
        prw.println("</message-driven>");
    }
}
