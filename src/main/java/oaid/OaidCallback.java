/*
 * Two outcomes of an OAID request: the id, or the exception explaining why there is none.
 */
package oaid;

/**
 * Result of an OAID lookup: the id, or why there is none.
 */
public interface OaidCallback {

    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception exception);
}
