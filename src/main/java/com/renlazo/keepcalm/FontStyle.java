/*
 * Holds two mutable style name strings, defaulting to "normal" and "bold", exposed through plain
 * getters and setters.
 */
package com.renlazo.keepcalm;

public class FontStyle {
	private String normalStyle = "normal";
	private String boldStyle = "bold";

	public String getNormalStyle() {
		return normalStyle;
	}

	public void setNormalStyle(String normalStyle) {
		this.normalStyle = normalStyle;
	}

	public String getBoldStyle() {
		return boldStyle;
	}

	public void setBoldStyle(String boldStyle) {
		this.boldStyle = boldStyle;
	}
}
