/*
 * Recognises DataBar omnidirectional, truncated and stacked symbols from rows of a gray image and
 * turns them into barcodes with a GS1 "(01)" text. findSegments supplies candidate finder
 * segments. In combinePairs, collectPairs and findPairs extend each finder to its left and right
 * data characters through scanEdge. PairFinder filters the pairs, then every ordered finder pair
 * is checked geometrically and by checksum before buildPairResult combines four character values
 * into a 13-digit number. The scanKey and scanAction fields carry the current finder code and scan
 * side into scanSegments, so they must be set before each edge scan.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.gtin.DecodedText;
import com.aspose.barcode.internal.gtin.GtinDecoder;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.LongStrings;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.util.ScanActionException;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.LineSegment;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定使用 ProcessorConfig.DEFAULT
 */
class DataBar14Processor extends DataBarProcessor
{
 protected ProcessorConfig getProfile()
 {
  return  ProcessorConfig.DEFAULT;
 }

 @Override
 public List<DecodeResult> findCandidates(List<RowElement> row)
 {
  return findSegments(row);
 }

 @Override
 public List<Barcode> combinePairs(List<DecodeResult> candidates, GrayImage image, BaseDecodeType type, DecodeContext context, DecodeHints bhiHints)
 {
  List<Barcode> items = new ArrayList<Barcode>();
  // Resets the side flag. scanSegments throws ScanActionException if it is reached while this is
  // still 0.
  this.scanAction = 0;
  context.abortToken.checkAborted(true);
  List<DataPair>pairs = collectPairs(candidates, image , this, bhiHints, context.abortToken);
  List<DataPair> rows_array = new ArrayList<>();
  context.abortToken.checkAborted(true);
  List<DataPair> finders = new PairFinder(this, pairs, image ,type, context, bhiHints).find();
  context.abortToken.checkAborted(true);
  // pair 是指 finder的pair
  boolean assume_omni = true;
  boolean assume_stacked = true;
  // p1 is taken only from finders with value 0–9 and p2 only from those with value 10 or more. The
  // +10 offsets are added in findSegments and findEdgeSegments. Both orders of a mixed pair are
  // therefore tried, but two finders from the same group are never paired.
  for (int pair1 = 0; pair1 < finders.size(); ++pair1)
  {
   context.abortToken.checkAborted(true);

   DataPair p1 = finders.get(pair1);
   if (9 < p1.value)
   {
    continue;
   }
   for (int pair2 = 0; pair2 < finders.size(); ++pair2)
   {
    DataPair p2 = finders.get(pair2);
    if (p2.value < 10)
    {
     continue;
    }
    if (p1 == p2)
    {
     continue;
    }
    Barcode br = null;
    // Both flags are always true, so each pair is tested as both layouts. One pair can add two
    // barcodes to items.
    if (assume_omni)
    {
     br = tryDecodeMain(p1, p2, DecodeType.DATABAR_OMNI_DIRECTIONAL);
     if (null != br)
     {
      items.add(br);
     }
    }
    if (assume_stacked)
    {
     br = tryDecodeAlt(p1, p2, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
     if (null != br)
     {
      items.add(br);
     }
    }
   }

  }
  assignDecodeTypes(items, type);
  context.abortToken.checkAborted(true);
  return items;
 }

 /**
  * Stacked results become DATABAR_STACKED_OMNI_DIRECTIONAL if requested, else DATABAR_STACKED. All
  * others become DATABAR_OMNI_DIRECTIONAL, else DATABAR_TRUNCATED. If neither matching type is in
  * the request, the item keeps its type.
  */
 protected void assignDecodeTypes(List<Barcode> items, BaseDecodeType type)
 {
  for (int index = 0; index < items.size(); ++index)
  {
   Barcode item = items.get(index);

   if (item.decodeType.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,DecodeType.DATABAR_STACKED))
   {
    if (type.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL))
    {
     item.decodeType = DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL;
    }
    else if (type.containsAny(DecodeType.DATABAR_STACKED))
    {
     item.decodeType = DecodeType.DATABAR_STACKED;
    }
   }
   else
   {
    if (type.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL))
    {
     item.decodeType = DecodeType.DATABAR_OMNI_DIRECTIONAL;
    }
    else if (type.containsAny(DecodeType.DATABAR_TRUNCATED))
    {
     item.decodeType = DecodeType.DATABAR_TRUNCATED;
    }
   }
  }
 }
 
 //scanAction 1 左边边缘，2右边
 @Override
 protected List<DataPair> findPairs(ScanRun w, GrayImage image,  CancellationToken token)
 {
  List <DataPair> items = new ArrayList<DataPair>() ;
  // scanSegments matches edge segments against this key and branches on scanAction. That is why
  // both are assigned before the matching scanEdge call.
  this.scanKey = w.code;
  this.scanAction = 1;
  ScanRun next1 = scanEdge(w, image, this, false, (getProfile()).getWindow(), token);
  if (null == next1)
  {
   return items;
  }
  this.scanAction = 2;
  ScanRun next2 = scanEdge(w, image, this, true, (getProfile()).getWindow(), token);
  if (null == next2)
  {
   return items;
  }
  // A pair is produced only when both the left and the right scans succeed, so items holds zero or
  // one entry.
  items.add(new DataPair(w, next1, next2));
  return items;
 }

 protected Barcode tryDecodeMain(DataPair pair1, DataPair pair2, SingleDecodeType type)
 {
  // Rejects widths that differ by more than half of the larger one. For example, widths 4 and 10
  // give 6/10 = 0.6, so the pair is rejected.
  if (0.5 < MathHelper.abs(pair1.width - pair2.width) / MathHelper.max(pair1.width, pair2.width))
  {
   return null;
  }
  float moduleLength = (pair1.width + pair2.width) / 2.0F;
  if (moduleLength * 10.0F < Geometry.distance2(pair2.center, pair1.top))
  {
   return null;
  }

  float dist = (float)Geometry.distance(pair1.center, pair2.center);
  // The centre distance must lie within 30% of 46 module lengths. With a module of 2 the expected
  // distance is 92, so distances from 64.4 to 119.6 pass.
  if (0.3 < MathHelper.abs(46.0F * moduleLength - dist) / (46.0F * moduleLength))
  {
   return null;
  }

  double angle = Geometry.angleAtAbs(new Point2(0, 0), pair1.angle, pair2.angle);
  // The angle between the two finder directions must be at least 2π/3 (120°).
  if (angle < Math.PI * 2.0 / 3.0)
  {
   return null;
  }

  if (!isValidPair(pair1, pair2))
  {
   return null;
  }
  // The result quad comes from intersecting the two left segments.
  return buildPairResult(pair1, pair2, GeometryUtil.intersectLines(pair1.leftSegment, pair2.leftSegment), type);
 }

 protected Barcode tryDecodeAlt(DataPair pair1, DataPair pair2, SingleDecodeType type)
 {
  if (0.5 < MathHelper.abs(pair1.width - pair2.width) / MathHelper.max(pair1.width, pair2.width))
  {
   return null;
  }
  float moduleLength = (pair1.width + pair2.width) / 2.0F;
  if (moduleLength * 10.0F < Geometry.distance2(pair2.center, pair1.bottom))
  {
   return null;
  }
  float dist = (float)Geometry.distance(pair1.center, pair2.center);
  // With a tolerance of 1.0 around 35 module lengths, any distance from 0 up to 70 module lengths
  // passes.
  if (1.0F < MathHelper.abs(35.0F * moduleLength - dist) / (35.0F * moduleLength))
  {
   return null;
  }
  double angle = Geometry.angleAtAbs(new Point2(0, 0), pair1.angle, pair2.angle);
  if (angle < Math.PI * 2.0 / 3.0)
  {
   return null;
  }
  if (!isValidPair(pair1, pair2))
  {
   return null;
  }

  // In the stacked layout the left side of pair1 lines up with the right side of pair2. Each
  // border is a line fitted through four endpoints, and the quad is taken from the two fitted
  // lines.
  List<Point2> leftList = new ArrayList<>();
  leftList.add(pair1.leftSegment.start.copy());
  leftList.add(pair1.leftSegment.end.copy());
  leftList.add(pair2.rightSegment.start.copy());
  leftList.add(pair2.rightSegment.end.copy());
  
  LineSegment left = GeometryUtil.fitLine(leftList);
  List<Point2> rightList = new ArrayList<>();
  rightList.add(pair1.rightSegment.start.copy());
  rightList.add(pair1.rightSegment.end.copy());
  rightList.add(pair2.leftSegment.start.copy());
  rightList.add(pair2.leftSegment.end.copy());
  LineSegment right = GeometryUtil.fitLine(rightList);

     
  return buildPairResult(pair1, pair2, GeometryUtil.intersectLines(left, right), type);
 }

 protected Barcode buildPairResult(DataPair pair1, DataPair pair2, Quad quad, SingleDecodeType type)
 {

  int value1 = valueOf(pair1.leftValue);
  int value2 = valueOf(pair1.rightValue);
  int value3 = valueOf(pair2.leftValue);
  int value4 = valueOf(pair2.rightValue);
  // If any character fails to decode, no barcode is produced.
  if (value1 == -1 || value2 == -1 || value3 == -1 || value4 == -1)
  {
   return null;
  }
  // Each finder's two values form one number, left × 1597 + right. For values 1, 2, 3, 4: 4537077
  // × 1599 + 4795 = 7254790918. The text becomes "0007254790918" and isExtended is false, since
  // data is below 10^13.
  long data = 4537077L * (1597 * value1 + value2)
    + (1597 * value3 + value4);
  long code = data % 10000000000000L;
  boolean isExtended = 0 < data / 10000000000000L;
  String text = ArrayUtil.padLeft(LongStrings.toString(code), 13, '0');
  String value = "";
  DecodedText decoded = (new GtinDecoder()).decode(DecodeType.DATABAR_OMNI_DIRECTIONAL, text);
  // If GtinDecoder returns null or null text, the barcode's text stays empty, while displayText
  // still holds the padded digits.
  if (decoded != null)
  {
   String _value = decoded.getText();
   if (_value != null)
   {
    value = _value;
   }
  }
  Barcode result = new Barcode();
   result.decodeType = type;
   result.values = new Integer[] { value1, value2, value3, value4 };
   result.text = value;
  result.displayText = ArrayUtil.concat(new String[] { "(01)", text });
  result.rows = 3;
  result.quad = quad;
  result.region = PatternUtils.fromQuad(result.quad);
  result.strength = (pair1.strength + pair2.strength) / 2.0F;
  result.spread = MathHelper.max(pair1.strength, pair2.strength);
  result.width = pair1.width;
  result.fromExtended = isExtended;
  return result;
 }

 @Override
 protected int decodeValue(Byte[] segment)
 {
  // Widths at even indices and odd indices are split into two weight lists and summed separately.
  // The segment bytes are read as unsigned.
  int[] weights_even = new int[segment.length / 2];
  int sum_even = 0;
  for (int index = 0; index < segment.length; index += 2)
  {
   sum_even += (segment[index] & 0xff);
   weights_even[index / 2] = segment[index] & 0xff;
  }
  int[] weights_odd = new int[segment.length / 2];
  int sum_odd = 0;
  for (int index = 1; index < segment.length; index += 2)
  {
   sum_odd += (segment[index] & 0xff);
   weights_odd[index / 2] = segment[index] & 0xff ;
  }
  CheckTable.Entry entry = getProfile().checkTable.lookup(sum_even + sum_odd, sum_even, sum_odd);
  if (entry == null)
  {
   // No check-table entry for these sums means the character cannot be decoded.
   return -1;
  }
  // When the total width is 16, the skip flag is true for the even-position sum and false for the
  // odd one. Otherwise the two flags are reversed.
  boolean skip = sum_even + sum_odd == 16;
  return entry.resolve( WeightTable.weightedSum(weights_even, entry.oddWeight, skip),
		  WeightTable.weightedSum(weights_odd, entry.evenWeight,!skip));
 }

 protected boolean isValidPair(DataPair item1, DataPair item2)
 {
  // The four weighted character values are summed modulo 79.
  int value = (WeightTable.weightOf(item1.leftValue, getProfile().weights, 1)
    + WeightTable.weightOf(item1.rightValue, getProfile().weights, 2)
    + WeightTable.weightOf(item2.leftValue, getProfile().weights, 3)
    + WeightTable.weightOf(item2.rightValue, getProfile().weights, 4)) % 79;
  // Values 8 and up are shifted by one, and values that then reach 72 are shifted again. For
  // example, 71 becomes 73, which gives stacked 8 and omni 1. Item1's finder value mod 10 must
  // equal value / 9, and item2's must equal value % 9.
  if (value >= 8)
  {
   value++;
  }
  if (value >= 72)
  {
   value++;
  }
  int stacked = value / 9;
  int omni = value % 9;
  int item1_check = (item1.value) % 10;
  int item2_check = (item2.value) % 10;
  return item1_check == stacked && item2_check == omni;
 }

 @Override
 protected List<DecodeResult> scanSegments(List<RowElement> row)
 {
  DecodeResult result = null;
  List<DecodeResult> items = new ArrayList<DecodeResult>();
  List<DecodeResult> edges = findEdgeSegments(row);
  DecodeResult start = null;

  for (int index = 0; index < edges.size(); ++index)
  {
   // Edges are tried in row order. The first edge with the key that yields a scan result stops the
   // search, so at most one result is returned.
   if (((edges.get(index))).value == scanKey)
   {
    start = (edges.get(index));
    switch (scanAction)
    {
     case 1:
      result = scanLeft(getProfile().decodeType,  
        row, start, 8, 16, false, 5, 15, 0.3F);
      break;
     case 2:
      result = scanRight(getProfile().decodeType, row, start, 8, 15, true, 5, 15, 0.3F);

      break;
     default:
      throw new ScanActionException("Unknown scanAction in Databar14Processor.ScanDataSegments");
    }

    if (null != result)
    {
     break;
    }

   }
  }
  if (null != result)
  {
   items.add(result);
  }
  return items;
 }

 @Override
 protected List<DecodeResult> findEdgeSegments(List<RowElement> row)
 {
  List<DecodeResult> result = SegmentScanner.scan(row, (getProfile()).outerSearch.config, 0, (getProfile()).getProfileKey(), (getProfile()).getLimit(), 0.0F);
  for (int index = 0; index < result.size(); ++index)
  {
   DecodeResult entry =(result.get(index));
   // The colour is masked to 0–255, so only a colour of exactly 0 marks the segment and adds 10 to
   // its value.
   if ((row.get(entry.start).color & 0xff) <= 0)
   {
    entry.value += 10;
   }
  }
  return result;
 }

 protected List<DecodeResult> findSegments(List<RowElement> row)
 {
  // Outer-search hits keep their orientation and value. Inner-search hits have their start and end
  // positions swapped and 10 added. The returned list holds all outer hits first, then all inner
  // hits.
  List<DecodeResult> singleResults = SegmentScanner.scan(row, getProfile().outerSearch.config, 2, (getProfile()).getProfileKey(), (getProfile()).getLimit(), 0.0F);
  List<DecodeResult> compositeResults = SegmentScanner.scan(row, getProfile().innerSearch.config, 1, (getProfile()).getProfileKey(), (getProfile()).getLimit(), 0.0F);
  for (int index = 0; index < compositeResults.size(); ++index)
  {
   DecodeResult  entry = (compositeResults.get(index));
   // swap start and end points
   int head = entry.startPos.get();
   entry.startPos.set(entry.endPos.get());
   entry.endPos.set(head);
   entry.value = entry.value + 10;
  }
  List<DecodeResult> items = new ArrayList<DecodeResult>(singleResults.size() + compositeResults.size());
  items.addAll(singleResults);
  items.addAll(compositeResults);
  return items;
 }

 @Override
 protected SingleDecodeType resolveDecodeType()
 {
  return getProfile().decodeType;
 }

 @Override
 public boolean supports(BaseDecodeType type)
 {
  return type.containsAny( DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED,
    DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL , DecodeType.DATABAR_STACKED);
 }

 /**
  * This processor adds no parsers and always returns a new empty list.
  */
 @Override
 protected List<BaseParser> newResults(BaseDecodeType type)
 {
  return new ArrayList<BaseParser>();
 }

 public DataBar14Processor(DecodeContext context, DecodeHints readerHints)
 {
  super(context, readerHints);
 }

 /**
  * Copy constructor used by copy, which returns a new instance built from this one.
  */
 public DataBar14Processor(DataBar14Processor source)
 {
  super(source);
 }
 
@Override
  public BaseReader copy()
 {
  return new DataBar14Processor(this);
 }
}
