package com.renbeza.spacecleaner;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Size and free space of the device's internal storage (the data partition), in bytes.
 */
public class StroageDeviceInfo {
    Context context;

    public StroageDeviceInfo(Context con) {
        context = con;
    }

    public long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
