// Stand-in for Baidu's LocationClientOption: how a LocationClient locates (scanSpan under 1000 ms = once).
// The fix comes from the settings file, so GPS, coordinate type, address type and time-out change nothing.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
	}

	public void setTimeOut(int timeOut) {
	}
}
