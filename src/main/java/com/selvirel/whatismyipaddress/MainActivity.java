package com.selvirel.whatismyipaddress;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;

import unnamed.ActivityBinder;
import unnamed.ActivityMainBinding;
import unnamed.AppBaseActivity;
import unnamed.IpLookupFragment;
import unnamed.MiscFragment;

/**
 * The launcher: a toolbar, tabs for the IP lookup home and the tools list, and a banner at the
 * bottom.
 */
public class MainActivity extends AppBaseActivity implements TabLayout.OnTabSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = (ActivityMainBinding) ActivityBinder.setContentView(this, R.layout.main0);
        setSupportActionBar(binding.toolbar);
        // The first tab added is selected, which shows its fragment.
        binding.tabs.addOnTabSelectedListener(this);
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.tab_ip_lookup));
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.tab_tools));
        binding.adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Position 0 is the IP lookup tab and any other position shows the tools list. A new fragment
     * replaces the old one on every selection.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.tab_content, tab.getPosition() == 0 ? new IpLookupFragment() : new MiscFragment())
                .commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
