package oaid.helper;

import oaid.OaidCallback;

/**
 * What OaidHelper.request reports to: the same two results as a supplier's callback.
 */
public interface OaidResultListener extends OaidCallback {
}
