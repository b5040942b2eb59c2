package com.prinevo.common.base;

/**
 * Base of the screens' presenters. A screen without one returns null from createPresenter.
 */
public class BasePresenter {
}
