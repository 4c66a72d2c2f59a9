package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.internal.util.ArrayUtil;

/// <summary>
/// EncodeSpec defines encode mode and according text.
/// </summary>
public class EncodeSpec {

	private DataMatrixEncodeMode mode;

	/// <summary>
	/// Gets the mode.
	/// </summary>
	/// <returns>The mode.</returns>
	public DataMatrixEncodeMode getMode() {
		return mode;
	}

	/// <summary>
	/// Sets the mode.
	/// </summary>
	/// <param name="value">The mode.</param>
	void setMode(DataMatrixEncodeMode value) {
		mode = value;
	}

	private String text;

	/// <summary>
	/// Gets the text.
	/// </summary>
	/// <returns>The text.</returns>
	public String getText() {
		return text;
	}

	/// <summary>
	/// Sets the text.
	/// </summary>
	/// <param name="value">The text.</param>
	void setText(String value) {
		text = value;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="EncodeSpec"/> class.
	/// </summary>
	/// <param name="mode">The mode.</param>
	/// <param name="text">The text.</param>
	public EncodeSpec(DataMatrixEncodeMode mode, String text) {
		this.mode = mode;
		this.text = text;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="EncodeSpec"/> class.
	/// </summary>
	public EncodeSpec() {
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="EncodeSpec"/> class.
	/// </summary>
	/// <param name="encode_text">The encode text.</param>
	public EncodeSpec(String encode_text) {

		int sep_pos = encode_text.indexOf(':');
		String mode = encode_text.substring(0, Math.max(0, sep_pos));
		String text = ArrayUtil.substring(encode_text, sep_pos + 1,
				encode_text.length() - (sep_pos + 1));

		// If description of mode is not exist in line - set Auto mode.
		if(!ArrayUtil.isNullOrEmpty(mode))
		{
		    try
		    {
		    	this.mode = parseMode(mode);
		    }
		    catch(BarCodeException e)
		    {
		    	this.mode = DataMatrixEncodeMode.AUTO;
		        // The prefix that failed to parse is restored into the text.
		        text = mode + ":" + text; 
		    }
		}
		else
		{
			this.mode = DataMatrixEncodeMode.AUTO;
		}
		this.text = text.replace("\\\\", "\\");

	}

	/// <summary>
	/// Parses the mode.
	/// </summary>
	/// <param name="mode">The mode.</param>
	/// <returns>DataMatrixEncodeMode.</returns>
	/// <exception cref="BarCodeException">Can't parse encodation mode.</exception>
	private DataMatrixEncodeMode parseMode(String mode) {

		// Matching ignores case, and "x12" is an alias for ANSIX12.
		switch (mode.toLowerCase()) {
		case "auto":
			return DataMatrixEncodeMode.AUTO;
		case "c40":
			return DataMatrixEncodeMode.C40;
		case "text":
			return DataMatrixEncodeMode.TEXT;
		case "ansix12":
			return DataMatrixEncodeMode.ANSIX12;
		case "x12":
			return DataMatrixEncodeMode.ANSIX12;
		case "edifact":
			return DataMatrixEncodeMode.EDIFACT;
		case "ascii":
			return DataMatrixEncodeMode.ASCII;
		default:
			break;
		}
		throw new BarCodeException("Can't parse encodation mode.");
	}
}
