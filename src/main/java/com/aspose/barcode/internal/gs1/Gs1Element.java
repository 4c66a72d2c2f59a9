/*
 * Pairs a Gs1AiDefinition with the data string of one element; getAi and getIdentifier both return
 * the definition's AI, and getData and getValue both return the data.
 */
package com.aspose.barcode.internal.gs1;

/**
 * One GS1 element string: an Application Identifier and its data.
 */
public class Gs1Element {
	private final Gs1AiDefinition definition;
	private final String data;

	public Gs1Element(Gs1AiDefinition definition, String data) {
		this.definition = definition;
		this.data = data;
	}

	public String getAi() {
		return definition.ai;
	}

	public String getIdentifier() {
		return definition.ai;
	}

	public String getData() {
		return data;
	}

	public String getValue() {
		return data;
	}

	public Gs1AiDefinition getDefinition() {
		return definition;
	}
}
