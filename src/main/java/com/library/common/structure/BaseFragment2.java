package com.library.common.structure;

/**
 * The same base as com.library.common.base.BaseFragment2, under the package the mine module imports.
 */
public abstract class BaseFragment2<P extends BasePresenter, V extends IBaseView>
        extends com.library.common.base.BaseFragment2<P, V> {
}
