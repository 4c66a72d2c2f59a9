package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.qrcode.QrEncoder2;
import com.aspose.barcode.internal.settings.QrSettings;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * QR and Micro QR: encodes a codetext into the module matrix, which encode returns as text rows
 * ('1' dark, '0' light) separated by '\n'.
 */
public class QrSymbology {
	private final QrSettings settings;
	private String displayText = "";
	private GrayImage matrix;

	protected QREncodeMode encodeMode;

	public QrSymbology(QrSettings settings) {
		this.settings = settings;
		// The mode is read once here, so a later change to the settings' encode mode does not
		// reach encode.
		encodeMode = settings.getEncodeMode();
	}

	public QrSettings getSettings() {
		return settings;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String value) {
		displayText = value;
	}

	/**
	 * The module matrix of the last encode call, 1 for a dark module.
	 */
	public GrayImage getMatrix() {
		return matrix;
	}

	/**
	 * Replaces the display text and the matrix on every call, so getMatrix shows only the latest
	 * codetext.
	 */
	public String encode(String codeText) {
		setDisplayText(codeText);
		// The ECI value travels in the settings' mask pattern slot: the encoder chooses the mask
		// itself.
		matrix = QrEncoder2.encode(settings.getSymbolType(), encodeMode, settings.getMaskPattern(),
				settings.getVersion(), settings.getErrorLevel(), settings.getStructuredAppend(),
				settings.getEncoding(), codeText);
		TextBuilder rows = new TextBuilder();
		for (int y = 0; y < matrix.getHeight(); y++) {
			// Rows are joined, not ended, by '\n': a 2x2 matrix gives "10\n01".
			if (y > 0) {
				rows.append('\n');
			}
			for (int x = 0; x < matrix.getWidth(); x++) {
				// Any nonzero pixel counts as dark.
				rows.append(matrix.getPixel(x, y) != 0 ? '1' : '0');
			}
		}
		return rows.toString();
	}
}
