package app.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset DeviceUtil turns text into bytes with. */
public final class CharsetHolder {
    public static final Charset charset = StandardCharsets.UTF_8;
}
