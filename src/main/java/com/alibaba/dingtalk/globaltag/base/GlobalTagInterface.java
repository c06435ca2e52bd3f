/*
 * Declares the global-tag operations, registered under the module_globaltag plugin name, that
 * callers reach through the instance ServiceLocator returns for this class. Every instance method
 * here is empty or, for isGlobalTagEnable, returns false, so callers get inert behaviour unless
 * the located object overrides them.
 */
package com.alibaba.dingtalk.globaltag.base;

import android.app.Activity;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.globaltag.base.model.GlobalTag;
import com.alibaba.dingtalk.globaltag.base.model.GlobalTagEntityParam;
import com.alibaba.dingtalk.globaltag.base.model.GlobalTagListParam;
import com.alibaba.wukong.Callback;

import java.util.List;

import unnamed.InterfaceBase;
import unnamed.ServiceLocator;

@RegisterPlugin("module_globaltag")
public abstract class GlobalTagInterface extends InterfaceBase {
    /**
     * 获取接口代理实现
     */
    public static GlobalTagInterface getInterfaceImpl() {
        // The instance comes from ServiceLocator by class type; this class keeps no instance of
        // its own.
        return ServiceLocator.getInstance().get(GlobalTagInterface.class);
    }

    /**
     * 拉取标签
     */
    public void getTags(List<String> tagIds, Callback<List<GlobalTag>> cb){};

    /**
     * 判断是否开启全局标签
     */
    public boolean isGlobalTagEnable(){return false;};

    /**
     * 跳转标签广场页
     */
    public void nav2TagList(Activity fromActivity, GlobalTagListParam param){};

    /**
     * 跳转标签详情页
     */
    public void nav2TagEntity(Activity fromActivity, GlobalTagEntityParam param){};

    /**
     * 登录回调
     */
    public void onLogin(){};

    /**
     * 登出回调
     */
    public void onLogout(){};
}
