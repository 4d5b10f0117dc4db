/*
 * Orders keys by their counts in DeviceIdCache2.getCounts(), highest count first, so a sort using
 * it yields descending frequency.
 */
package cn.zenbedex.android.device.info;

import java.util.Comparator;

public final class ValueComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        // Counts are read fresh on each comparison; for example, counts 3 and 5 return 1, which
        // places the key with 5 first.
        if (((Integer) DeviceIdCache2.getCounts().get(o)).intValue()
                < ((Integer) DeviceIdCache2.getCounts().get(t1)).intValue()) {
            return 1;
        } else if (((Integer) DeviceIdCache2.getCounts().get(o)).intValue()
                == ((Integer) DeviceIdCache2.getCounts().get(t1)).intValue()) {
            return 0;
        } else {
            return -1;
        }
    }
}
