/*
 * Holds search criteria as a mutable builder. create() returns an empty filter whose ints are 0
 * and whose other fields are null, and each setter returns the same instance so calls chain, e.g.
 * SearchFilter.create().setType(1).setCount(20).setKeyword("abc").
 */
package unnamed;

import java.util.List;

public class SearchFilter {

  private int type;
  private int count;
  private String keyword;
  private String sortOrder;
  private String label;
  private String extra;
  private String hint;
  private List<String> tags;

  public int getType() {
    return type;
  }

  /**
   * Setters change this object in place, so a filter that is shared and then modified shows the
   * change to every holder.
   */
  public SearchFilter setType(int type) {
    this.type = type;
    return this;
  }

  public int getCount() {
    return count;
  }

  public SearchFilter setCount(int count) {
    this.count = count;
    return this;
  }

  public String getKeyword() {
    return keyword;
  }

  public SearchFilter setKeyword(String keyword) {
    this.keyword = keyword;
    return this;
  }

  public String getExtra() {
    return extra;
  }

  public SearchFilter setExtra(String extra) {
    this.extra = extra;
    return this;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getLabel() {
    return label;
  }

  public SearchFilter setLabel(String label) {
    this.label = label;
    return this;
  }

  public String getSortOrder() {
    return sortOrder;
  }

  public SearchFilter setSortOrder(String sortOrder) {
    this.sortOrder = sortOrder;
    return this;
  }

  public SearchFilter setHint(String hint){
    this.hint = hint;
    return this;
  }

  public static SearchFilter create() {
    return new SearchFilter();
  }
}
