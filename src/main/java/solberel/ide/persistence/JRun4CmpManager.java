package solberel.ide.persistence;

/**
 * The CmpManager of a JRun 4 install.
 */
public class JRun4CmpManager implements CmpManager {

    public JRun4CmpManager() {
    }
}
