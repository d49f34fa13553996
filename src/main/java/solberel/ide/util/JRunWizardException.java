package solberel.ide.util;

/**
 * An exception under the JRun IDE Wizards.
 *
 */
public class JRunWizardException extends Exception {

    public JRunWizardException() {
        super();
    }   

    public JRunWizardException(String detail) {
        super(detail);
    }
    
}
