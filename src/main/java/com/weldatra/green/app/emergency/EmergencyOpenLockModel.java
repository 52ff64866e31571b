/*
 * Model for the unlock screen: it stores one emergency unlock record locally through PathUtils and
 * reports whether the save succeeded.
 */
package com.weldatra.green.app.emergency;

import com.weldatra.green.entity.EmergencyOpenLockInfo;
import com.weldatra.green.utils.PathUtils;
import com.weldatra.mvp.model.IModelDelegate;

public class EmergencyOpenLockModel implements IModelDelegate {

    public boolean saveOpenLockInfo(EmergencyOpenLockInfo emergencyOpenLockInfo) {
        return PathUtils.saveEmergencyOpenInfos(emergencyOpenLockInfo);
    }


}
