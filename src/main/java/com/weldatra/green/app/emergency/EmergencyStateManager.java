package com.weldatra.green.app.emergency;

/**
 * The box an emergency opening is about: the first lock reported sets it, and until the opening is
 * reported (reset) only that box may be opened.
 */
public class EmergencyStateManager {

    private static final EmergencyStateManager INSTANCE = new EmergencyStateManager();

    private String mBoxId;

    private EmergencyStateManager() {
    }

    public static EmergencyStateManager getInstance() {
        return INSTANCE;
    }

    public String getBoxId() {
        return mBoxId;
    }

    public void setBoxId(String boxId) {
        mBoxId = boxId;
    }

    public void reset() {
        mBoxId = null;
    }
}
