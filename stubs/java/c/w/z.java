// Stand-in for the shortened helpers class c.w.z: the download manager's Preconditions.checkNotNull. Not the real library.
package c.w;

public class z {
    /** checkNotNull. */
    public static <T> T i(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
