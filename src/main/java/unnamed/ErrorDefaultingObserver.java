/*
 * Forwards each value to downstream as an ErrorResult, substituting ErrorResult(-3) for null; any
 * other non-ErrorResult value throws ClassCastException at the cast.
 */
package unnamed;

public class ErrorDefaultingObserver implements ResultCallback {

    public final ResultObserver downstream;

    public ErrorDefaultingObserver(ResultObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onValue(Object object) {
        ResultTypes.ErrorResult event = (ResultTypes.ErrorResult) object;
        if (event == null)
            event = new ResultTypes.ErrorResult(-3);
        downstream.onResult(event);
    }

}
