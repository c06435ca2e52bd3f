package com.alibaba.dinggov.ui.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/** A screen component: a view built from a model (M) that reports to its presenter (P). */
public abstract class BaseComponentView<M, P> {
    protected final Context context;
    protected M model;

    public BaseComponentView(Context context) {
        this.context = context;
    }

    public void setModel(M model) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public abstract void setPresenter(P presenter);

    @NonNull
    public abstract View getView();

    public void onDestroy() {
    }
}
