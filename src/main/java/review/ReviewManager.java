package review;

/** Asks for the in-app review through its implementation. */
public class ReviewManager {

    public final ReviewManagerImpl impl;

    public ReviewManager(ReviewManagerImpl impl) {
        this.impl = impl;
    }
}
