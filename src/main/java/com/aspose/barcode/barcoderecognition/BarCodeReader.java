package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.aspose.barcode.internal.memory.StreamScope;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.annotations.ApiVisible;
import com.aspose.barcode.internal.io.StreamWrapper;
import com.aspose.barcode.internal.io.Segment;
import com.aspose.barcode.internal.io.FileStreamSource;

import java.io.InputStream;

/**
 BarCodeReader class, used to recognize one or several barcodes from an image.
 <p/>
 This barcode recognition API allows using synchronous recognition operations
 that can be aborted using the abort() method.
 <p/>
 BarCodeReader can be set to recognize each barcode type separately, or when some
 barcode types are needed to be recognized at once, they can be set using
 setBarCodeReadType(SingleDecodeType... barcodeTypes)
 */
@ApiVisible(value = true)
public class BarCodeReader
{

	/**
	 Internal recognition device.
	*/
	private com.aspose.barcode.internal.recognition.ReaderImplementation _readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();

	/**
	 Gets true if license is set, otherwise false.
	 @return
	*/
	boolean isLicensed()
	{
		return _readerImplementation.getLicense().isLicensed();
	}

	/**
	 * One shared instance for all readers; changes made through getProcessorSettings affect every
	 * reader in the process.
	 */
	private static final ProcessorSettings processorSettings = new ProcessorSettings(true);

	/**
	 Gets barcode recognition processor settings.
	 @return
	*/
	public static com.aspose.barcode.barcoderecognition.ProcessorSettings getProcessorSettings()
	{
		return processorSettings;
	}

	/**
	 Gets the recognition timeout.
	 @return
	*/
	public int getTimeout()
	{
		return _readerImplementation.getTimeout();
	}
	/**
	 Sets the recognition timeout.
	 @param value
	*/
	public void setTimeout(int value)
	{
		_readerImplementation.setTimeout(value);
	}


	/**
	 Gets ChecksumValidationValue
	 @return
	 @deprecated
	*/
	@Deprecated
	public ChecksumValidation getChecksumValidation()
	{
		return _readerImplementation.barcodeSettings.getChecksumValidation();
	}
	/**
	 Sets ChecksumValidationValue
	 @param value
	 @Deprecated
	*/
	@Deprecated
	public void setChecksumValidation(ChecksumValidation value)
	{
		_readerImplementation.barcodeSettings.setChecksumValidation(value);
	}
	/**
	 Sets ChecksumValidationValue
	 @param value
	 @Deprecated
	*/
	@Deprecated
	public void setChecksumValidation(int value)
	{
		// The int is used as an ordinal of ChecksumValidation; a value outside the range throws
		// ArrayIndexOutOfBoundsException.
		setChecksumValidation(ChecksumValidation.values()[value]);
	}

	/**
	 Gets flag that tells if we exclude FNC characters from result recognized string in case of Code128 decoding.
	 @return
	 @Deprecated
	*/
	@Deprecated
	public boolean getStripFNC()
	{
		return _readerImplementation.barcodeSettings.getStripFNC();
	}
	/**
	 Sets flag that tells if we exclude FNC characters from result recognized string in case of Code128 decoding.
	 @param value
	 @Deprecated
	*/
	@Deprecated
	public void setStripFNC(boolean value)
	{
		_readerImplementation.barcodeSettings.setStripFNC(value);
	}

	/**
	 Gets Customer Information Interpreting Type for Australia Post barcode
	 @return
	 @deprecated
	*/
	@Deprecated
	public CustomerInformationInterpretingType getCustomerInformationInterpretingType()
	{
		return _readerImplementation.barcodeSettings.getAustraliaPost().getCustomerInformationInterpretingType();
	}
	/**
	 Sets Customer Information Interpreting Type for Australia Post barcode
	 @param value
	 @Deprecated
	*/
	@Deprecated
	public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value)
	{
		_readerImplementation.barcodeSettings.getAustraliaPost().setCustomerInformationInterpretingType(value);
	}
	/**
	 Sets Customer Information Interpreting Type for Australia Post barcode
	 @param value
	 @Deprecated
	*/
	@Deprecated
	public void setCustomerInformationInterpretingType(int value)
	{
		// The int is used as an ordinal of the enum; a value outside the range throws
		// ArrayIndexOutOfBoundsException.
		setCustomerInformationInterpretingType(CustomerInformationInterpretingType.values()[value]);
	}

	/**
	 Aborts recognition.
	*/
	public void abort()
	{
		// Read into a local so that a concurrent dispose, which nulls the field, cannot cause a
		// null dereference between the check and the call.
		com.aspose.barcode.internal.recognition.ReaderImplementation reader_implementation = _readerImplementation;
		try
		{
			if (null != reader_implementation)
			{
				reader_implementation.abort();
			}
		}
		catch (RuntimeException ignored)
		{
		}
	}

	/**
	 Returns array of BarCodeResult with barcode decoded data from the picture.
	 @return
	*/
	public BarCodeResult[] getFoundBarCodes()
	{
		return _readerImplementation.foundBarCodes;
	}

	/**
	 Returns the count of barcode readed
	 @return
	*/
	public int getFoundCount()
	{
		// Throws if recognition has not filled foundBarCodes or if the reader was disposed.
		return _readerImplementation.foundBarCodes.length;
	}

	/**
	 Synchronously decodes barcodes from the configured picture.
	 @return
	 @throws RecognitionAbortedException
	*/
	public BarCodeResult[] readBarCodes()
	{
		try
		{
			_readerImplementation.readBarCodes();
		}
		catch (RecognitionAbortedException RAException)
		{
			throw RAException;
		}

		return _readerImplementation.foundBarCodes;
	}

	/**
	 Gets recognition quality settings.
	 @return
	*/
	public final QualitySettings getQualitySettings()
	{
		return _readerImplementation.getQualitySettings();
	}
	public final void setQualitySettings(QualitySettings value)
	{
		// A null value is ignored and the current quality settings are kept.
		if (null != value)
		{
			 _readerImplementation.setQualitySettings(value);
		}
	}

	/**
	 Gets barcode recognition settings that tune up or simplify barcode recognition processes for specific cases.
	 @return
	*/
	public BarcodeSettings getBarcodeSettings()
	{
		return _readerImplementation.barcodeSettings;
	}
	/**
	 Gets flag that tells if we decide whether result recognized string is returned in UTF8 or ANSI code page
	 @return
	 @Deprecated
	*/
	@Deprecated
	public boolean getDetectEncoding()
	{
		return _readerImplementation.barcodeSettings.getDetectEncoding();
	}
	/**
	 Sets flag that tells if we decide whether result recognized string is returned in UTF8 or ANSI code page
	 @param value
	 @Deprecated
	*/
	@Deprecated
	public void setDetectEncoding(boolean value)
	{
		_readerImplementation.barcodeSettings.setDetectEncoding(value);
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 */
	public BarCodeReader()
	{
		// Replaces the instance created by the field initializer; every reader starts with all
		// supported types enabled.
		_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();

		setBarCodeReadType(DecodeType.ALL_SUPPORTED_TYPES);
	}

	/**
	 Sets the image of specified bounds to be used as a primary source for barcode recognition.
	 @param value
	 @param areas
	*/
	public final void setBarCodeImage(Bitmap value, Rect[] areas)
	{
		// Recreated here because dispose sets the field to null, so the reader can be reused after
		// dispose.
		if (_readerImplementation == null)
		{
			_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();
		}

		// The reader works on a copy, so later changes to the caller's bitmap do not affect
		// recognition.
		Bitmap image = copyBitmap(value);
		com.aspose.barcode.internal.memory.BitmapScope g = new com.aspose.barcode.internal.memory.BitmapScope(image);
		_readerImplementation.setImage(image, areas);
		// dispose is not in a finally block, so the scope is not disposed if setImage throws.
		g.dispose();
	}

	/**
	 Sets the image of specified bounds to be used as a primary source for barcode recognition
	 @param value
	 @param area
	*/
	public final void setBarCodeImage(Bitmap value, Rect area)
	{
		if (_readerImplementation == null)
		{
			_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();
		}

		Bitmap image = copyBitmap(value);
		com.aspose.barcode.internal.memory.BitmapScope g = new com.aspose.barcode.internal.memory.BitmapScope(image);
		_readerImplementation.setImage(image, area);
		g.dispose();
	}

	/**
	 Sets the stream to the file containing the image to use as a primary source for barcode recognition.
	 @param stream
	*/
	public final void setBarCodeImage(java.io.InputStream stream)
	{
		if (stream == null)
		{
			throw new com.aspose.barcode.internal.system.ArgumentNullException("stream");
		}

		if (_readerImplementation == null)
		{
			_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();
		}

		StreamWrapper barReader = StreamWrapper.wrap(stream);

		StreamScope scope = new StreamScope(barReader);
		// BitmapFactory.decodeStream returns null when the data cannot be decoded as an image.
		Bitmap rgbBitmap = BitmapFactory.decodeStream(barReader.toInputStream());
		_readerImplementation.setImage(copyBitmap(rgbBitmap));
		scope.dispose();
	}

	/**
	 Sets the image to be used as a primary source for barcode recognition.
	 @param value
	*/
	public void setBarCodeImage(Bitmap value)
	{
		if (_readerImplementation == null)
		{
			_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();
		}

		Bitmap image = copyBitmap(value);
		com.aspose.barcode.internal.memory.BitmapScope g = new com.aspose.barcode.internal.memory.BitmapScope(image);
		_readerImplementation.setImage(image);
		g.dispose();
	}

	/**
	 Sets the name of the file containing the image to use as a primary source for barcode recognition.
	 @param filename
	*/
	public void setBarCodeImage(String filename)
	{
		// The path is checked for existence before decoding; a null, empty or missing path is
		// rejected.
		if (ArrayUtil.isNullOrEmpty(filename) || !Segment.exists(filename))
		{
			throw new IllegalArgumentException("Wrong filename passed.");
		}

		if (_readerImplementation == null)
		{
			_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();
		}

		Bitmap image = BitmapFactory.decodeFile(filename);

		FileStreamSource file_stream_source = new FileStreamSource(filename);
		// Registers the file size in megabytes, e.g. 3145728 bytes gives 3.0.
		com.aspose.barcode.internal.memory.MemoryTracker.getInstance().track(file_stream_source.length() / 1024d / 1024d);
		_readerImplementation.setImage(copyBitmap(image));
	}

	/**
	 Specifies the type of barcode to read.
	 @param simpleReadType
	*/
	public void setBarCodeReadType(SingleDecodeType... simpleReadType)
	{
		// The given single types are combined into one multi-type set.
		_readerImplementation.setDecodeType(new MultyDecodeType(simpleReadType));
	}
	/**
	 Specifies the type of barcode to read.
	 @param simpleReadType
	*/
	public void setBarCodeReadType(BaseDecodeType simpleReadType)
	{
		_readerImplementation.setDecodeType(simpleReadType);
	}


	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 @param image
	*/
	public BarCodeReader(Bitmap image)
	{
		if (image == null)
		{
			throw new com.aspose.barcode.internal.system.ArgumentNullException("image");
		}

		_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();

		setBarCodeReadType(DecodeType.ALL_SUPPORTED_TYPES);

		// The decode type is set before the image, so the image is assigned to a reader that is
		// already configured.
		setBarCodeImage(image);
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 @param image
	 @param decodeTypes
	*/
	public BarCodeReader(Bitmap image, BaseDecodeType... decodeTypes)
	{
		this(image, new MultyDecodeType(decodeTypes));
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 @param image
	 @param decodeTypes
	*/
	public BarCodeReader(Bitmap image, BaseDecodeType decodeTypes)
	{
		if (image == null)
		{
			throw new com.aspose.barcode.internal.system.ArgumentNullException("image");
		}

		_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();

		setBarCodeReadType(decodeTypes);

		setBarCodeImage(image);
	}

	static Bitmap copyBitmap(Bitmap originalBitmap)
	{
		return com.aspose.barcode.internal.imaging.BitmapCopier.copy(originalBitmap);
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 @param image
	 @param area
	 @param decodeTypes
	*/
	public BarCodeReader(Bitmap image, Rect area, BaseDecodeType... decodeTypes)
	{
		this(image, area, new MultyDecodeType(decodeTypes));
	}
	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 @param image
	 @param areas
	 @param decodeTypes
	*/
	public BarCodeReader(Bitmap image, Rect[] areas, BaseDecodeType decodeTypes)
	{
		if (image == null)
		{
			throw new com.aspose.barcode.internal.system.ArgumentNullException("image");
		}

		_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();

		setBarCodeReadType(decodeTypes);

		setBarCodeImage(image, areas);
	}
	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 @param image
	 @param area
	 @param decodeTypes
	*/
	public BarCodeReader(Bitmap image, Rect area, BaseDecodeType decodeTypes)
	{
		if (image == null)
		{
			throw new com.aspose.barcode.internal.system.ArgumentNullException("image");
		}

		_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();

		setBarCodeReadType(decodeTypes);

		setBarCodeImage(image, area);
	}
	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 @param filename
	*/
	public BarCodeReader(String filename)
	{
		this(filename, DecodeType.ALL_SUPPORTED_TYPES);
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader}
	 @param filename
	 @param decodeType
	*/
	public BarCodeReader(String filename, BaseDecodeType decodeType)
	{
		if (ArrayUtil.isNullOrEmpty(filename) || !Segment.exists(filename))
		{
			throw new IllegalArgumentException("Wrong filename passed.");
		}

		_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();
		setBarCodeReadType(decodeType);

		setBarCodeImage(filename);
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader} class.
	 @param filename
	 @param decodeTypes
	*/
	public BarCodeReader(String filename, BaseDecodeType... decodeTypes)
	{
		this(filename, new MultyDecodeType(decodeTypes));
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader} class.
	 @param stream
	*/
	public BarCodeReader(InputStream stream)
	{
		this(stream, DecodeType.ALL_SUPPORTED_TYPES);
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader} class.
	 @param stream
	 @param decodeType
	*/
	public BarCodeReader(InputStream stream, BaseDecodeType decodeType)
	{
		if (stream == null)
		{
			throw new com.aspose.barcode.internal.system.ArgumentNullException("stream");
		}

		// Here the image is set before the decode type, the reverse of the bitmap constructors.
		_readerImplementation = new com.aspose.barcode.internal.recognition.ReaderImplementation();
		setBarCodeImage(stream);

		setBarCodeReadType(decodeType);
	}

	/**
	 Initializes a new instance of the {@link BarCodeReader} class.
	 @param stream
	 @param decodeType
	*/
	public BarCodeReader(InputStream stream, BaseDecodeType... decodeType)
	{
		this(stream, new MultyDecodeType(decodeType));
	}
	/**
	 Releases the resources used by this reader.
	*/
	public void dispose()
	{
		disposeAllResources();
	}
	/**
	 Disposes of all the resources (managed and unmanaged) associated to BarCodeReader
	*/
	private void disposeAllResources()
	{
		// Safe to call more than once; after dispose, most other members throw
		// NullPointerException until an image is set again.
		if (_readerImplementation != null)
		{
			_readerImplementation.dispose(true);
			_readerImplementation = null;
		}
	}

	/**
	 Returns the barcode type set for recognition.
	 @return
	*/
	public BaseDecodeType getBarCodeDecodeType()
	{
		return _readerImplementation.getDecodeType();
	}
}
