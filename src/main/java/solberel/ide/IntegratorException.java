package solberel.ide;

/**
 * An exception of the IDE's part of the JRun IDE Wizards.
 *
 */
public class IntegratorException extends Exception {

    public IntegratorException() {
        super();
    }

    public IntegratorException(String detail) {
        super(detail);
    }

}
