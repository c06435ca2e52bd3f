package unnamed;

/** The service registered when no other was given. */
public class DefaultService implements Service {
}
