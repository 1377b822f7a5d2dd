/*
 * Declares an empty public interface that carries the @Hide annotation.
 */
package app.hidden;

import com.google.android.gms.common.internal.Hide;

@Hide
public interface HiddenListener {
}
