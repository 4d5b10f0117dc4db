package base.sdk.common.hash;

/**
 * Bit rotation of the mixing steps in SdkUDID's local-UID hash.
 */
public final class HashMixer {
    public int mix(int value, int distance) {
        return Integer.rotateLeft(value, distance);
    }
}
