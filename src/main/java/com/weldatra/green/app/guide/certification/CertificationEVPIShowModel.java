package com.weldatra.green.app.guide.certification;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * Holds no data and makes no requests; it only fills the MVPRouter model slot for the review
 * screen.
 */
public class CertificationEVPIShowModel implements IModelDelegate {

}
