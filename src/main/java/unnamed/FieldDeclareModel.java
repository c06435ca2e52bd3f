package unnamed;

/** A declared field of a plugin: name, description, whether it is required, and its value type. */
public class FieldDeclareModel {
    private final String name;
    private final String description;
    private final boolean required;
    private final int type;

    public FieldDeclareModel(String name, String description, boolean required, int type) {
        this.name = name;
        this.description = description;
        this.required = required;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isRequired() {
        return required;
    }

    public int getType() {
        return type;
    }
}
