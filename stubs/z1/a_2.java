// Stand-in for a Google Play services API that the client builder is asked to add.
package z1;

public final class a_2 {
}
