/* Stand-in for the Baidu map SDK: one step of a route. */
package com.baidu.mapapi.search;

public class MKStep {

	private String content;

	MKStep(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
