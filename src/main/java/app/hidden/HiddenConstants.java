/*
 * Declares a final class with no members, marked with @Hide.
 */
package app.hidden;

import com.google.android.gms.common.internal.Hide;

@Hide
public final class HiddenConstants {
}
