/*
 * Holds a reference to ManageMyStocksActivity as a PlainMarker; it declares no methods of its own.
 */
package meldalix.quoteActivity;

import meldalix.control.PlainMarker;

final class ManageMyStocksCallback implements PlainMarker {
    private ManageMyStocksActivity activity;

    ManageMyStocksCallback(ManageMyStocksActivity manageMyStocksActivity) {
        super();
        activity = manageMyStocksActivity;
    }
}
