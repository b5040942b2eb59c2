/*
 * Empty base type that XActivity keeps as its presenter.
 */
package com.prinevo.common.base;

public class BasePresenter {
}
