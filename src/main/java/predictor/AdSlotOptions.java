/*
 * Marker interface with no members that types can implement.
 */
package predictor;

public interface AdSlotOptions {
}
