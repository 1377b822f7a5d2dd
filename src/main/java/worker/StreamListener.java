package worker;

/**
 * Leaves nothing abstract, so its implementations in app.hidden need no members.
 */
public interface StreamListener {
}
