package unnamed;

/** The registered ImFeatureService. */
public class ImFeatureServiceImpl implements ImFeatureService {
}
