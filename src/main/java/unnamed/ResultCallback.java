package unnamed;

/** Receives a result value. */
public interface ResultCallback {
    void onValue(Object value);
}
