/*
 * Marker interface: it declares no methods or constants, so implementing it adds no behaviour.
 */
package meldalix.control;

public interface PlainMarker {
}
