package unnamed;

/** A background service the ServiceManager keeps. */
public interface Service {
}
