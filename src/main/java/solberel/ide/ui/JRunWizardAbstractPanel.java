package solberel.ide.ui;

import javax.swing.JPanel;

import solberel.ide.controller.JRunWizardManager;
import solberel.ide.model.EJBModelListener;

/**
 * A panel of the wizard's window that edits a part of the descriptor.
 */
public abstract class JRunWizardAbstractPanel extends JPanel implements DDUIInterface, EJBModelListener {

    protected JRunWizard wizard = null;
    protected JRunWizardManager wizmgr = null;

    public JRunWizardAbstractPanel(JRunWizard wizard, JRunWizardManager wizmgr) {
        this.wizard = wizard;
        this.wizmgr = wizmgr;
    }

    public void clear() {
    }
}
