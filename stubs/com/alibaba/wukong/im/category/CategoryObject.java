// Replacement for the IM client SDK (com.alibaba.wukong): a conversation category, ordered by index.
package com.alibaba.wukong.im.category;

public class CategoryObject implements Comparable<CategoryObject> {
    public long id;
    public String title;
    public long index;
    public long createAt;
    public long modifiedAt;
    public boolean tooLong2Sync;

    public CategoryObject() {
    }

    public CategoryObject(Long id, int index) {
        this.id = id;
        this.index = index;
    }

    @Override
    public int compareTo(CategoryObject other) {
        return Long.compare(index, other.index);
    }
}
