/*
 * Nests the callback interface that receives an AdEvent result.
 */
package unnamed;

public interface CallbackHolder {
    interface Callback {
        void onResult(AdEvent op);

    }
}
