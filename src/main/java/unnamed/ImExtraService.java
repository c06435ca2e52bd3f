package unnamed;

/** The IM module's extra service, registered in ServiceLocator2 by ImActivator; it offers no calls yet. */
public interface ImExtraService {
}
