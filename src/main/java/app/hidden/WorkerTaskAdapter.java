/*
 * Declares a final class implementing worker.TaskListener that defines no members itself.
 */
package app.hidden;

import worker.TaskListener;

public final class WorkerTaskAdapter implements TaskListener {
}
