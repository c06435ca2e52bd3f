package unnamed;

/** A model filled field by field from (tag, value) pairs by the IDL unmarshaller. */
public interface Decodable {
    void decode(int tag, Object value);
}
