/*
 * Holds a display label with a value of any type; both default to empty strings, not null.
 */
package com.nortefen.activity.workactivity;

public class LabelValue {
	private String label = "";
	private Object value = "";

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
