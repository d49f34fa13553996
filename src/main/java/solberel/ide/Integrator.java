package solberel.ide;

import java.io.File;

/**
 * The IDE's part of the wizard: the IDE implements it and hands it to
 * JRunWizardManager.setIntegrator.
 */
public interface Integrator {

    public String getCurrentProject() throws IntegratorException;

    public File getSourceDirectory() throws IntegratorException;

    public File getOutputDirectory() throws IntegratorException;
}
