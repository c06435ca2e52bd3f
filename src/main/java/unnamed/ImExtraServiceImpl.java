package unnamed;

/** The registered ImExtraService. */
public class ImExtraServiceImpl implements ImExtraService {
}
