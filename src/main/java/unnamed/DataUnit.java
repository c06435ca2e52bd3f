package unnamed;

/**
 * A value stored in a tangle shared map.
 */
public abstract class DataUnit {
}
