package app.util.device;

public final class StringCheck {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
