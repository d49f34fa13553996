package solberel.ide.ui;

import solberel.ide.model.EJBProject;
import solberel.ide.model.EJBean;

public interface DDUIInterface
{
	public void setEJBProject(EJBProject obj);

	public void setBean(EJBean bean);

	public void setUIState(boolean enable);

	/**
	 * clears the UI of all data so that it can be reused
	 */
	public void clear();

	public void saveDD() throws Exception;

	public boolean isModified();

	public boolean hasRequiredFields();

	public String getErrorMessage();
}
