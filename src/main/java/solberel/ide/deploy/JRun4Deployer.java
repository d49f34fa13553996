package solberel.ide.deploy;

/**
 * The Deployer of a JRun 4 install.
 */
public class JRun4Deployer implements Deployer {

    public JRun4Deployer() {
    }
}
