package solberel.ide.deploy;

/**
 * The Deployer of a JRun install; GeneralProperties and JRunWizardManager create
 * the one for the JRun version found by class name.
 */
public interface Deployer {
}
