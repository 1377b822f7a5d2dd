/*
 * Declares a final, memberless class carrying the @Hide annotation from Play services.
 */
package app.hidden;

import com.google.android.gms.common.internal.Hide;

@Hide
public final class HiddenFactory {
}
