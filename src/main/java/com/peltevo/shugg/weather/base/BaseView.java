/*
 * Marker interface with no members; BasePresenter's view type is bounded by it.
 */
package com.peltevo.shugg.weather.base;

public interface BaseView {
}
