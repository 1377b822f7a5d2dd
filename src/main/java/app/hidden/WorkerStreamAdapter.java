/*
 * Declares a final class implementing worker.StreamListener that defines no members itself.
 */
package app.hidden;

import worker.StreamListener;

public final class WorkerStreamAdapter implements StreamListener {
}
