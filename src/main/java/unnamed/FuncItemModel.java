package unnamed;

/** A function item of the chat settings page: its title and the URL a tap opens; made by name from a slot's raw config. */
public class FuncItemModel {
    public String title;
    public String url;
}
