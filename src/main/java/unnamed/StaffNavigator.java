package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.dinggov.bundle.contact.condition.StaffNavCondition;

//对外暴露的导航接口：
public interface StaffNavigator {

    /***
     * 跳转到组织页
     */
    void openOrgTree(Context context);

    /*****
     * 跳转到通讯搜索首页
     */
    void openSearch(Context context);

    /**
     * 跳转到通讯页
     */
    void openMain(Context context);


    /**
     * 跳转到工作设置页
     */
    void openSettings(Context context);


    /***
     * 打开联系人个人信息页
     * @param context
     * @param id 员工的accountId
     */
    void openProfile(@NonNull Context context, @NonNull String id);


    /**
     * 打开联系人查询结果页
     */
    void navigateToStaff(@NonNull Context context, @NonNull StaffNavCondition condition);
}
