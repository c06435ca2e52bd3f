package unnamed;

import android.os.Bundle;

/** An event a contact-select component sends to its host: a name, extras and the contact domains it carries. */
public class ComponentEvent<T> {
    public final String name;
    public Bundle extras;
    public T contactDomains;

    public ComponentEvent(String name) {
        this.name = name;
    }

    /** The event's name, as hosts switch on it. */
    public String getType() {
        return name;
    }

    /** What the event carries (e.g. the picked entries). */
    public T getData() {
        return contactDomains;
    }
}
