/* Stand-in for the Baidu map SDK: one line of a transit plan. */
package com.baidu.mapapi.search;

public class MKLine {

	private String tip;

	MKLine(String tip) {
		this.tip = tip;
	}

	public String getTip() {
		return tip;
	}
}
