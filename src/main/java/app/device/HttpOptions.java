package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 * Named settings of an HTTP client (CONNECT_TIMEOUT, READ_TIMEOUT, DNS_TIMEOUT in milliseconds).
 */
public class HttpOptions {
    public final Map<String, String> values = new HashMap<>();
}
