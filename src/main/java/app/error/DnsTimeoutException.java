package app.error;

import java.io.IOException;

public final class DnsTimeoutException extends IOException {
    public DnsTimeoutException(String message) {
        super(message);
    }
}
