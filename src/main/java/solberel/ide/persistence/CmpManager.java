package solberel.ide.persistence;

/**
 * The CmpManager of a JRun install; GeneralProperties and JRunWizardManager create
 * the one for the JRun version found by class name.
 */
public interface CmpManager {
}
