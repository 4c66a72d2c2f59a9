package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;

import java.util.HashMap;
import java.util.Map;

/**
 * The map from encode type to its preset, judged from what each preset sets. A type without an
 * entry gets the base preset.
 */
public final class Presets {
    /**
     * The map is filled once at class load and only read after that. Mapped types share one preset
     * instance across all calls, so a preset must hold no per-call state.
     */
    private static final Map<BaseEncodeType, PresetBase> BY_TYPE = new HashMap<BaseEncodeType, PresetBase>();

    static {
        // 13 data digits: EAN-13 and the ITF-14 data before its check digit.
        BY_TYPE.put(EncodeTypes.EAN_13, new Digits13Preset());
        BY_TYPE.put(EncodeTypes.ITF_14, new Digits13Preset());
        // EAN-14 uses the same 13-digit preset.
        BY_TYPE.put(EncodeTypes.EAN_14, new Digits13Preset());
        BY_TYPE.put(EncodeTypes.DATA_MATRIX, new DataMatrixPreset());
        BY_TYPE.put(EncodeTypes.GS_1_CODE_128, new Gs1Size80x266Preset());
        BY_TYPE.put(EncodeTypes.GS_1_DATA_MATRIX, new Size36x100Preset());
        BY_TYPE.put(EncodeTypes.GS_1_QR, new Size72x158Preset());
        BY_TYPE.put(EncodeTypes.DATABAR_EXPANDED, new DataBar34Preset());
    }

    private Presets() {
    }

    public static PresetBase forType(BaseEncodeType type) {
        PresetBase preset = BY_TYPE.get(type);
        // An unmapped type gets a fresh base preset on each call.
        return preset != null ? preset : new PresetBase();
    }
}
