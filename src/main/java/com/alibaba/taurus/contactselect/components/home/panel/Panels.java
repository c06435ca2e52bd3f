/*
 * Maps the panel type codes carried by the model to HomePanel classes and icon resources. The
 * static block indexes every constant by its code into impls. getPanelByCode and isPanelSupport
 * both read that map, and newInstance builds a class through its public constructor that takes a
 * HomePanelComponentPresenter. A new panel type needs a constant with a unique code and a class
 * that has such a constructor.
 */
package com.alibaba.taurus.contactselect.components.home.panel;

import android.support.annotation.StringRes;

import com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter;
import com.alibaba.taurus.contactselect.components.home.panel.impl.AttentionPanel;
import com.alibaba.taurus.contactselect.components.home.panel.impl.GlobalOrgPanel;
import com.alibaba.taurus.contactselect.components.home.panel.impl.MineOrgPanel;
import com.alibaba.taurus.contactselect.components.home.panel.impl.MyContactPanel;
import com.alibaba.taurus.contactselect.components.home.panel.impl.MyGroupPanel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import unnamed.ContactResources;
import unnamed.HomePanel;

public enum Panels {

    MINE_ORG("9", MineOrgPanel.class, ContactResources.Drawable.taurus_v2_org),
    GLOBAL_ORG("1", GlobalOrgPanel.class, ContactResources.Drawable.taurus_v2_icon_framework_line),
    MY_CONTACT("2", MyContactPanel.class, ContactResources.Drawable.taurus_v2_icon_user_line),
    MY_GROUP("4", MyGroupPanel.class, ContactResources.Drawable.taurus_v2_icon_team_line),
    ATTENTION("7", AttentionPanel.class, ContactResources.Drawable.taurus_v2_icon_star_line),
    ;

    /**
     * Filled once when the enum class initializes, keyed by code. If two constants shared a code,
     * the later one in declaration order would replace the earlier one.
     */
    public static HashMap<String, Panels> impls = new HashMap<>();

    static {
        // Enum constants are created before this static block runs, so values() already holds all
        // five here.
        Panels[] values = Panels.values();
        for (Panels value : values) {
            impls.put(value.code, value);
        }
    }

    public String code;
    private Class<? extends HomePanel> impCls;

    @StringRes
    public int iconRes;

    Panels(String code, Class<? extends HomePanel> clz) {
        this.impCls = clz;
        this.code = code;
    }

    Panels(String code, Class<? extends HomePanel> clz, int iconRes) {
        this.impCls = clz;
        this.code = code;
        this.iconRes = iconRes;
    }

    public Class<? extends HomePanel> getImpCls() {
        return impCls;
    }

    /**
     * Returns null for a code that is not registered, including a null code.
     */
    public static Panels getPanelByCode(String code) {
        return impls.get(code);
    }

    /**
     * HomeSelectComponentView uses this to filter entries before display, which keeps the lookup
     * at click time consistent with what is shown.
     */
    public static boolean isPanelSupport(String code) {
        return impls.containsKey(code);
    }

    /**
     * Creates the panel through its constructor taking the presenter; returns null if that fails.
     */
    public static HomePanel newInstance(HomePanelComponentPresenter presenter, Class<? extends HomePanel> clz) {
        HomePanel newInstance = null;
        Constructor<?> constructor = null;
        try {
            // getConstructor finds only a public constructor whose single parameter type is
            // exactly HomePanelComponentPresenter. A class without one ends in
            // NoSuchMethodException and a null result.
            constructor = clz.getConstructor(HomePanelComponentPresenter.class);
            // An exception thrown inside the panel's constructor arrives here wrapped in
            // InvocationTargetException.
            newInstance = (HomePanel) constructor.newInstance(presenter);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Null after any of the four caught reflective failures. The caller treats null as "ignore
        // this tap".
        return newInstance;
    }


}
