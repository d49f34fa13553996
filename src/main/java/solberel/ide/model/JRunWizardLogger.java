/*
 * Callback interface for reporting messages, warnings, errors and exceptions, with or without
 * text.
 */
package solberel.ide.model;

public interface JRunWizardLogger 
{
  public void logMessage(String message);

  public void logWarning(String message);

  public void logException(Throwable e);

  public void logException(String message, Throwable e);

  public void logError(String message);
}
