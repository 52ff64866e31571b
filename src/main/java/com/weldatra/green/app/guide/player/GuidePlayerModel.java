/*
 * Empty model delegate for the guide video screen; it holds no state.
 */
package com.weldatra.green.app.guide.player;

import com.weldatra.mvp.model.IModelDelegate;

public class GuidePlayerModel implements IModelDelegate {
}
