package unnamed;

/** A page request of a contact list: where to start, how many, and whether to count the total. */
public class PageContactCondition {
    public String startIndex = "";
    public String pageSize = "20";
    public String returnTotalSize = "false";
}
