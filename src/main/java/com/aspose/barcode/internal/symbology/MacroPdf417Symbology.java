/*
 * Builds the codeword list for a macro PDF417 control block from the document metadata in the
 * settings. buildCodewords writes the macro start codeword, the minor version as a five-digit
 * numeric segment index and the major version in three-digit groups. It then writes one field per
 * present metadata value, each introduced by the field code and a designator, and ends with the
 * macro end codeword. Numbers go through encodeNumeric and text through encodeBinary.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.qrcode.EciEncoder;
import com.aspose.barcode.internal.pdf4172.Pdf417Compaction;
import com.aspose.barcode.internal.settings.DocumentMetadata;
import com.aspose.barcode.internal.settings.Pdf417MetadataSettings;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.system.DateTime;
import com.aspose.barcode.internal.util.FormatUtil;
import com.aspose.barcode.internal.system.LongUtil;
import com.aspose.barcode.internal.text.Encoding;

import java.util.Date;
import java.util.Iterator;

/**
 * Generates macro PDF417 barcode codewords.
 *
 */
public class MacroPdf417Symbology extends Pdf417Symbology {
	private static final int SHIFT_CODEWORD = 899;
	private static final int NUMERIC_LATCH = 902;
	private static final int MACRO_FIELD_CODE = 923;

	private static final int FILE_NAME = 1;
	private static final int FILE_ID = 0;
	private static final int TIMESTAMP = 2;
	private static final int SENDER = 3;
	private static final int ADDRESSEE = 4;
	private static final int FILE_SIZE = 5;
	private static final int CHECKSUM = 6;

	private static final int MAX_SEGMENT_INDEX = 99998;
	private static final int MACRO_START = 928;
	private static final int MACRO_END = 922;

	private DocumentMetadata macroData;

	/**
	 * Initializes instance
	 * 
	 * @param group
	 *            Pdf417MetadataSettings related to current barcode settings.
	 */
	public MacroPdf417Symbology(Pdf417MetadataSettings group) {
		super(group);
		macroData = group.getMetadata();
	}

	@Override
	protected boolean isValid() {
		return (macroData != null 
				&& macroData.getMajorVersion() >= 0
				&& macroData.getMinorVersion() >= 0
				&& macroData.getMinorVersion() <= MAX_SEGMENT_INDEX);
	}

	@Override
	public IntegerList buildCodewords() {
		IntegerList segment = new IntegerList();
		segment.add(Integer.valueOf(MACRO_START));

		// principal segment
		segment.addRange(encodeNumeric(ArrayUtil
				.padLeft(FormatUtil.formatInt(macroData.getMinorVersion()), 5, '0')));
		// Each three-digit group becomes one codeword holding its plain integer value, without
		// compaction.
		Iterator iterator = splitIntoGroups(FormatUtil.formatInt(macroData
				.getMajorVersion())).getIterator();
		while (iterator.hasNext()) {
			segment.add(Integer.valueOf(FormatUtil.parseInt((String) iterator.next())));
		}

		// optional segment
		ResultList<Integer> revision = encodeNumeric(FormatUtil.formatInt(macroData
				.getRevision()));
		segment.add(Integer.valueOf(MACRO_FIELD_CODE));
		segment.add(Integer.valueOf(FILE_NAME));
		segment.addRange(revision);

		// Author, title and subject are each written only when non-empty, encoded through
		// encodeBinary, under FILE_ID, SENDER and ADDRESSEE respectively.
		if (!ArrayUtil.isNullOrEmpty(macroData.getAuthor())) {
			ResultList<Integer> sender = encodeBinary(macroData.getAuthor());
			segment.add(Integer.valueOf(MACRO_FIELD_CODE));
			segment.add(Integer.valueOf(FILE_ID));
			segment.addRange(sender);
		}

		if (!ArrayUtil.isNullOrEmpty(macroData.getTitle())) {
			ResultList<Integer> addressee = encodeBinary(macroData.getTitle());
			segment.add(Integer.valueOf(MACRO_FIELD_CODE));
			segment.add(Integer.valueOf(SENDER));
			segment.addRange(addressee);
		}

		if (!ArrayUtil.isNullOrEmpty(macroData.getSubject())) {
			ResultList<Integer> addressee = encodeBinary(macroData
					.getSubject());
			segment.add(Integer.valueOf(MACRO_FIELD_CODE));
			segment.add(Integer.valueOf(ADDRESSEE));
			segment.addRange(addressee);
		}

		// The timestamp is whole seconds since the Unix epoch; a date one day after it gives
		// 86400. The field is skipped when the date is null or equals a default-constructed
		// DateTime.
		if (macroData.getCreationDate() != null
				&& !DateTime.fromDate(macroData.getCreationDate()).equals(
						new DateTime())) {
			ResultList<Integer> time = encodeNumeric(
					LongUtil
							.formatLong((long) (DateTime
									.fromDate(macroData.getCreationDate())
									.subtract(DateTime.fromDate(new Date(0L))).getTotalSeconds())));

			segment.add(Integer.valueOf(MACRO_FIELD_CODE));
			segment.add(Integer.valueOf(TIMESTAMP));
			segment.addRange(time);
		}

		// Page count and height are written only when positive, under FILE_SIZE and CHECKSUM.
		if (macroData.getPageCount() > 0) {
			ResultList<Integer> fileSize = encodeNumeric(FormatUtil
					.formatInt(macroData.getPageCount()));
			segment.add(Integer.valueOf(MACRO_FIELD_CODE));
			segment.add(Integer.valueOf(FILE_SIZE));
			segment.addRange(fileSize);
		}

		if (macroData.getHeight() > 0) {
			ResultList<Integer> checkSum = encodeNumeric(FormatUtil
					.formatInt(macroData.getHeight()));
			segment.add(Integer.valueOf(MACRO_FIELD_CODE));
			segment.add(Integer.valueOf(CHECKSUM));
			segment.addRange(checkSum);
		}

		segment.add(Integer.valueOf(MACRO_END));
		return segment;
	}

	/**
	 * Compacts a digit string using the settings' compaction options and code text encoding.
	 */
	private ResultList<Integer> encodeNumeric(String str){
		IntegerList encodedNumeric = new Pdf417Compaction(str, Pdf417CompactionMode.NUMERIC, compactionOptions, codeTextEncoding).encode();
		// the leading numeric latch is not needed inside a macro field
		if (encodedNumeric.size() > 0 && encodedNumeric.get(0) == NUMERIC_LATCH)
			encodedNumeric.removeAt(0);
		return encodedNumeric;
	}
	
	private ResultList<Integer> encodeBinary(String str){
		// A non-zero getPriority() is used as the ECI value. The text is ECI-encoded, each byte is
		// mapped to a char from 0 to 255 for byte compaction, and ECI codewords are added through
		// addEciCodewords. When the value is zero, plain text compaction is used.
		if(macroData.getPriority() != 0) {
			String tmp = "";
			for(byte b : EciEncoder.encodeForEci(macroData.getPriority(), str).toArray(new Byte[0]))
				tmp += (char)(b & 0xFF);
			IntegerList sender = Pdf417Compaction.ByteCompaction.encodeBytes(tmp, Encoding.getByteEncoding());
			addEciCodewords(sender, macroData.getPriority());
			return sender;
		}
		
		return Pdf417Compaction.TextCompaction.encode(str, codeTextEncoding);
	}
	
	/**
	 * Left-pads to a multiple of three and cuts the string into three-digit groups. Any group of
	 * 899 or more is split into SHIFT_CODEWORD and the remainder, and the loop skips the inserted
	 * item. For example, 1950 becomes 001 950, then 001 899 51.
	 */
	private static ResultList<String> splitIntoGroups(String signature) {
		ResultList<String> result = new ResultList<String>();
		if (signature.length() % 3 > 0)
			signature = ArrayUtil.padLeft(signature, signature.length()
					+ (3 - signature.length() % 3), '0');
		while (signature.length() > 0) {
			result.addItem(ArrayUtil.padLeft(ArrayUtil.substring(signature, 0, 3), 3, '0'));
			signature = ArrayUtil.remove(signature, 0, 3);
		}
		for (int i = 0; i < result.size(); i++) {
			int signatureDecoded = FormatUtil.parseInt(result.getItem(i));
			if (signatureDecoded >= SHIFT_CODEWORD) {
				result.setItem(i, FormatUtil.formatInt(SHIFT_CODEWORD));
				result.insertItem(i + 1, FormatUtil.formatInt(signatureDecoded
						- SHIFT_CODEWORD));
				i++;
			}
		}
		return result;
	}
}
