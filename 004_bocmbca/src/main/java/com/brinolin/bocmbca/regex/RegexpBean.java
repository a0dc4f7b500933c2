package com.brinolin.bocmbca.regex;

/**
 * 一条表单校验规则: the rule type (an element name of raw/regexplist), whether the field is required, its value and its label.
 */
public class RegexpBean {
	private String type;
	private boolean required;
	private String value;
	private String lable;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}
}
