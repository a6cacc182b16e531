/*
 * Defines a view that can show and hide progress, implemented by BaseActivity, and a presenter
 * that attaches, checks and detaches a view.
 */
package com.valvatec.flashvault.app;

public interface BaseContract {
    interface View {
        void showProgress();

        void hideProgress();
    }

    interface Presenter<T> {
        void attachView(T view);

        boolean isViewAttached();

        void detachView();
    }
}
