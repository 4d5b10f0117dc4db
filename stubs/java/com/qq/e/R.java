package com.qq.e;

/**
 * Stand-in for the GDT SDK's R. Library R classes of a non-namespaced build name the app's own
 * merged resources, so this points at the app's R.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.norretia.video.laikan.R.string.app_name;

        private string() {
        }
    }
}
