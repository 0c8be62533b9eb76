/*
 * Marker type for presenters; the base activities and fragments hold one as their P argument.
 */
package com.brarefen.common.base;

public interface BasePresenter {
}
