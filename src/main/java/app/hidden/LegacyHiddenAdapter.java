/*
 * Declares a final, deprecated, @Hide-marked class implementing legacy.Adapter without adding
 * members.
 */
package app.hidden;

import com.google.android.gms.common.internal.Hide;

import legacy.Adapter;

@Hide
@Deprecated
public final class LegacyHiddenAdapter implements Adapter {
}
