package solberel.ide.ui;

import solberel.ide.model.EJBean;

/**
 * The wizard's window, as JRunWizardManager and the panels talk to it.
 */
public interface JRunWizardUI {

    public void showMessage(String message);

    public void setBean(EJBean bean);
}
