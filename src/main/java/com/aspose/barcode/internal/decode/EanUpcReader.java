/*
 * Locates EAN-13, EAN-8 and related UPC-family symbols in a gray image and turns them into
 * barcodes. decodeCandidates gathers seed runs and hands them to ScanTask, whose ranges call
 * scanAllIndices on their own reader. That method tries scanSymbol at each of the indices 1, 2, 8
 * and 9; scanSymbol finds a center bar and its neighbours on both sides, decodes the eleven- or
 * seven-run window and checks the outer edges. Before each search the code sets currentTable,
 * scanPass and scanThreshold, because decodeComponents scans with whatever those fields hold, so
 * the order of assignment and search matters. Survivors then pass BestSymbolPicker and
 * filterCandidates.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.parallel.ParallelRange;
import com.aspose.barcode.internal.common.SystemArray;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.List;

class EanUpcReader extends ReaderBase {
	/**
	 * Scan state read by decodeComponents: the pattern table, pass count and row threshold given
	 * to SegmentScanner.scanRows; each search step below assigns all three before it searches.
	 */
	protected PatternTable currentTable = null;
	protected int scanPass = 2;
	protected float scanThreshold = 0;

	protected EanUpcSettings getPatternSet() {
		return EanUpcSettings.instance;
	}

	@Override
	public List<DecodeResult> decodeComponents(List<RowElement> rows) {
		// Unlike decodeRows, which always scans with the guard table, pass 2 and threshold 0, this
		// follows the table and settings the current step chose.
		return SegmentScanner.scanRows(rows, this.currentTable.segments, this.scanPass,
				getPatternSet().getThreshold(),
				getPatternSet().getBlockSize(),
				this.scanThreshold);
	}

	@Override
	public List<DecodeResult> decodeRows(List<RowElement> rows) {
		return SegmentScanner.scanRows(rows, getPatternSet().guardTable.segments, 2,
				getPatternSet().getThreshold(),
				getPatternSet().getBlockSize(), 0);
	}

	@Override
	protected SingleDecodeType resolveDecodeType() {
		return getPatternSet().decodeType;
	}

	@Override
	public List<Barcode> decodeCandidates(List<DecodeResult> runs, GrayImage image, BaseDecodeType types,
			DecodeContext context, DecodeHints hints) {

		List<Barcode> results = new ArrayList<Barcode>();
		List<BaseParser> checkers = createRules(types);

		// Resets the scan state to the guard table, pass 2 and threshold 0, since an earlier
		// scanSymbol on this reader leaves an edge or guard table in the fields.
		this.currentTable = getPatternSet().guardTable;
		this.scanPass = 2;
		this.scanThreshold = 0;

		context.cancellation.checkCanceled(true);
		List<ScanRun> scanRuns = collectRuns(runs, image, this, hints, context.cancellation);

		// Each seed run is tried at these four indices, and scanAllIndices keeps at most one
		// barcode per seed.
		int[] indices = { 1, 2, 8, 9 };

		context.cancellation.checkCanceled(true);
		ScanTask task = new ScanTask(this, scanRuns, image, types, context, hints, checkers, indices);
		results = task.execute();

		context.cancellation.checkCanceled(true);
		// Keeps every strong candidate plus one best-ranked weaker one, before the geometric
		// checks in filterCandidates.
		results = ResultStage.applyFilter(results, new BestSymbolPicker(), context.cancellation);

		context.cancellation.checkCanceled(true);
		results = filterCandidates(results);

		context.cancellation.checkCanceled(true);
		return results;
	}

	/**
	 * Drops candidates whose confidence is low for their size. edgeLeft and edgeRight are the
	 * lengths of the region's left and right sides, and each early rule rejects one mix of low
	 * confidence, low averageQuality, short side and small moduleSize; a candidate whose
	 * averageQuality is below its confidence is dropped whatever its other values.
	 */
	protected List<Barcode> filterCandidates(List<Barcode> barcodes) {
		List<Barcode> keep = new ArrayList<Barcode>();

		for (int index = 0; index < barcodes.size(); index += 1) {
			Barcode item = barcodes.get(index);
			double edgeLeft = Geometry.distance(item.region.topLeft, item.region.bottomLeft);
			double edgeRight = Geometry.distance(item.region.topRight, item.region.bottomRight);
			double edgeAvg = (edgeLeft + edgeRight) / 2;
			double edgeMin = Math.min(edgeLeft, edgeRight);

			if (item.confidence < 0.75 && edgeMin < 15.0D && item.moduleSize < 1.5D) {
				continue;
			}

			if (item.confidence < 0.78 && edgeMin < 10.0D && item.moduleSize < 1.5D) {
				continue;
			}

			if (item.confidence < 0.73D && item.averageQuality < 0.78D && edgeMin < 20.0D && 1.5D < item.moduleSize) {
				continue;
			}

			if (item.averageQuality < item.confidence) {
				continue;
			}

			if (item.confidence < 0.85D && item.moduleSize < 0.99D) {
				continue;
			}

			if (edgeAvg < 10.0D && item.confidence < 0.85D) {
				continue;
			}

			// Compares side length in modules: with edgeAvg 20 and moduleSize 6 the ratio is about
			// 3.3, so the candidate is dropped unless confidence is at least 0.78.
			if (edgeAvg / item.moduleSize < 4.0D && item.confidence < 0.78D) {
				continue;
			}

			// A survivor is kept for verificationLevel 2 or more, for confidence above 0.8, or
			// when the sides are at least five modules long; moduleSize 2 and edgeAvg 12 with
			// confidence 0.79 and averageQuality at least 0.79 passes every rule above and is kept
			// by the last test even at level 1.
			if (1 < item.verificationLevel) {
				keep.add(item);
			} else if (0.8F < item.confidence) {
				keep.add(item);
			} else if (item.moduleSize * 5 <= edgeAvg) {
				keep.add(item);
			}
		}
		return keep;
	}

	/**
	 * For each index, reads with the left-side table first and with the right-side one only when
	 * the left pass gave nothing at verificationLevel 2 or above. Results below level 2 go to
	 * wrong, the others to good; the returned list holds the best of good, else the best of wrong,
	 * else nothing.
	 */
	protected List<Barcode> scanAllIndices(ScanRun run, GrayImage image, BaseDecodeType types, DecodeContext context,
			DecodeHints hints, int[] indices, List<BaseParser> checkers) {

		List<Barcode> results = new ArrayList<Barcode>();
		Barcode bc0 = null;
		List<Barcode> good = new ArrayList<Barcode>();
		List<Barcode> wrong = new ArrayList<Barcode>();

		for (int L = 0; L < indices.length; L += 1) {
			context.cancellation.checkCanceled(true);
			bc0 = scanSymbol(run, image, types, context, hints, indices[L], checkers, false);
			if (null != bc0 && bc0.verificationLevel < 2) {
				wrong.add(bc0);
				bc0 = null;
			}

			context.cancellation.checkCanceled(true);
			if (null == bc0) {
				bc0 = scanSymbol(run, image, types, context, hints, indices[L], checkers, true);
				if (null != bc0 && bc0.verificationLevel < 2) {
					wrong.add(bc0);
					bc0 = null;
				}
			}

			if (null != bc0) {
				good.add(bc0);
			}
		}

		if (0 < good.size()) {
			bc0 = ResultMerger.selectBest(good);
		}

		if (null == bc0 && 0 < wrong.size()) {
			bc0 = ResultMerger.selectBest(wrong);
		}

		if (null != bc0) {
			results.add(bc0);
		}

		context.cancellation.checkCanceled(true);
		return results;
	}

	/**
	 * The low four digits of the seed code select a table from oddTable for the left side or
	 * evenTable for the right; an unknown value gives null. The center bar is found with that
	 * table, then at least three runs are needed on its left and three on its right, each searched
	 * with a guard table.
	 */
	public Barcode scanSymbol(ScanRun seed, GrayImage image, BaseDecodeType types, DecodeContext context,
			DecodeHints hints, int index, List<BaseParser> checkers, boolean rightSide) {

		Barcode result = null;
		int sign = seed.code % 10000;
		// One-element holder that tryGetValue fills with the table found.
		PatternTable[] ref = new PatternTable[1];

		if (!rightSide) {
			if (false == getPatternSet().oddTable.tryGetValue(sign, ref)) {
				return result;
			}
		} else {
			if (false == getPatternSet().evenTable.tryGetValue(sign, ref)) {
				return result;
			}
		}

		this.currentTable = ref[0];
		this.scanPass = 2;
		this.scanThreshold = getPatternSet().getMinRows();

		context.cancellation.checkCanceled(true);
		ScanRun center = findNextBar(seed, image, this, index, false,
				getPatternSet().getMaxRows(), 100, true, context.cancellation);
		if (null == center) {
			return result;
		}

		context.cancellation.checkCanceled(true);

		// On the right side both neighbour searches use the right guard table; on the left side
		// only the rightward search does.
		if (rightSide) {
			this.currentTable = getPatternSet().rightGuardTable;
		} else {
			this.currentTable = getPatternSet().leftGuardTable;
		}

		this.scanPass = 2;
		this.scanThreshold = getPatternSet().getMinRows();
		List<ScanRun> leftRuns = findChildBars(center, image, this, index, false,
				0, getPatternSet().getOffset(), true, 5, 0, -1, context.cancellation);
		if (leftRuns.size() < 3) {
			return result;
		}

		context.cancellation.checkCanceled(true);
		this.currentTable = getPatternSet().rightGuardTable;
		this.scanPass = 1;
		this.scanThreshold = getPatternSet().getMinRows();
		List<ScanRun> rightRuns = findChildBars(center, image, this, index, true,
				0, getPatternSet().getOffset(), true, 5, 0, -1, context.cancellation);
		if (rightRuns.size() < 3) {
			return result;
		}

		List<ScanRun> line = new ArrayList<ScanRun>();
		line.addAll(leftRuns);
		line.add(center);
		line.addAll(rightRuns);

		List<Barcode> candidates = new ArrayList<Barcode>();
		Barcode candidate = null;

		// Both the EAN-13 and the EAN-8 reading are tried on the same left-center-right line, and
		// ResultMerger picks the better one when both succeed.
		context.cancellation.checkCanceled(true);
		candidate = decodeEan13(line, types, context, checkers, index, image);
		if (null != candidate) {
			candidates.add(candidate);
		}

		context.cancellation.checkCanceled(true);
		candidate = decodeEan8(line, types, context, checkers, index, image);
		if (null != candidate) {
			candidates.add(candidate);
		}

		if (candidates.size() <= 0) {
			return result;
		}

		context.cancellation.checkCanceled(true);
		result = ResultMerger.selectBest(candidates);
		return result;
	}

	/**
	 * Needs eleven runs, five each side of the middle guard. The direct reading comes first; when
	 * no checker accepts it, alternative sequences are enumerated with 0x100 under
	 * Length11NarrowRule and Ean13Checker, and failing that with 0x80 under Length11WideRule and
	 * UpcChecker, keeping the best parse of each batch.
	 */
	protected Barcode decodeEan13(List<ScanRun> runs, BaseDecodeType types, DecodeContext context,
			List<BaseParser> checkers, int index, GrayImage image) {

		List<ScanRun> guards = extractGuards(runs, 5);
		if (guards.size() != 11) {
			return null;
		}

		BaseParser.PatternBuilder builder = null;
		Integer[] codes = PatternUtils.toPattern(guards);
		builder = buildPattern(checkers, codes, types, context);
		if (null == builder) {
			List<Integer[]> sequences = ResultMerger.enumerateSequences(guards, 0x100,
					new Length11NarrowRule(), new Ean13Checker(), context);
			List<BaseParser.PatternBuilder> buffer = parseSequences(sequences, checkers, types, context);
			if (0 < buffer.size()) {
				builder = ResultMerger.pickBestResult(buffer);
			}
		}

		if (null == builder) {
			List<Integer[]> sequences = ResultMerger.enumerateSequences(guards, 0x80,
					new Length11WideRule(), new UpcChecker(), context);
			List<BaseParser.PatternBuilder> buffer = parseSequences(sequences, checkers, types, context);
			if (0 < buffer.size()) {
				builder = ResultMerger.pickBestResult(buffer);
			}
		}

		if (null == builder) {
			return null;
		}

		context.cancellation.checkCanceled(true);
		Barcode result = buildSymbol(guards, builder, index, image, context.cancellation);
		return result;
	}

	/**
	 * Works as decodeEan13 does, on a seven-run window of three runs each side of the middle
	 * guard, with one fallback under Length7Rule and Ean8Checker.
	 */
	protected Barcode decodeEan8(List<ScanRun> runs, BaseDecodeType types, DecodeContext context,
			List<BaseParser> checkers, int index, GrayImage image) {

		List<ScanRun> guards = extractGuards(runs, 3);
		if (guards.size() != 7) {
			return null;
		}

		BaseParser.PatternBuilder builder = null;
		Integer[] codes = PatternUtils.toPattern(guards);
		builder = buildPattern(checkers, codes, types, context);
		if (null == builder) {
			List<Integer[]> sequences = ResultMerger.enumerateSequences(guards, 0x80,
					new Length7Rule(), new Ean8Checker(), context);
			List<BaseParser.PatternBuilder> buffer = parseSequences(sequences, checkers, types, context);
			if (0 < buffer.size()) {
				builder = ResultMerger.pickBestResult(buffer);
			}
		}

		if (null == builder) {
			return null;
		}

		context.cancellation.checkCanceled(true);
		Barcode result = buildSymbol(guards, builder, index, image, context.cancellation);
		return result;
	}

	/**
	 * Looks outward from the first and last runs for edge bars and, when found, puts them in place
	 * of those runs in the given list itself, which also changes the caller's list. A missing edge
	 * is tolerated only when builder.verificationLevel is 2 or more, and then that side's
	 * quiet-zone check uses getStartIndex as padding instead of 0. Both sides must pass
	 * BarFilters.matchesGradient before a Barcode is made.
	 */
	protected Barcode buildSymbol(List<ScanRun> symbol, BaseParser.PatternBuilder builder, int index, GrayImage image,
			CancellationToken cancellation) {

		Barcode result = null;

		cancellation.checkCanceled(true);
		// A first run with code below 10 is searched with the left edge table, any other with the
		// middle guard table.
		if (symbol.get(0).code < 10) {
			this.currentTable = getPatternSet().leftEdgeTable;

		} else {
			this.currentTable = getPatternSet().middleGuardTable;
		}

		this.scanPass = 1;
		ScanRun edge = findNextBar(symbol.get(0), image, this, index, false,
				getPatternSet().getStepCount(), 100, false, cancellation);
		int padding = getPatternSet().getStartIndex();
		if (null != edge) {
			symbol.remove(0);
			symbol.add(0, edge);
			padding = 0;

		} else if (builder.verificationLevel < 2) {
			return null;
		}

		cancellation.checkCanceled(true);
		this.currentTable = getPatternSet().rightEdgeTable;
		this.scanPass = 1;
		edge = findNextBar(symbol.get(symbol.size() - 1), image, this, index, true,
				getPatternSet().getStepCount(), 100, false, cancellation);
		int suffix = getPatternSet().getStartIndex();
		if (null != edge) {
			symbol.remove(symbol.size() - 1);
			symbol.add(edge);
			suffix = 0;

		} else if (builder.verificationLevel < 2) {
			return null;
		}

		cancellation.checkCanceled(true);
		boolean okLeft = BarFilters.matchesGradient(symbol.get(0), image, false,
				getPatternSet().getQuietZone(), padding);
		cancellation.checkCanceled(true);
		boolean okRight = BarFilters.matchesGradient(symbol.get(symbol.size() - 1), image, true,
				getPatternSet().getQuietZone(), suffix);

		if (!(okLeft && okRight)) {
			return result;
		}

		result = new Barcode(builder);
		PatternUtils.applyRegion(result, symbol);
		result.supplement = SupplementReader.read(symbol.get(symbol.size() - 1), 10, getPatternSet().getThreshold());
		// For results below verification level 2, the builder's own quality and confidence replace
		// the new barcode's values, but only when both are positive.
		if (builder.verificationLevel < 2
				&& 0 < builder.quality
				&& 0 < builder.confidence) {
			result.averageQuality = builder.quality;
			result.confidence = builder.confidence;
		}

		return result;
	}

	/**
	 * Returns the 2 * offset + 1 runs centred on the first kind-3 run, or an empty list when there
	 * is none or the window runs off either end. With offset 5 and the middle at position 6 of 13
	 * runs, positions 1 to 11 are returned; with the middle at position 4 the start would be -1
	 * and nothing is returned.
	 */
	protected List<ScanRun> extractGuards(List<ScanRun> runs, int offset) {
		List<ScanRun> slice = new ArrayList<ScanRun>();
		int index = -1;

		// the middle guard carries kind 3 in the ten-thousands of its code
		for (int i = 0; i < runs.size(); i += 1) {
			if (3 == runs.get(i).code / 10000) {
				index = i;
				break;
			}
		}

		if (index < 0) {
			return slice;
		}

		int start = index - offset;
		int end = index + offset;

		if (start >= 0 && runs.size() > end) {
			for (int j = start; j <= end; j += 1) {
				slice.add(runs.get(j));
			}
		}

		return slice;
	}

	@Override
	public boolean supports(BaseDecodeType types) {
		return types.containsAny(DecodeType.EAN_13,
				DecodeType.EAN_8,
				DecodeType.UPCA,
				DecodeType.ISBN,
				DecodeType.ISMN,
				DecodeType.ISSN);
	}

	/**
	 * Ean13Parser joins whenever EAN-13, UPCA, ISBN, ISMN or ISSN is requested, so a request for
	 * ISBN alone yields both Ean13Parser and IsbnParser, while EAN-8 alone yields only Ean8Parser.
	 */
	@Override
	protected List<BaseParser> createRules(BaseDecodeType types) {
		List<BaseParser> checkers = new ArrayList<BaseParser>();

		if (hasEanUpcType(types)) {
			checkers.add(new Ean13Parser());
		}
		if (types.containsAny(DecodeType.ISMN)) {
			checkers.add(new IsmnParser());
		}
		if (types.containsAny(DecodeType.ISBN)) {
			checkers.add(new IsbnParser());
		}
		if (types.containsAny(DecodeType.ISSN)) {
			checkers.add(new IssnParser());
		}
		if (types.containsAny(DecodeType.UPCA)) {
			checkers.add(new UpcaParser());
		}
		if (types.containsAny(DecodeType.EAN_8)) {
			checkers.add(new Ean8Parser());
		}

		return checkers;
	}

	protected static boolean hasEanUpcType(BaseDecodeType types) {
		return types.containsAny(DecodeType.ISSN,
				DecodeType.ISBN,
				DecodeType.ISMN,
				DecodeType.EAN_13,
				DecodeType.UPCA);
	}

	/**
	 * Offers an EanUpcReader and an UpceReader, each kept only when its supports accepts the
	 * types; the list can be empty.
	 */
	public static List<BaseReader> createReaders(BaseDecodeType types, DecodeContext context, DecodeHints hints) {
		List<BaseReader> readers = new ArrayList<BaseReader>();
		BaseReader instance = null;

		instance = new EanUpcReader(context, hints);
		if (instance.supports(types)) {
			readers.add(instance);
		}

		instance = new UpceReader(context, hints);
		if (instance.supports(types)) {
			readers.add(instance);
		}

		return readers;
	}

	@Override
	public BaseReader copy() {
		return new EanUpcReader(this);
	}

	public EanUpcReader(DecodeContext context, DecodeHints hints) {
		super(context, hints);
	}

	/**
	 * Carries the scan state over along with the base reader state.
	 */
	public EanUpcReader(EanUpcReader other) {
		super(other);
		this.currentTable = other.currentTable;
		this.scanPass = other.scanPass;
		this.scanThreshold = other.scanThreshold;
	}

	/**
	 * Position rule for seven-run sequences: the low four digits of previous must be below 10 at
	 * positions 0 to 2 and 4 to 6 and below 999 at the middle position 3, and any other length is
	 * refused. A code 30012 has value 12, so it passes only at position 3.
	 */
	protected class Length7Rule implements ResultMerger.PositionRule {

		@Override
		public boolean isAllowed(int previous, int index, int length) {
			if (length != 7) {
				return false;
			}

			int sign = previous % 10000;
			boolean allow = true;

			switch (index) {
				case 0:
				case 1:
				case 2:
					allow = sign < 10;
					break;

				case 3:
					allow = sign < 999;
					break;

				case 4:
				case 5:
				case 6:
					allow = sign < 10;
					break;

				default:
					break;
			}

			return allow;
		}
	}

	/**
	 * Keeps every candidate with averageQuality at least 0.85 and confidence at least 0.8, and
	 * adds one best candidate if it is not already kept. best starts as the first candidate and is
	 * replaced by a later weak one with higher verificationLevel, or with equal level and higher
	 * averageQuality; an empty input gives an empty list.
	 */
	protected class BestSymbolPicker implements ResultStage.ResultFilter {

		@Override
		public List<Barcode> filter(List<Barcode> candidates) {

			List<Barcode> filtered = new ArrayList<Barcode>();
			if (candidates.size() <= 0) {
				return filtered;
			}

			Barcode best = candidates.get(0);

			for (int i = 0; i < candidates.size(); i += 1) {
				Barcode candidate = candidates.get(i);
				if (0.85D <= candidate.averageQuality
						&& 0.8D <= candidate.confidence) {
					filtered.add(candidate);
				} else if (best.verificationLevel == candidate.verificationLevel) {
					if (best.averageQuality < candidate.averageQuality) {
						best = candidate;
					}
				} else if (best.verificationLevel < candidate.verificationLevel) {
					best = candidate;
				}
			}

			if (filtered.indexOf(best) < 0) {
				filtered.add(best);
			}

			return filtered;
		}
	}

	/**
	 * Adapts Ean8Parser.isValid to the SequenceChecker handed to ResultMerger.enumerateSequences.
	 */
	protected class Ean8Checker implements ResultMerger.SequenceChecker {
		public Ean8Parser checker = new Ean8Parser();

		@Override
		public boolean check(Integer[] codes) {
			return checker.isValid(codes);
		}
	}

	/**
	 * Eleven-run rule used with UpcChecker: values below 10 at positions 0 to 4 and 6 to 10, and
	 * below 999 at position 5.
	 */
	protected class Length11WideRule implements ResultMerger.PositionRule {

		@Override
		public boolean isAllowed(int previous, int index, int length) {
			if (length != 11) {
				return false;
			}

			int sign = previous % 10000;
			boolean allow = true;

			switch (index) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					allow = sign < 10;
					break;

				case 5:
					allow = sign < 999;
					break;

				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					allow = sign < 10;
					break;

				default:
					break;
			}

			return allow;
		}
	}

	protected class UpcChecker implements ResultMerger.SequenceChecker {
		public UpcaParser checker = new UpcaParser();

		@Override
		public boolean check(Integer[] codes) {
			return checker.isValid(codes);
		}
	}

	/**
	 * Eleven-run rule used with Ean13Checker, allowing larger values than the wide rule: below 10
	 * at position 0, below 100 at 1 to 4, below 2000 at 5 and below 10 at 6 to 10. A value of 45
	 * is refused at position 0 but allowed at position 3.
	 */
	protected class Length11NarrowRule implements ResultMerger.PositionRule {

		@Override
		public boolean isAllowed(int previous, int index, int length) {
			if (length != 11) {
				return false;
			}

			int sign = previous % 10000;
			boolean allow = true;

			switch (index) {
				case 0:
					allow = sign < 10;
					break;

				case 1:
				case 2:
				case 3:
				case 4:
					allow = sign < 100;
					break;

				case 5:
					allow = sign < 2000;
					break;

				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					allow = sign < 10;
					break;

				default:
					break;
			}

			return allow;
		}
	}

	protected class Ean13Checker implements ResultMerger.SequenceChecker {
		public Ean13Parser checker = new Ean13Parser();

		@Override
		public boolean check(Integer[] codes) {
			return checker.isValid(codes);
		}
	}

	/**
	 * Parallel job over the seed runs. Each range takes a reader from readerStorage and its own
	 * clones of the checkers under range.lock, scans items range.start, range.start + range.step
	 * and onward, and appends its results to the shared list under the same lock; with start 1 and
	 * step 4 it handles items 1, 5, 9 and so on.
	 */
	protected class ScanTask extends ReaderBase.ReaderJob {

		protected List<BaseParser> checkers;
		protected int[] indices;

		public ScanTask(ReaderBase reader, List<ScanRun> runs, GrayImage image, BaseDecodeType types,
				DecodeContext context, DecodeHints hints, List<BaseParser> checkers,
				int[] indices) {

			super(reader, runs, image, types, context, hints);
			this.checkers = BaseParser.cloneAll(checkers);
			this.indices = NumberRounding.convert(SystemArray.wrap(indices).copy(), int[].class);
		}

		@Override
		public void invoke(final ParallelRange range) {
			// Cancellation is checked without throwing here; a range that stops early adds none of
			// its local results.
			if (context.cancellation.checkCanceled(false)) {
				return;
			}

			EanUpcReader localReader = null;
			List<BaseParser> localCheckers = null;

			synchronized (range.lock) {
				localReader = (EanUpcReader) readerStorage.obtain();
				localCheckers = BaseParser.cloneAll(checkers);
			}

			List<Barcode> localResults = new ArrayList<Barcode>();

			for (int index = range.start; index < items.size();
					index += range.step) {
				if (context.cancellation.checkCanceled(false)) {
					return;
				}

				List<Barcode> candidates = localReader.scanAllIndices(items.get(index), image, decodeType, context, hints,
						indices, localCheckers);
				localResults.addAll(candidates);
			}

			if (context.cancellation.checkCanceled(false)) {
				return;
			}

			synchronized (range.lock) {
				results.addAll(localResults);
			}
		}
	}
}
