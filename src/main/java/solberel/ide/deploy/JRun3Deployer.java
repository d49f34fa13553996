package solberel.ide.deploy;

/**
 * The Deployer of a JRun 3 install.
 */
public class JRun3Deployer implements Deployer {

    public JRun3Deployer() {
    }
}
