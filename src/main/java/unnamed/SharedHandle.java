package unnamed;

/**
 * Native handle of a tangle shared object.
 */
public abstract class SharedHandle {
}
