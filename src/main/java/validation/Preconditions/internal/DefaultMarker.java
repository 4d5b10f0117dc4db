package validation.Preconditions.internal;

/**
 * Marker type of the constructors that fill in default arguments; only null is ever passed.
 */
public final class DefaultMarker {
    private DefaultMarker() {
    }
}
