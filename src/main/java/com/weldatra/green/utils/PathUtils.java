package com.weldatra.green.utils;

import android.os.Environment;

import com.weldatra.green.entity.EmergencyOpenLockInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the emergency lock openings made offline in a file under moonbox/ in external storage,
 * until they are uploaded.
 */
public class PathUtils {

    /**
     * The classes saveEmergencyOpenInfos writes; the file is in shared storage, so nothing else is
     * made from it.
     */
    private static final List<String> EMERGENCY_OPEN_INFOS_CLASSES = Arrays.asList(ArrayList.class.getName(),
            EmergencyOpenLockInfo.class.getName(), Integer.class.getName(), Number.class.getName());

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
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!EMERGENCY_OPEN_INFOS_CLASSES.contains(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "not an emergency opening");
                }
                return super.resolveClass(desc);
            }
        };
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
