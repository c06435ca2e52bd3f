// Replacement for the IM client SDK (com.alibaba.wukong): the conversation category service contract.
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.category.CategoryObject;

import java.util.List;

import unnamed.CategoryChangeListener;

public interface CategoryService {
    void listCategorys(Callback<List<CategoryObject>> callback);

    void adjustCategoryOrder(List<CategoryObject> list, Callback<Void> callback);

    void createCategory(String title, Callback<CategoryObject> callback);

    void deleteCategory(long categoryId, Callback<Void> callback);

    void getCategoryById(long categoryId, Callback<CategoryObject> callback);

    void listConversationByCategoryId(long categoryId, List<String> cids, Callback<List<Conversation>> callback);

    void listConversationByCategoryId(long categoryId, Callback<List<Conversation>> callback);

    void moveConversations(List<String> cids, long categoryId, Callback<List<String>> callback);

    void modifyCategory(CategoryObject categoryObject, Callback<Void> callback);

    void removeCategoryChangeListener(CategoryChangeListener listener);

    void addCategoryChangeListener(CategoryChangeListener listener);

    CategoryObject getCategoryFromMemory(long categoryId);
}
