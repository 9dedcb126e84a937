// Stand-in for Baidu's LocationClientOption: how a LocationClient locates (scanSpan under 1000 ms = once).
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;
	String addrType;
	int timeOut = 12000;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}
}
