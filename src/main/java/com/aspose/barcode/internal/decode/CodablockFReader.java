package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.tuples.FloatPair;
import com.aspose.barcode.internal.grouping.ScanGroup;
import com.aspose.barcode.internal.imaging.ScanLines;
import com.aspose.barcode.internal.util.CharUtil;
import com.aspose.barcode.internal.parallel.ParallelFor;
import com.aspose.barcode.internal.parallel.ParallelRange;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CodablockFReader extends SingleScanDecoder
{
	protected static class CodeAnalyzer implements ResultMerger.SymbolAnalyzer
	{
		public BaseTranslator translator = new BaseTranslator();

		@Override
		public boolean isValid(Integer[] sequence)
		{
			return translator.checkSequence(sequence);
		}
	}


	protected static class CodeValidator implements ResultMerger.SymbolValidator
	{
		@Override
		public boolean accepts(int x, int n, int length)
		{
			// A sequence needs at least a start code, one data code, a check code and a stop code.
			// Position 0 must be a start code (103 to 105), the last position must be the stop
			// code 106, and every position between takes a data value up to 102.
			if (length < 4)
			{
				return false;
			}
			if (0 == n)
			{
				return (x == 103 || x == 104 || x == 105);
			}
			if (n == length - 1)
			{
				return (x == 106);
			}
			return (x <= 102);
		}
	}


	protected static class IndexConverter implements ResultMerger.CodeExpander
	{
		@Override
		public Integer[] expand(BarSymbol[] codes)
		{
			CodablockFSettings patterns = CodablockFSettings.instance;
			List<Integer> sequence = new ArrayList<Integer>();
			for (int i = 0;i < codes.length;i++)
			{
				int code = codes[i].code;
				// Codes at or above the first pair code stand for two symbol values and are
				// expanded into both. A pair code that cannot be split is dropped without a value.
				if (patterns.getFirstPairCode() <= code)
				{
					FloatPair pair = BaseSettings.splitCode(code, patterns.getCodeCount(),patterns.getFirstPairCode());
					if (null != pair)
					{
						sequence.add((Integer)pair.first);
						sequence.add((Integer)pair.second);
					}
				}
				else
				{
					sequence.add(code);
				}
			}
			return sequence.toArray(new Integer[0]);
		}
	}


	protected static class CodablockPreference implements ResultStage.ResultFilter
	{
		@Override
		public List<Barcode> filter(List<Barcode> barcodes)
		{
			List<Barcode> list = new ArrayList<Barcode>();
			for (int i = 0;i < barcodes.size();i++)
			{
				// When any result is CODABLOCK F, only those results are kept. Otherwise the list
				// comes back unchanged.
				if (barcodes.get(i).decodeType.containsAny(DecodeType.CODABLOCK_F))
				{
					list.add(barcodes.get(i));
				}
			}
			if (0 < list.size())
			{
				return list;
			}
			return barcodes;
		}
	}


	protected static class SliceTask extends ReaderBase.Task
	{
		public List<Barcode> found = new ArrayList<Barcode>();

		public SliceTask(ReaderBase decoder, List<ScanRun> segments, ScanGroup scanGroup, BaseDecodeType types, DecodeContext sharedContext, DecodeHints hints)
		{
			super(decoder, segments, scanGroup, types, sharedContext, hints);
		}

		public List<Barcode> run()
		{
			found = new ArrayList<Barcode>();
			if (runs.size() <= 0)
			{
				return found;
			}
			int threadCount = getThreadCount();
			ParallelFor.Default.run(threadCount, this);
			return found;
		}

		@Override
		public void process(ParallelRange state)
		{
			if (context.cancellation.checkCanceled(false))
			{
				return;
			}
			CodablockFReader reader;
			// The reader is copied under the lock because copying reads the shared decoder. Each
			// worker then scans with a private copy whose mutable scanner state is not shared.
			synchronized (state.lock)
			{
				reader = (CodablockFReader)decoder.copy();
			}
			List<Barcode> subset = new ArrayList<Barcode>();
			// The work is split by stride: a worker handles indices start, start+step, and so on.
			for (int i = state.start;i < runs.size();i += state.step)
			{
				if (context.cancellation.checkCanceled(false))
				{
					return;
				}
				List<Barcode> symbols = reader.scanSymbols(runs.get(i), scanGroup, types, context, hints);
				subset.addAll(symbols);
			}
			// A cancelled worker discards its partial subset and adds nothing to the shared
			// results.
			if (context.cancellation.checkCanceled(false))
			{
				return;
			}
			synchronized (state.lock)
			{
				found.addAll(subset);
			}
		}
	}


	protected static class RunTask extends ReaderBase.ResultTask
	{
		protected List<BaseParser> parsers;

		public RunTask(ReaderBase decoder, List<ScanRun> segments, ScanGroup scanGroup, BaseDecodeType types, DecodeContext sharedContext, DecodeHints hints, List<BaseParser> decoders)
		{
			super(decoder, segments, scanGroup, types, sharedContext, hints);
			parsers = BaseParser.cloneAll(decoders);
		}

		@Override
		public void process(ParallelRange state)
		{
			if (context.cancellation.checkCanceled(false))
			{
				return;
			}
			CodablockFReader reader;
			List<BaseParser> localDecoders;
			synchronized (state.lock)
			{
				reader = (CodablockFReader)decoder.copy();
				localDecoders = BaseParser.cloneAll(parsers);
			}
			List<Barcode> subset = new ArrayList<Barcode>();
			for (int i = state.start;i < runs.size();i += state.step)
			{
				if (context.cancellation.checkCanceled(false))
				{
					return;
				}
				subset.addAll(reader.decodeRun(runs.get(i), scanGroup, types, context, hints, localDecoders));
			}
			if (context.cancellation.checkCanceled(false))
			{
				return;
			}
			synchronized (state.lock)
			{
				results.addAll(subset);
			}
		}
	}


	protected BarPattern pattern; // pattern used to scan lines, or null when the current table is used
	protected float moduleWidth;
	protected float moduleHeight;

	@Override
	protected DecodeParams getParams()
	{
		return CodablockFSettings.instance;
	}

	/** 
	 Scans raw lines with the current pattern table and, when set, with the split pattern.

	 @param lines Sequence of raw scan lines
	 @return Scanned segments, or null when neither a table nor a pattern is set
	*/
	@Override
	public List<DecodeResult> scanLines(List<ScanLines.Line> lines)
	{
		List<DecodeResult> segments = null;
		// When both a table and a pattern are set, the pattern scan replaces the table result.
		if (null != currentScanner)
		{
			segments = SegmentScanner.scan(lines, currentScanner.pattern, 1, moduleWidth,moduleHeight, getParams().getTolerance());
		}
		if (null != pattern)
		{
			CodablockFSettings settings = (CodablockFSettings)getParams();
			segments = SegmentScanner.scan(lines, pattern, 1, settings.getAltModuleWidth(), settings.getAltModuleHeight(),getParams().getTolerance());
		}
		return segments;
	}

	/** 
	 Scans raw lines with the main pattern table, or with the alternate one when deep search is requested.

	 @param lines Sequence of raw scan lines
	 @return Scanned segments
	*/
	@Override
	public List<DecodeResult> scanLinesReversed(List<ScanLines.Line> lines)
	{
		PatternTable table = getParams().mainTable;
		// Deep search swaps in the alternate table. This scan uses zero tolerance.
		if (null != hints && hints.deepSearch)
		{
			table = ((CodablockFSettings)getParams()).alternateTable;
		}
		return SegmentScanner.scan(lines, table.pattern, 1, getParams().getModuleWidth(),getParams().getModuleHeight(), 0.0f);
	}

	/** 
	 Decodes scanned segments and, for CODABLOCK F, also decodes sliced stripes and merges both results.

	 @param segments Scanned segments
	 @param scanGroup Scan group being processed
	 @param types Bar-code types to recognize
	 @param sharedContext Shared context
	 @param hints Decoding hints
	 @return List of decoded bar-code symbols
	*/
	@Override
	public List<Barcode> decodeSegments(List<DecodeResult> segments, ScanGroup scanGroup, BaseDecodeType types, DecodeContext sharedContext, DecodeHints hints)
	{
		List<Barcode> results = new ArrayList<Barcode>();
		List<BaseParser> decoders = createDecoders(types);
		moduleWidth = getParams().getModuleWidth();
		moduleHeight = getParams().getModuleHeight();
		currentScanner = getParams().mainTable;
		List<DecodeResult> source = segments;
		// Every stage is preceded by a cancellation check that throws, so long stages end quickly
		// once the work is cancelled.
		sharedContext.cancellation.checkCanceled(true);
		segments = BarFilters.prefilter(source, 0.94f,0.98f);
		sharedContext.cancellation.checkCanceled(true);
		segments = refineSegments(segments,scanGroup, this, hints,sharedContext.cancellation);
		sharedContext.cancellation.checkCanceled(true);
		segments = BarFilters.postfilter(segments, 0.94f, 0.98f);
		sharedContext.cancellation.checkCanceled(true);
		List<ScanRun> runs = BarFilters.splitByGroup(segments, scanGroup, !getParams().isMirrored(), getParams().getSplitLimit(),sharedContext.cancellation);
		boolean severeProcessing = needsSevereProcessing(types);
		sharedContext.cancellation.checkCanceled(true);
		results = (new RunTask(this, runs, scanGroup, types, sharedContext, hints, decoders)).run();
		sharedContext.cancellation.checkCanceled(true);
		if (severeProcessing)
		{
			DecodeContext context = new DecodeContext(sharedContext);
			// Slicing runs on a context copy with default checksum validation, leaving the
			// caller's setting untouched.
			context.checksumValidation = ChecksumValidation.DEFAULT;
			List<Barcode> full = new ArrayList<Barcode>();
			sharedContext.cancellation.checkCanceled(true);
			List<Barcode> results2 = (new SliceTask(this, runs,scanGroup, types, context, hints)).run();
			full.addAll(results2);
			sharedContext.cancellation.checkCanceled(true);
			// When checksums are validated, the level 3 results from run decoding are added only
			// if no sliced result has the same codes.
			if (ChecksumValidation.OFF != sharedContext.checksumValidation)
			{
				sharedContext.cancellation.checkCanceled(true);
				List<Barcode> checked = selectChecked(results);
				sharedContext.cancellation.checkCanceled(true);
				List<Barcode> additional = excludeMatching(checked,results2);
				full.addAll(additional);
			}
			sharedContext.cancellation.checkCanceled(true);
			full = CodablockFTranslator.translate(full, context);
			sharedContext.cancellation.checkCanceled(true);
			List<Barcode> output = new ArrayList<Barcode>();
			output.addAll(full);
			// Merged and run results are ranked together, and CODABLOCK F symbols win when any
			// exist.
			output.addAll(results);
			List<Barcode> complex = ResultStage.select(output, new CodablockPreference(), sharedContext.cancellation);
			results = new ArrayList<Barcode>();
			results.addAll(complex);
		}
		sharedContext.cancellation.checkCanceled(true);
		List<Barcode> filtered = filterResults(results, hints);
		sharedContext.cancellation.checkCanceled(true);
		return filtered;
	}

	/** 
	 Filter result of decoding a bar-code segment.

	 @param codes Sequence of recognized symbols to filter
	 @param hints Recognition hints and options
	 @return Filtered sequence of bar-code symbols
	*/
	@Override
	protected List<Barcode> filterResults(List<Barcode> codes, DecodeHints hints)
	{
		List<Barcode> filtered = new ArrayList<Barcode>();
		for (int i = 0;i < codes.size();i++)
		{
			Barcode barcode = codes.get(i);
			// A low-level, low-quality result is dropped when its text is shorter than 2
			// characters or under 70% digits; for example "AB12" is only 50% digits.
			if (barcode.level < 3 && barcode.averageQuality < 0.76d && (barcode.text.length() < 2 || ((double)countDigits(barcode.text) / barcode.text.length()) < 0.7d))
			{
				continue;
			}
			// A low-level result is also dropped when its quality is below both 0.74 and its own
			// confidence.
			if (barcode.level < 3 && barcode.averageQuality < 0.74d && barcode.averageQuality < barcode.confidence)
			{
				continue;
			}
			filtered.add(barcode);
		}
		return filtered;
	}

	/** 
	 Decodes a single scan run trying several start bars and picks the best result.

	 @param segment Scan run to process
	 @param scanGroup Scan group the run belongs to
	 @param types List of bar-code types being used for recognition of bar-code symbols
	 @param sharedContext Shared context
	 @param hints The hints to decoding process
	 @param decoders Parsers to explore the symbol content
	 @return List holding the best decoded symbol, or empty
	*/
	protected List<Barcode> decodeRun(ScanRun segment, ScanGroup scanGroup, BaseDecodeType types, DecodeContext sharedContext, DecodeHints hints, List<BaseParser> decoders)
	{
		List<Barcode> codes = new ArrayList<Barcode>();
		Barcode first = null;
		CodablockFSettings settings = (CodablockFSettings)getParams();
		List<Barcode> results = new ArrayList<Barcode>();
		List<Barcode> accepted = new ArrayList<Barcode>();
		List<Barcode> weak = new ArrayList<Barcode>();
		moduleWidth = settings.getModuleWidth();
		moduleHeight = settings.getModuleHeight();
		// Start bars 1 to 7 are tried in order. The first result with a level above 1 is kept as
		// weak and stops the search.
		int[] startBar = new int[] {1, 2, 3, 4, 5, 6, 7};
		for (int i = 0;i < startBar.length;i++)
		{
			sharedContext.cancellation.checkCanceled(true);
			Barcode result = decodeAtStart(segment, scanGroup, types, sharedContext, hints, startBar[i], decoders, true, true);
			if (null != result)
			{
				if (1 == startBar[i])
				{
					first = new Barcode(result);
				}
				results.add(result);
				if (result.level > 1)
				{
					weak.add(result);
					break;
				}
				accepted.add(result);
			}
		}
		boolean tall = true;
		// An empty weak list averages to 0, so the run still counts as tall. The module width is
		// switched for start bar 8 and restored afterwards.
		if (0.85 <= ResultMerger.averageQuality(weak, 0.0f))
		{
			tall = false;
		}
		sharedContext.cancellation.checkCanceled(true);
		if (tall)
		{
			moduleWidth = settings.getAltModuleWidth();
			if (segment.scale < 2.0)
			{
				sharedContext.cancellation.checkCanceled(true);
				Barcode result = decodeAtStart(segment, scanGroup, types, sharedContext,hints, 8, decoders, true, true);
				if (null != result)
				{
					results.add(result);
					if (result.level <= 1)
					{
						accepted.add(result);
					}
					else
					{
						weak.add(result);
					}
				}
			}
			moduleWidth = settings.getModuleWidth();
		}
		sharedContext.cancellation.checkCanceled(true);
		// Segment tracing is costly, so it runs only in deep search on well-scored runs of at
		// least 10 bars.
		if (tall && hints.deepSearch && 0.8 <= segment.score && 10 <= segment.bars.size())
		{
			Barcode result = scanStart(segment, scanGroup, types, sharedContext,hints, 1, decoders);
			if (null != result)
			{
				accepted.add(result);
				results.add(result);
			}
		}
		if (results.size() <= 0)
		{
			return codes;
		}
		Barcode best = ResultMerger.selectBest(results);
		List<Barcode> remainingWeak = removeWeakCandidates(weak);
		// A weak result of the same length may replace the best when its quality is within 0.02 of
		// it and above 0.8.
		if (best.level <= 1 && 0 < remainingWeak.size())
		{
			Barcode win = ResultMerger.selectBest(remainingWeak);
			if (win.values.length == best.values.length && -0.02 < (win.averageQuality - best.averageQuality) && 0.8 < win.averageQuality)
			{
				best = win;
			}
		}
		// The start-bar-1 result is preferred when it matches the best's length, is close in
		// confidence and quality, and is itself strong enough.
		if (null != first && first.values.length == best.values.length && -0.03f < (first.confidence - best.confidence) && -0.02 < (first.averageQuality - best.averageQuality) && 0.75 < first.confidence && 0.8 < first.averageQuality)
		{
			best = first;
		}
		codes.add(best);
		return codes;
	}

	/** 
	 Removes weak candidates with a high ratio and low confidence and quality.

	 @param candidates Candidate symbols
	 @return Filtered sequence of bar-code symbols
	*/
	protected List<Barcode> removeWeakCandidates(List<Barcode> candidates)
	{
		List<Barcode> results = new ArrayList<Barcode>();
		for (int i = 0;i < candidates.size();i++)
		{
			Barcode candidate = candidates.get(i);
			if (1.9 < candidate.aspectRatio && candidate.confidence < 0.79 && candidate.averageQuality < 0.85)
			{
				continue;
			}
			results.add(candidate);
		}
		return results;
	}

	/** 
	 Splits a scan run from a start bar, merges the pieces and decodes them.

	 @param segment Scan run to process
	 @param scanGroup Scan group the run belongs to
	 @param types List of bar-code types being used for recognition of bar-code symbols
	 @param sharedContext Shared context
	 @param hints The hints to decoding process
	 @param vector Start bar index
	 @param decoders Parsers to explore the symbol content
	 @return The decoded bar-code or null if nothing has been decoded
	*/
	protected Barcode scanStart(ScanRun segment, ScanGroup scanGroup, BaseDecodeType types, DecodeContext sharedContext, DecodeHints hints, int vector, List<BaseParser> decoders)
	{
		Barcode result = null;
		sharedContext.cancellation.checkCanceled(true);
		List<ScanRun> codes = traceSegments(segment, scanGroup, vector, sharedContext.cancellation);
		if (null == codes)
		{
			return null;
		}
		List<ResultMerger.ResultFilter> filters = mergeRuns(codes, createAnalyzer(), 2048, true);
		if (0 < filters.size())
		{
			BaseParser.PatternBuilder builder = ResultMerger.merge(decodeFilters(filters, decoders, types, sharedContext));
			if (null != builder)
			{
				result = new Barcode(builder);
				PatternUtils.attachRuns(result, codes);
				// Traced and merged results are tagged level 1.
				result.level = 1;
			}
		}
		return result;
	}

	/** 
	 Merge bars from one or more scan runs to build several recognition engines.

	 @param runs Sequence of scan runs
	 @param analyzer The symbol analyzer used by the filters
	 @param max The number of combinations to allow for merging
	 @param strict True to also take candidates of the alternatives of each run
	 @return List of result filters
	*/
	protected List<ResultMerger.ResultFilter> mergeRuns(List<ScanRun> runs, ResultMerger.SymbolAnalyzer analyzer, int max, boolean strict)
	{
		List<ResultMerger.ResultFilter> filters = new ArrayList<ResultMerger.ResultFilter>();
		List<ScanRun> ordered = ScanRun.order(runs);
		List<FloatPair<Integer, List<Integer>>> candidates = buildCandidateLists(ordered,strict);
		// When the strict lists, which also hold the alternatives' candidates, exceed the budget,
		// they are rebuilt from the primary pattern of each run only. If even those exceed it, no
		// filters are returned.
		if (max < countCombinations(candidates))
		{
			candidates = buildCandidateLists(ordered, false);
		}
		int combinations = countCombinations(candidates);
		if (max < combinations)
		{
			return filters;
		}
		else if (combinations <= 0)
		{
			filters.addAll(ResultMerger.buildFilters(ordered, max,null, analyzer, null));
			return filters;
		}
		// The alternatives are reset before the combinations are tried. The loop index i runs over
		// candidate lists, and each list names the run of the ordered list it belongs to.
		for (int i = 0;i < candidates.size();i++)
		{
			ordered.get(candidates.get(i).first).alternatives = new ArrayList<>();
		}
		// Each combination gets an equal share of the merge budget, rounded and never below 1; for
		// example max 2048 over 3 combinations gives 683 filters each, and 4096 combinations gives
		// 1.
		int branch = (int)Math.max(Math.round((double)max / combinations), 1L);
		int[] indices = new int[candidates.size()];
		IndexConverter indexConverter = new IndexConverter();
		for (int index = 0;index < combinations;index++)
		{
			for (int i = 0;i < candidates.size();i++)
			{
				// Each run holding a merged pattern is forced to the pair code picked for this
				// combination before filters are built.
				ordered.get(candidates.get(i).first).patternIndex = candidates.get(i).second.get(indices[i]);
			}
			filters.addAll(ResultMerger.buildConvertedFilters(ordered, branch,null, analyzer, indexConverter, null));
			int x = 0;
			boolean carry = true;
			// advance the index vector like a counter
			while (carry)
			{
				indices[x]++;
				if (indices[x] < candidates.get(x).second.size())
				{
					break;
				}
				indices[x] = 0;
				x++;
				carry = (indices.length > x);
			}
			if (!carry)
			{
				break;
			}
		}
		return filters;
	}

	/** 
	 Count possible combinations for provided vector.

	 @param vector The candidate lists for each run
	 @return The total amount of possible combinations
	*/
	protected int countCombinations(List<FloatPair<Integer, List<Integer>>> vector)
	{
		if (vector.size() <= 0)
		{
			return 0;
		}
		// The product can overflow int for many runs with long lists. Callers compare the result
		// with max, so an overflowed value may pass that check.
		int combinations = 1;
		for (int i = 0;i < vector.size();i++)
		{
			combinations *= vector.get(i).second.size();
		}
		return combinations;
	}

	/** 
	 Build lists of candidate patterns to use when merging segments.

	 @param runs Sequence of scan runs
	 @param strict True to also take candidates of the alternatives of each run
	 @return Pairs of run index and its candidate list
	*/
	protected List<FloatPair<Integer, List<Integer>>> buildCandidateLists(List<ScanRun> runs, boolean strict)
	{
		CodablockFSettings settings = (CodablockFSettings)getParams();
		List<FloatPair<Integer, List<Integer>>> lists = new ArrayList<FloatPair<Integer, List<Integer>>>();
		for (int t = 0;t < runs.size();t++)
		{
			ScanRun run = runs.get(t);
			// Only runs whose pattern index lies in the merged range get a candidate list. Other
			// runs keep their own pattern during merging.
			if (settings.getMergedPatternStart() <= run.patternIndex)
			{
				List<Integer> candidates = new ArrayList<Integer>();
				List<Integer>[] found = new List[] {null};
				boolean success = settings.pattern.combinations.tryGetValue(run.patternIndex, found);
				List<Integer> list = found[0];
				if (success)
				{
					candidates.addAll(list);
				}
				if (strict)
				{
					for (int i = 0;i < run.alternatives.size();i++)
					{
						// tryGetValue writes its result into found[0], so list is reloaded after
						// each lookup.
						found[0] = list;
						success = settings.pattern.combinations.tryGetValue(run.alternatives.get(i).index, found);
						list = found[0];
						if (success)
						{
							for (int j = 0;j < list.size();j++)
							{
								// Codes taken from alternatives are added only when not already
								// present, which keeps the combination count free of duplicates.
								if (candidates.indexOf(list.get(j)) < 0)
								{
									candidates.add(list.get(j));
								}
							}
						}
					}
				}
				lists.add(new FloatPair<Integer, List<Integer>>(t, candidates));
			}
		}
		return lists;
	}

	/** 
	 Splits a segment into sub-segments step by step, comparing the split table with the split pattern.

	 @param segment The scan run to split
	 @param scanGroup Scan group segment belongs to
	 @param vector Start bar index
	 @param pool Cancellation monitor
	 @return The sub-segments of the input segment
	*/
	protected List<ScanRun> traceSegments(ScanRun segment, ScanGroup scanGroup, int vector, CancellationToken pool)
	{
		List<ScanRun> results = new ArrayList<ScanRun>();
		try
		{
			CodablockFSettings settings = (CodablockFSettings)getParams();
			moduleWidth = settings.getAltModuleWidth();
			moduleHeight = settings.getTraceModuleHeight();
			boolean flipSolution = getParams().isMirrored();
			getParams().getSplitWidth();
			currentScanner = getParams().splitTable;
			pool.checkCanceled(true);
			ScanRun next = segment;
			while (null != next)
			{
				// A run already holding a merged pattern is rescanned with wider split widths:
				// wide for the checker pass and normal for the candidate pass.
				boolean revert = (settings.getMergedPatternStart() <= next.patternIndex);
				// Each pass reads currentScanner and pattern, so both are set again before every
				// decodeAtOffset call. The checker pass uses the split table only, and the
				// candidate pass uses the split pattern only.
				currentScanner = getParams().splitTable;
				pattern = null;
				ScanRun checker = decodeAtOffset(next, scanGroup, this, vector, flipSolution, revert ? settings.getWideSplitWidth() : settings.getSplitWidth(), true, settings.getTolerance(),pool);
				currentScanner = null;
				pattern = settings.pattern;
				ScanRun candidate = decodeAtOffset(next, scanGroup, this, vector, flipSolution, revert ? settings.getSplitWidth() : settings.getNarrowSplitWidth(), true, settings.getTolerance(), pool);
				if (null != candidate)
				{
					// Relative scale error against the starting segment; for example a scale of
					// 1.1 against 1.0 gives 0.1. A candidate at or above the maximum error is
					// dropped.
					double error = Math.abs(candidate.scale - segment.scale) / segment.scale;
					if (settings.getMaxScaleError() <= error)
					{
						candidate = null;
					}
				}
				if (null != checker && null != candidate)
				{
					double space = candidate.score - checker.score;
					double ratio = (double)candidate.bars.size() / checker.bars.size();
					// When the candidate's pair contains the checker's code in the scan direction,
					// the candidate may replace the checker. The pair is then emitted as two
					// neighbour runs.
					if (hasMatchingValue(checker.patternIndex, candidate.patternIndex, flipSolution))
					{
						if (settings.getMinBarRatio() < ratio && checker.score <= candidate.score)
						{
							next = candidate;
							results = addRuns(results,buildNeighbors(checker.patternIndex, candidate, flipSolution), !flipSolution);
						}
						else
						{
							next = checker;
							results = addRun(results,next, !flipSolution);
						}
					}
					else
					{
						// The checker is kept unless the candidate gains enough score, or has both
						// a large enough bar ratio and a score at least equal to the checker's.
						if (!(settings.getMinScoreGain() < space) && (!(settings.getMinBarRatio() < ratio) || !(checker.score <= candidate.score)))
						{
							next = checker;
						}
						else
						{
							next = candidate;
						}
						results = addRun(results,next, !flipSolution);
					}
				}
				else
				{
					next = null;
					if (null != checker)
					{
						next = checker;
					}
					if (null != candidate)
					{
						next = candidate;
					}
					results = addRun(results, next, !flipSolution);
				}
				// Tracing stops once the collected runs pass the limit, so a run that keeps
				// producing a next piece cannot loop forever.
				if (BarFilters.exceedsLimit(10, results))
				{
					break;
				}
			}
			// The starting segment is added with the opposite direction flag from the traced
			// pieces.
			return addRun(results, segment, flipSolution);
		}
		finally
		{
			currentScanner = getParams().mainTable;
			pattern = null;
			moduleWidth = getParams().getModuleWidth();
			moduleHeight = getParams().getModuleHeight();
		}
	}

	/** 
	 Build two segments from the pattern pair matching the split value.

	 @param split Value the pair must match
	 @param checker The segment the two parts are copied from
	 @param direction True to match the first value of the pair, false the second
	 @return Two segments, or null if no matching pair is found
	*/
	protected List<ScanRun> buildNeighbors(int split, ScanRun checker, boolean direction)
	{
		List<ScanRun> result = new ArrayList<ScanRun>();
		CodablockFSettings settings = (CodablockFSettings)getParams();
		List<Integer>[] found = new List[] {null};
		boolean failure = !settings.pattern.combinations.tryGetValue(checker.patternIndex,found);
		List<Integer> list = found[0];
		if (failure)
		{
			return null;
		}
		FloatPair pair = null;
		for (int i = 0;i < list.size();i++)
		{
			FloatPair candidate = BaseSettings.splitCode(list.get(i).intValue(), settings.getCodeCount(), settings.getFirstPairCode());
			// When direction is true, the first element of the pair is compared with split;
			// otherwise the second element is compared.
			int index = (Integer)candidate.second;
			if (direction)
			{
				index = (Integer)candidate.first;
			}
			if (index == split)
			{
				pair = candidate;
				break;
			}
		}
		if (null == pair)
		{
			return null;
		}
		// Both neighbours copy the checker's geometry and differ only in the pair code. Their
		// alternatives are cleared so that later merging cannot re-expand them.
		ScanRun segment = new ScanRun(checker);
		segment.alternatives.clear();
		segment.patternIndex = (Integer)pair.first;
		result.add(segment);
		segment = new ScanRun(checker);
		segment.alternatives.clear();
		segment.patternIndex = (Integer)pair.second;
		result.add(segment);
		return result;
	}

	/** 
	 Check if index is belonging to neighbor patterns pair.

	 @param index Index to look for
	 @param value Pattern value whose pairs are tested
	 @param direction True to compare with the first value of a pair, false with the second
	 @return True if test result is positive, false otherwise
	*/
	protected boolean hasMatchingValue(int index, int value, boolean direction)
	{
		CodablockFSettings settings = (CodablockFSettings)getParams();
		List<Integer>[] found = new List[] {null};
		boolean failure = !settings.pattern.combinations.tryGetValue(value,found);
		List<Integer> list = found[0];
		if (failure)
		{
			return false;
		}
		for (int i = 0;i < list.size();i++)
		{
			FloatPair candidate = BaseSettings.splitCode(list.get(i).intValue(), settings.getCodeCount(), settings.getFirstPairCode());
			int candidateValue = (Integer)candidate.second;
			if (direction)
			{
				candidateValue = (Integer)candidate.first;
			}
			if (candidateValue == index)
			{
				return true;
			}
		}
		return false;
	}

	/** 
	 Count digits in a string value.

	 @param s String value to process
	 @return The amount of digits in input string value
	*/
	protected int countDigits(String s)
	{
		int count = 0;
		for (int i = 0;i < s.length();i++)
		{
			if (CharUtil.isDigit(s.charAt(i)))
			{
				count++;
			}
		}
		return count;
	}

	/** 
	 Select bar-code symbols of level 3.

	 @param symbols Recognized bar-code symbols to process
	 @return Selected subset of incoming symbols
	*/
	protected List<Barcode> selectChecked(List<Barcode> symbols)
	{
		List<Barcode> selected = new ArrayList<Barcode>();
		for (int i = 0;i < symbols.size();i++)
		{
			Barcode symbol = symbols.get(i);
			if (symbol.level == 3)
			{
				selected.add(symbol);
			}
		}
		return selected;
	}

	/** 
	 Collects the source symbols whose codes match none of the reference symbols.

	 @param source Symbols to check
	 @param reference Symbols to compare with
	 @return Source symbols without a match in the reference
	*/
	protected List<Barcode> excludeMatching(List<Barcode> source, List<Barcode> reference)
	{
		List<Barcode> difference = new ArrayList<Barcode>();
		HashDictionary<Long, List<Barcode>> mapping = new HashDictionary<Long, List<Barcode>>();
		for (int i = 0;i < reference.size();i++)
		{
			Barcode symbol = reference.get(i);
			// Reference symbols are bucketed by code hash. Within a bucket a full code compare
			// settles hash collisions.
			long value = Arrays.hashCode(symbol.values);
			List<Barcode>[] found = new List[] {null};
			boolean failure = !mapping.tryGetValue(value,found);
			List<Barcode> list = found[0];
			if (failure)
			{
				list = new ArrayList<Barcode>();
				mapping.put(value, list);
			}
			list.add(symbol);
		}
		for (int i = 0;i < source.size();i++)
		{
			Barcode symbol = source.get(i);
			long hash = Arrays.hashCode(symbol.values);
			List<Barcode> list = null;
			boolean found = false;
			List<Barcode>[] lists = new List[] {list};
			boolean success = mapping.tryGetValue(hash,lists);
			list = lists[0];
			if (success)
			{
				for (int j = 0;j < list.size();j++)
				{
					if (PatternUtils.sameCodes(symbol.values, list.get(j).values))
					{
						found = true;
						break;
					}
				}
			}
			if (!found)
			{
				difference.add(symbol);
			}
		}
		return difference;
	}

	/** 
	 Slices a scan run into stripes and decodes them.

	 @param segment Scan run to process
	 @param scanGroup Scan group the run belongs to
	 @param types List of bar-code types being used for recognition of bar-code symbols
	 @param sharedContext Shared context
	 @param hints The hints to decoding process
	 @return Sequence of decoded bar-code symbols
	*/
	protected List<Barcode> scanSymbols(ScanRun segment, ScanGroup scanGroup, BaseDecodeType types, DecodeContext sharedContext, DecodeHints hints)
	{
		ArrayList<Barcode> results = new ArrayList<Barcode>();
		float widthTarget = 2.0f;
		float heightTarget = 8.0f;
		int[] startBar = new int[] {1, 2};
		List<BaseParser> parsers = new ArrayList<BaseParser>();
		parsers.add(new BaseTranslator());
		// A run smaller than the height target in both directions is not sliced. Slicing also
		// needs at least 2 stripes to be worth decoding.
		if (!BarFilters.hasMinimumSize(segment, heightTarget, heightTarget))
		{
			return results;
		}
		sharedContext.cancellation.checkCanceled(true);
		// Slicing reads the split table through currentScanner, and this method never restores it.
		currentScanner = getParams().splitTable;
		List<DecodeResult> stripes = ScanSegments.slice(segment, scanGroup, this, getParams().isMirrored(), 2, widthTarget,heightTarget, getParams().getSplitWidth(), sharedContext.cancellation);
		if (stripes.size() <= 1)
		{
			return results;
		}
		sharedContext.cancellation.checkCanceled(true);
		List<Barcode> symbols = (new SingleScanDecoder.StripeTask(this, stripes,scanGroup, types, sharedContext, hints, parsers,	startBar, false, false)).run();
		sharedContext.cancellation.checkCanceled(true);
		return symbols;
	}

	/** 
	 Check if provided types should invoke severe processing of bar-code symbols.

	 @param types Bitmask to check
	 @return True to expect it, false otherwise
	*/
	protected boolean needsSevereProcessing(BaseDecodeType types)
	{
		return types.containsAny(DecodeType.CODABLOCK_F);
	}

	/** 
	 Create the validator of code positions.

	 @return New validator
	*/
	@Override
	protected ResultMerger.SymbolValidator createBinarizer()
	{
		return new CodablockFReader.CodeValidator();
	}

	/** 
	 Create analyzer to build merge combinations.

	 @return New symbol analyzer
	*/
	@Override
	protected ResultMerger.SymbolAnalyzer createAnalyzer()
	{
		return new CodablockFReader.CodeAnalyzer();
	}

	/** 
	 Create parsers for the requested bar-code types.

	 @param types Bitmask describing types of supported symbols
	 @return List of parsers
	*/
	@Override
	protected List<BaseParser> createDecoders(BaseDecodeType types)
	{
		List<BaseParser> decoders = new ArrayList<BaseParser>();
		decoders.add(new BaseTranslator());
		if (types.containsAny(DecodeType.GS_1_CODE_128,DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.EAN_14))
		{
			decoders.add(new Gs1Parser());
		}
		if (types.containsAny(DecodeType.EAN_14))
		{
			decoders.add(new Ean14Parser());
		}
		if (types.containsAny(DecodeType.SCC_14))
		{
			decoders.add(new Scc14Parser());
		}
		if (types.containsAny(DecodeType.SSCC_18))
		{
			decoders.add(new Sscc18Parser());
		}
		if (types.containsAny(DecodeType.AUSTRALIAN_POSTE_PARCEL))
		{
			decoders.add(new AustralianPostParcelParser());
		}
		if (types.containsAny(DecodeType.SWISS_POST_PARCEL))
		{
			decoders.add(new SwissPostParcelParser());
		}
		return decoders;
	}

	/** 
	 Check if bar-code types are supported by the decoder.

	 @param types Bitmask of bar-code symbology formats
	 @return True if at least one bar-code symbology format is supported, false otherwise
	*/
	@Override
	public boolean supports(BaseDecodeType types)
	{
		return types.containsAny(DecodeType.CODE_128,DecodeType.GS_1_CODE_128,DecodeType.SCC_14, DecodeType.EAN_14, DecodeType.SSCC_18, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL, DecodeType.CODABLOCK_F);
	}

	/** 
	 Get suggested minimal allowed width of a scan line.

	 @return 5 while the split table or split pattern is in use, 1 otherwise
	*/
	@Override
	public double getMinLineWidth()
	{
		// The minimum line width is 5 while a split table or split pattern is in use and 1
		// otherwise. The main table is checked first, so it wins when several match.
		if (currentScanner == getParams().mainTable)
		{
			return 1.0;
		}
		if (currentScanner == getParams().splitTable)
		{
			return 5.0;
		}
		if (pattern == ((CodablockFSettings)getParams()).pattern)
		{
			return 5.0;
		}
		return 1.0;
	}

	@Override
	public double getMinQuality()
	{
		return 1.0;
	}

	/** 
	 Creates a copy of this reader.

	 @return New instance
	*/
	@Override
	public BaseReader copy()
	{
		return new CodablockFReader(this);
	}

	/** 
	 Creates a reader for the given context and hints.
	*/
	public CodablockFReader(DecodeContext context, DecodeHints hints)
	{
		super(context, hints);
		pattern = null;
		moduleWidth = 0.0f;
		moduleHeight = 0.0f;
	}

	/** 
	 Copy constructor.

	 @param source The source instance to copy
	*/
	public CodablockFReader(CodablockFReader source)
	{
		super(source);
		// The pattern is shared by reference. Module sizes are copied so that each copy can change
		// them on its own.
		pattern = source.pattern;
		moduleWidth = source.moduleWidth;
		moduleHeight = source.moduleHeight;
	}
}
