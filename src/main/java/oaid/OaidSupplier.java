/*
 * An OAID source with a support check and a request whose outcome arrives through OaidCallback.
 */
package oaid;

/**
 * A source of the device's OAID (open anonymous device id).
 */
public interface OaidSupplier {

    boolean isOaidSupported();

    void getOaid(OaidCallback callback);
}
