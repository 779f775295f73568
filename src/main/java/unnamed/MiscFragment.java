/*
 * Shows a menu of network tools in a RecyclerView. onCreateView inflates the layout, then
 * onViewCreated builds a list of header and tool entries, binds it through ResultListAdapter2 with
 * a vertical layout and divider lines, and attaches a listener. Taps arrive as list positions in
 * onPositionSelected, which maps each position to an activity started by launchActivity. That
 * mapping depends on the order in which entries are added, so inserting, removing or reordering an
 * entry also requires renumbering the switch cases.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.DNSLookup;
import com.selvirel.whatismyipaddress.ui.activities.IPNetBlocks;
import com.selvirel.whatismyipaddress.ui.activities.PingIp;
import com.selvirel.whatismyipaddress.ui.activities.PortScanning;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;
import com.selvirel.whatismyipaddress.ui.activities.Subnet;
import com.selvirel.whatismyipaddress.ui.activities.WakeOnLan5;
import com.selvirel.whatismyipaddress.ui.activities.Whois;

import java.util.ArrayList;

public class MiscFragment extends Fragment{

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        RecyclerView rv=view.findViewById(R.id.recyclerView);
        ArrayList<IpEntry> results=new ArrayList<>();
        // Index 0 is this header, and index 1 is the speed test entry. Index 2 is the second
        // header, and indexes 3 through 9 are the seven tools in the order they are added below.
        results.add(new HeaderViewItem(getString(R.string.misc_tools)));

        results.add(new NextItem(getString(R.string.title_speed_test)));

        results.add(new HeaderViewItem(getString(R.string.other_useful_tools)));
        results.add(new SimpleItem(getString(R.string.title_ping),R.drawable.ic_ping));
        results.add(new SimpleItem(getString(R.string.port_scanning),R.drawable.ic_port_scanning));
        results.add(new SimpleItem(getString(R.string.subnet_devices_connected_to_your_network),R.drawable.ic_filter_tilt_shift_black_24dp));
        results.add(new SimpleItem(getString(R.string.whois),R.drawable.ic_filter_tilt_shift_black_24dp));
        results.add(new SimpleItem(getString(R.string.wakeonlan),R.drawable.ic_filter_tilt_shift_black_24dp));
        results.add(new SimpleItem("IP netBLOCKS ",R.drawable.ic_filter_tilt_shift_black_24dp));
        results.add(new SimpleItem("DNS Lookup ",R.drawable.ic_dns_24px));
        // The adapter gets the hosting activity as its context, and this list as its data.
        ResultListAdapter2 adapter=new ResultListAdapter2(results,getActivity());
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), layoutManager.getOrientation()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // The listener is set after setAdapter, but it is read only when a tap arrives. Only
        // onPositionSelected leads anywhere from this screen.
        adapter.listener = new ResultListAdapter2.OnItemActionListener() {
            @Override
            public void onItemClick(View v, IpEntry entry) {

            }

            @Override
            public void onItemDetails(IpEntry entry) {

            }

            @Override
            public void onValueLongClick(View v, String value) {

            }

            @Override
            public void onPositionSelected(int pos) {
                // Example: a tap on "DNS Lookup", the tenth entry, gives pos 9 and starts
                // DNSLookup.
                switch (pos){
                    case 1:
                        launchActivity(MiscFragment.this, SpeedTest.class);
                        break;
                    case 2:
                        // Position 2 is the second header, so it returns without launching
                        // anything or showing a toast.
                        return;
                    case 3:
                        launchActivity(MiscFragment.this, PingIp.class);
                        break;
                    case 4:
                        launchActivity(MiscFragment.this, PortScanning.class);
                        break;
                    case 5:
                        launchActivity(MiscFragment.this, Subnet.class);
                        break;
                    case 6:
                        launchActivity(MiscFragment.this, Whois.class);
                        break;
                    case 7:
                        launchActivity(MiscFragment.this, WakeOnLan5.class);
                        break;
                    case 8:
                        launchActivity(MiscFragment.this, IPNetBlocks.class);
                        break;
                    case 9:
                        launchActivity(MiscFragment.this, DNSLookup.class);
                        break;
                    default:
                        // Reached for any position without a case, including 0 where the first
                        // header sits.
                        Toast.makeText(getContext(), "@", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Builds an explicit Intent from the fragment's context to the given activity class. The
     * listener passes MiscFragment.this here, because inside the anonymous class a bare this would
     * be the listener.
     */
    public static void launchActivity(MiscFragment miscFragment, Class<?> clazz) {
        try {
            miscFragment.startActivity(new Intent(miscFragment.getContext(), clazz));
        }catch (Exception xe){
            // launch failures are ignored
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_misc,container,false);
    }
}
