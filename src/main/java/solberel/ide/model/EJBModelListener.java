package solberel.ide.model;

/**
 *
 * Classes that wish to be notified of change events
 * to the EJB change model should implement the
 * EJBModelListener interface.
 */
public interface EJBModelListener {

   public void modelChanged(EJBModelEvent e);

}
