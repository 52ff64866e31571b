package com.weldatra.mvp.model;

/**
 * Marker for the model half of a screen; the presenter creates it from its {@code @MVPRouter}.
 */
public interface IModelDelegate {
}
