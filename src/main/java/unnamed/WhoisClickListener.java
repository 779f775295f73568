package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.Whois;

import java.util.ArrayList;

// 0: look up the entered domain, 1: go back
public final class WhoisClickListener implements View.OnClickListener {
    public final Whois whois;
    public final int kind;

    public WhoisClickListener(Whois whois, int kind) {
        this.whois = whois;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 closes the screen.
        if (kind != 0) {
            whois.finish();
            return;
        }
        String domain = checkedInput(whois, whois.ipInput);
        if (domain != null) {
            // onPostExecute reads resultKeys even when nothing could be parsed.
            whois.resultKeys = new ArrayList<>();
            whois.resultValues = new ArrayList<>();
            whois.new WhoisTask(domain).execute();
        }
    }

    /**
     * Hides the keyboard, then returns the trimmed input, or null after an error toast when there
     * is no network or the input is blank. Shared by the lookup screens beside Whois.
     */
    public static String checkedInput(Activity activity, EditText input) {
        // The keyboard is hidden on every path, whether or not the input passes.
        NetworkUtils.hideKeyboard(activity);
        // The input is trimmed, so input of only spaces counts as blank.
        String text = input.getText().toString().trim();
        // The network is checked first, so when both checks fail the connectivity message is
        // shown.
        String message = !NetworkUtils.isNetworkAvailable(activity)
                ? activity.getString(R.string.internet_connectivity_problem)
                : text.isEmpty() ? activity.getString(R.string.whois_provide_input) : null;
        if (message == null) {
            return text;
        }
        // The error toast uses the error colour, white text and the cancel icon.
        ToastFactory.makeToast(activity, message, ResourceUtils.getDrawable(activity, R.drawable.ic_cancel),
                ResourceUtils.getColor(activity, R.color.error), ResourceUtils.getColor(activity, R.color.white),
                Toast.LENGTH_SHORT, true, true).show();
        return null;
    }
}
