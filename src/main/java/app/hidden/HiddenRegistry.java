/*
 * Declares a final class marked @Hide that defines no members.
 */
package app.hidden;

import com.google.android.gms.common.internal.Hide;

@Hide
public final class HiddenRegistry {
}
