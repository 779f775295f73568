package unnamed;

/** Receives an error result. */
public interface ResultObserver {
    void onResult(ResultTypes.ErrorResult result);
}
