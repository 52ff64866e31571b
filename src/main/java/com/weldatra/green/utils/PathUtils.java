package com.weldatra.green.utils;

import android.os.Environment;

import com.weldatra.green.entity.EmergencyOpenLockInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the emergency lock openings made offline in a file under moonbox/ in external storage,
 * until they are uploaded.
 */
public class PathUtils {

    private static File getEmergencyOpenInfosFile() {
        return new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "moonbox/emergency_open_infos");
    }

    /**
     * Adds one opening to those kept; false when it could not be kept. Kept openings that cannot
     * be read are left as they are.
     */
    public static synchronized boolean saveEmergencyOpenInfos(EmergencyOpenLockInfo info) {
        File file = getEmergencyOpenInfosFile();
        List<EmergencyOpenLockInfo> infos;
        try {
            infos = readEmergencyOpenInfos(file);
        } catch (Exception e) {
            return false;
        }
        infos.add(info);
        if (!FileUtils.createFile(file)) {
            return false;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(new ArrayList<>(infos));
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The openings kept, oldest first; an empty list when there are none.
     */
    public static synchronized List<EmergencyOpenLockInfo> getEmergencyOpenInfos() {
        try {
            return readEmergencyOpenInfos(getEmergencyOpenInfosFile());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<EmergencyOpenLockInfo> readEmergencyOpenInfos(File file) throws Exception {
        if (!file.isFile() || file.length() == 0) {
            return new ArrayList<>();
        }
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            return (List<EmergencyOpenLockInfo>) in.readObject();
        } finally {
            in.close();
        }
    }

    public static synchronized void deleteEmergencyOpenInfos() {
        getEmergencyOpenInfosFile().delete();
    }
}
