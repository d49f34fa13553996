// Stand-in for the IDE that hosts the wizard: it does the IDE's part and no more. It
// implements Integrator over the project folder given as its argument (project name: the
// folder's name; sources in <folder>/src; classes in <folder>/classes), hands it to the
// wizard manager, has the wizard show that project, and shows the window.
import java.io.File;

import javax.swing.SwingUtilities;

import solberel.ide.Integrator;
import solberel.ide.controller.JRunWizardManager;
import solberel.ide.ui.JRunWizard;

public class StandInIDE implements Integrator {

    private File folder;

    public StandInIDE(File folder) {
        this.folder = folder;
    }

    public String getCurrentProject() {
        return folder.getName();
    }

    public File getSourceDirectory() {
        return new File(folder, "src");
    }

    public File getOutputDirectory() {
        return new File(folder, "classes");
    }

    public static void main(String[] args) {
        final File folder = new File(args[0]).getAbsoluteFile();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JRunWizard wizard = JRunWizard.getJRunWizard();
                JRunWizardManager.getJRunWizardManager().setIntegrator(new StandInIDE(folder));
                wizard.showProject();
                wizard.setVisible(true);
            }
        });
    }
}
