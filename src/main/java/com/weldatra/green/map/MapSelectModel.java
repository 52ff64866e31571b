/*
 * Empty model for the map selection screen; it adds no members to IModelDelegate.
 */
package com.weldatra.green.map;

import com.weldatra.mvp.model.IModelDelegate;

public class MapSelectModel implements IModelDelegate {
}
