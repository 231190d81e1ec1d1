/*
 * Checked exception that carries only a message; OaidHelperTest expects it when no OAID can be
 * obtained.
 */
package oaid;

public class OaidException extends Exception {

    public OaidException(String message) {
        super(message);
    }
}
