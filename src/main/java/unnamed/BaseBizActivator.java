package unnamed;

/**
 * A business module's activator: started by the app with its config, stopped on logout.
 */
public abstract class BaseBizActivator extends ModuleActivator {
}
