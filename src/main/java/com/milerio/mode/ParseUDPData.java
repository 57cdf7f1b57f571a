/*
 * Per-datagram parse state: the ServerParam being filled, header progress, and body offset.
 */
package com.milerio.mode;

import com.milerio.bean.ServerParam;

class ParseUDPData {
	public ServerParam param;
	public int headerIndex;
	public int byteIndex;
	
	
	public ParseUDPData() {
		param = new ServerParam();
	}
}
