package unnamed;

/** Result values passed to a {@link ResultObserver}. */
public final class ResultTypes {

    /** An error, given by its code. */
    public static class ErrorResult {
        public final int code;

        public ErrorResult(int code) {
            this.code = code;
        }
    }
}
