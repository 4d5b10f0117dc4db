package app.cache.device;

/**
 * Has no fields, and its hashCode cannot return a value.
 */
public final class HashStub {
    // Always fails with a NullPointerException
    @Override
    public int hashCode() {
        throw null;
    }
}
