/*
 * Declares a final class with no fields or methods, marked @Hide.
 */
package app.hidden;

import com.google.android.gms.common.internal.Hide;

@Hide
public final class HiddenHolder {
}
