/*
 * Empty interface declaring no methods, so implementing it adds no behaviour.
 */
package meldalix.control.list.movegrid.listeners;

public interface GridMarker {
}
