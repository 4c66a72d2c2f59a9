package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.results.DecodedBarcode;
import com.aspose.barcode.internal.results.MicroPdfResult;

/**
 * Extended parameters of a PDF417 symbol: the file ID, segment index and segment count of its
 * macro control block; empty for symbols whose reader gives none.
 */
public final class Pdf417ExtendedParameters
{
	private String macroPdf417FileID = "";
	/**
	 * -1 marks "no macro segment"; isEmpty and the getters rely on this sentinel.
	 */
	private int macroPdf417SegmentID = -1;
	private int macroPdf417SegmentsCount = -1;

	Pdf417ExtendedParameters(DecodedBarcode barcode)
	{
		// Only a MicroPdfResult carries macro data; any other result keeps the empty defaults.
		if (barcode instanceof MicroPdfResult)
		{
			MicroPdfResult micro = (MicroPdfResult) barcode;
			// A null file ID becomes "", so equals and hashCode never meet null.
			this.macroPdf417FileID = micro.fileId == null ? "" : micro.fileId;
			this.macroPdf417SegmentID = micro.segmentIndex;
			this.macroPdf417SegmentsCount = micro.segmentCount;
		}
	}

	Pdf417ExtendedParameters(Pdf417ExtendedParameters other)
	{
		this.macroPdf417FileID = other.macroPdf417FileID;
		this.macroPdf417SegmentID = other.macroPdf417SegmentID;
		this.macroPdf417SegmentsCount = other.macroPdf417SegmentsCount;
	}

	/**
	 * The file ID of the macro segment, empty when there is none.
	 */
	public String getMacroPdf417FileID()
	{
		return this.macroPdf417FileID;
	}

	/**
	 * The index of the macro segment (from 0), -1 when there is none.
	 */
	public int getMacroPdf417SegmentID()
	{
		return this.macroPdf417SegmentID;
	}

	/**
	 * The segment count of the macro file when the segment gives it, 0 when a macro segment gives
	 * none, -1 when there is no macro segment.
	 */
	public int getMacroPdf417SegmentsCount()
	{
		return this.macroPdf417SegmentsCount;
	}

	public boolean isEmpty()
	{
		// The segment count is ignored here. A segment with ID 0 and no file ID is therefore not
		// empty.
		return this.macroPdf417FileID.length() == 0 && this.macroPdf417SegmentID == -1;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Pdf417ExtendedParameters))
			return false;
		Pdf417ExtendedParameters o = (Pdf417ExtendedParameters) obj;
		return this.macroPdf417FileID.equals(o.macroPdf417FileID) && this.macroPdf417SegmentID == o.macroPdf417SegmentID
				&& this.macroPdf417SegmentsCount == o.macroPdf417SegmentsCount;
	}

	@Override
	public int hashCode()
	{
		// The shift moves the count away from the ID's low bits. For example, ID 1 and count 3
		// give 0x30001 before the file ID's hash is mixed in.
		return this.macroPdf417FileID.hashCode() ^ this.macroPdf417SegmentID ^ (this.macroPdf417SegmentsCount << 16);
	}
}
