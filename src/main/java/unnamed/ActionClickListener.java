/*
 * Handles taps on the lookup screen, with each listener bound to one fragment and one fixed action
 * code. The two lookup actions hide the keyboard, set the fragment's useOwnIp flag and then start
 * a new LookupTask on that fragment. The entered-address action first checks connectivity and the
 * input, and shows an error message instead when either check fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0 or 1 falls to the speed-test branch.
     */
    public final int action;
    public final IpLookupFragment fragment;

    public ActionClickListener(IpLookupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: look up the entered address, 1: look up the own address, otherwise open the speed test
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                IpLookupFragment fragment = this.fragment;
                NetworkUtils.hideKeyboard(fragment.getActivity());
                // Connectivity is checked before the input, so with no network the connectivity
                // message is shown even when the field is blank.
                boolean networkAvailable = NetworkUtils.isNetworkAvailable(fragment.getActivity());
                Context context;
                Drawable drawable;
                String message;
                int tintColor;
                int textColor;
                if (networkAvailable) {
                    EditText ipInput = fragment.ipInput;
                    // Treats a null field, empty text, or one to four spaces as missing input. For
                    // example, "  " matches the third check, but five spaces or a tab match none
                    // and go on to the lookup.
                    if (ipInput == null || ipInput.getText().toString().equals("") || fragment.ipInput.getText().toString().equals(" ") || fragment.ipInput.getText().toString().equals("  ") || fragment.ipInput.getText().toString().equals("   ") || fragment.ipInput.getText().toString().equals("    ")) {
                        context = fragment.getContext();
                        drawable = ResourceUtils.getDrawable(fragment.getContext(), R.drawable.ic_cancel);
                        tintColor = ResourceUtils.getColor(fragment.getContext(), R.color.error);
                        textColor = ResourceUtils.getColor(fragment.getContext(), R.color.white);
                        message = "PROVIDE IP OR WEB ADDRESS";
                    } else {
                        // The flag is set before the task is created and executed, so the lookup
                        // runs against the entered address.
                        fragment.useOwnIp = Boolean.FALSE;
                        fragment.new LookupTask(null).execute();
                        return;
                    }
                } else {
                    context = fragment.getContext();
                    message = fragment.getString(R.string.internet_connectivity_problem);
                    drawable = ResourceUtils.getDrawable(fragment.getContext(), R.drawable.ic_cancel);
                    tintColor = ResourceUtils.getColor(fragment.getContext(), R.color.error);
                    textColor = ResourceUtils.getColor(fragment.getContext(), R.color.white);
                }
                // Both failure branches end in this single call, using the values picked above
                // with the short toast duration.
                MessageBuilder.build(context, message, drawable, tintColor, textColor, Toast.LENGTH_SHORT, true, true).show();
                return;
            }
            case 1: {
                IpLookupFragment fragment = this.fragment;
                NetworkUtils.hideKeyboard(fragment.getActivity());
                // Set before the task starts, as in the entered-address branch.
                fragment.useOwnIp = Boolean.TRUE;
                fragment.new LookupTask(null).execute();
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                Intent startSpeedTest = new Intent(fragment.getContext(), SpeedTest.class);
                fragment.startActivity(startSpeedTest);
                return;
            }
        }
    }
}
