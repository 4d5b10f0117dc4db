package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK's R. Library R classes of a non-namespaced build name the app's own
 * merged resources, so each id here is the app R's id of the same name (0 while the app has none).
 */
public final class R {
    private R() {
    }

    static int app(String type, String name) {
        try {
            return Class.forName("com.norretia.video.laikan.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class color {
        public static final int c_ABA9C8 = app("color", "c_ABA9C8");
        public static final int c_dc5c5c = app("color", "c_dc5c5c");
        public static final int white = app("color", "white");
        public static final int color_3c3c3c = app("color", "color_3c3c3c");
        public static final int red_ff174E = app("color", "red_ff174E");
    }

    public static final class drawable {
        public static final int ic_red_icon = app("drawable", "ic_red_icon");
        public static final int ic_red_icon_current = app("drawable", "ic_red_icon_current");
    }

    public static final class id {
        public static final int lottie = app("id", "lottie");
        public static final int red_Item_bg = app("id", "red_Item_bg");
        public static final int red_icon = app("id", "red_icon");
        public static final int red_text = app("id", "red_text");
    }

    public static final class layout {
        public static final int dk_item_red_item = app("layout", "dk_item_red_item");
    }

    public static final class mipmap {
        public static final int dk_box2_1356 = app("mipmap", "dk_box2_1356");
        public static final int dk_box2_1356_bgselect = app("mipmap", "dk_box2_1356_bgselect");
        public static final int dk_box2_2 = app("mipmap", "dk_box2_2");
        public static final int dk_box2_2_bgselect = app("mipmap", "dk_box2_2_bgselect");
        public static final int dk_box2_4 = app("mipmap", "dk_box2_4");
        public static final int dk_box2_4_bgselect = app("mipmap", "dk_box2_4_bgselect");
        public static final int dk_box2_7 = app("mipmap", "dk_box2_7");
        public static final int dk_box2_7_bgselect = app("mipmap", "dk_box2_7_bgselect");
    }

    public static final class string {
        public static final int day_index = app("string", "day_index");
        public static final int signin = app("string", "signin");
    }
}
