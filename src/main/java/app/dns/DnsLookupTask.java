package app.dns;

import java.net.InetAddress;

/**
 * Resolves one host; address stays null until the lookup succeeds. Read it under the task's lock.
 */
public final class DnsLookupTask implements Runnable {
    private final String host;
    public InetAddress address;

    public DnsLookupTask(String host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            InetAddress resolved = InetAddress.getByName(host);
            synchronized (this) {
                address = resolved;
            }
        } catch (Exception e) {
            // left null: the caller reports the timeout
        }
    }
}
