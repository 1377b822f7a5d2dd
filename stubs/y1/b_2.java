// Stand-in for the Google Play services connection result that a failed connection reports.
package y1;

public final class b_2 {
}
