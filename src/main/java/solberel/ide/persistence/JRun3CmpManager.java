package solberel.ide.persistence;

/**
 * The CmpManager of a JRun 3 install.
 */
public class JRun3CmpManager implements CmpManager {

    public JRun3CmpManager() {
    }
}
