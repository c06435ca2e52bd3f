package unnamed;

/** Which organisation to list and from where. */
public class OrgQueryCondition {
    public String organizationCode;
    public String tenantId;
    public String startIndex;
    public int pageSize;
}
