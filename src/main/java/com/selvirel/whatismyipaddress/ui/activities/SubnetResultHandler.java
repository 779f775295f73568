package com.selvirel.whatismyipaddress.ui.activities;

import com.selvirel.whatismyipaddress.R;

import unnamed.DeviceInfo;
import unnamed.SubnetCalculator;

public class SubnetResultHandler implements SubnetCalculator.Callback{

    public final Subnet subnet;

    public SubnetResultHandler(Subnet subnet) {
        this.subnet = subnet;
    }

    @Override
    public void onSubnetResult(DeviceInfo deviceInfo) {
        // A missing MAC or IP is stored as "NULL". Each call adds one entry to macs, ips and
        // rowColors, so the three lists stay index-aligned.
        if (deviceInfo.macAddress == null) {
            subnet.macs.add("NULL");
        } else {
            subnet.macs.add(deviceInfo.macAddress);
        }
        if (deviceInfo.ipAddress == null) {
            subnet.ips.add("NULL");
        } else {
            subnet.ips.add(deviceInfo.ipAddress);
        }

        // colorPrimaryDark is used only when both IP and MAC are present, otherwise the error
        // colour.
        if (deviceInfo.ipAddress != null && deviceInfo.macAddress != null) {
            subnet.rowColors.add(subnet.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            subnet.rowColors.add(subnet.getResources().getColor(R.color.error));
        }
    }
}
