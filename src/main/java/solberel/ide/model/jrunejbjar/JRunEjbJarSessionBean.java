package solberel.ide.model.jrunejbjar;

import java.io.PrintWriter;

import solberel.ide.model.EJBProject;

/**
 * JRun specific data of a session bean in <code>jrun-ejb-jar.xml</code>
 */
public class JRunEjbJarSessionBean extends JRunEjbJarBean {

    public JRunEjbJarSessionBean(EJBProject proj) {
        super(proj);
    }

    public void printJRunDD(PrintWriter prw) {
        prw.println("<session>");
        super.printJRunDD(prw);
        prw.println("</session>");
    }
}
