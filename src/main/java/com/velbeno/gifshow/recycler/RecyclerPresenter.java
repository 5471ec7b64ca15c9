package com.velbeno.gifshow.recycler;

import com.smile.gifmaker.mvps.presenter.PresenterV1;

/**
 * The presenter type that PresenterAdapter's factories return.
 */
public class RecyclerPresenter<T> extends PresenterV1<T> {
}
