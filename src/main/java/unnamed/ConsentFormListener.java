/*
 * Callback interface with one method, which is handed a CallbackHolder when a form load succeeds.
 */
package unnamed;

public interface ConsentFormListener {
   void onConsentFormLoadSuccess(CallbackHolder form);
}
