/*
 * Holds the view from onAttachView until onCleared. As a ViewModel it outlives configuration
 * changes, so a recreated view must attach again.
 */
package com.library.common.structure;

import androidx.lifecycle.ViewModel;

/**
 * Presenters are ViewModels: created through ViewModelProvider, then attached to their view.
 */
public class BasePresenter<V extends IBaseView> extends ViewModel {
    protected V mView;

    public void onAttachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    @Override
    protected void onCleared() {
        mView = null;
    }
}
