/*
 * Declares a final, deprecated, @Hide-marked class implementing legacy.Bridge without adding
 * members.
 */
package app.hidden;

import com.google.android.gms.common.internal.Hide;

import legacy.Bridge;

@Hide
@Deprecated
public final class LegacyHiddenBridge implements Bridge {
}
