package reviewcore;

/** A failed in-app review request. */
public class ReviewException extends Exception {

    /** The Play Store app was not found. */
    public static final int PLAY_STORE_NOT_FOUND = -1;

    /** The second number is kept in the signature as the callers pass it; nothing reads it. */
    public ReviewException(int errorCode, int unused) {
        super("In-app review error code " + errorCode
                + (errorCode == PLAY_STORE_NOT_FOUND ? ": Play Store app not found" : ""));
    }
}
