// Stand-in for the Google Mobile Ads initialization status handed to MobileAds' listener.
package g1;

public final class b_2 {
}
