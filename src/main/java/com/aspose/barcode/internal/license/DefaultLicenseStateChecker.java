package com.aspose.barcode.internal.license;

import com.aspose.barcode.internal.system.Strings;
import com.aspose.barcode.internal.text.Encoding;

/**
 * Resolves license states from a state token and the loaded license.
 */
public class DefaultLicenseStateChecker implements LicenseStateChecker {


    /**
     * The key is held only XORed with XOR_KEY and is decoded again on every check.
     */
    private final byte[] encodedKey;
    private static final byte XOR_KEY = 0x71;
    /**
     * Starts as NO_VENTURE with the encoded key. setState accepts any Object, but matchState casts
     * it to StateToken, so any other type throws ClassCastException.
     */
    private Object state = new StateToken();
    private LicenseListener listener = null;
    
    /**
     * Creates a checker for the given key.
     *
     * @param keyName Product key to get states for.
     */
    public DefaultLicenseStateChecker(String keyName) {
        // A null key name is encoded as an empty string.
        this.encodedKey = encodeString(keyName);

        ((StateToken) this.state).value = LicenseState.NO_VENTURE;
        ((StateToken) this.state).keyBytes = encodedKey;
    }

    /**
     * Instance with license listener.
     */
    DefaultLicenseStateChecker(LicenseListener licenseListener, String keyName) {
        this(keyName);
        this.listener = licenseListener;
    }

    /**
     * Checks the state with code {@link LicenseState#EVALUATION}.
     *
     * @return Whether the state matches.
     * @see #isUnlicensed()
     */
    @Override
    public boolean isEvaluation() {
        String[] k = new String[1];
        boolean isSet = evaluateState(LicenseState.EVALUATION, k);
        return isSet;
    }

    /**
     * Checks the state with code {@link LicenseState#NO_VENTURE}.
     *
     * @return Whether the state matches.
     * @see #isEvaluation()
     */
    @Override
    public boolean isUnlicensed() {
        String[] k = new String[1];
        return evaluateState(LicenseState.NO_VENTURE, k);
    }

    /**
     * Indicates whether a listener is set and reports itself active.
     *
     * @return Whether the listener is active.
     */
    @Override
    public boolean isListenerActive() {
        return this.listener != null && this.listener.isActive();
    }

    /**
     * Sets the license listener.
     *
     * @param licenseListener Listener to use.
     */
    @Override
    public void setListener(LicenseListener licenseListener) {
        this.listener = licenseListener;
    }

    @Override
    public void setState(Object state) {
        this.state = state;
    }

    // Returns the token's state if its checksum matches, otherwise 0.
    public int resolveState(StateToken st, byte[][] keyOut) {
        int result = 0;
        if (st != null) 
        {
            final long[] k = 
            {
                -786390736L,
                122770795L,
                17057184L,
                638648343L,
                61739538L,
                290481894L,
                -1879010020L,
                1375752225L
            };

            // The checksum covers the token's hashCode, so changing StateToken.hashCode or these
            // constants makes existing checksums stop matching. A null token or a mismatch yields
            // 0.
            long objectHash = st.hashCode();
            long sumHash = FnvHash.mixHash64(
                new long[]
                {
                                objectHash,
                                k[0] + k[1],
                                k[2] + k[3],
                                k[4] + k[5],
                                k[6] + k[7]
                }
            );

            if (sumHash == st.checksum)
            {
                 keyOut = (byte[][]) st.keyBytes;
                 result = (Integer) st.value;
            }
        }
        return result;
    }

    /**
     * Checks the given state and stores the decoded key in the first element of keyParam.
     *
     * @param state    One of the {@link LicenseState} values.
     * @param keyParam Receives the decoded key.
     * @return Whether the state matches.
     */
    @Override
    public boolean checkState(int state, String[] keyParam) {
        return evaluateState(state, keyParam);
    }

    /**
     * Checks the given state.
     *
     * @param state One of the {@link LicenseState} values.
     * @return Whether the state matches.
     */
    @Override
    public boolean isState(int state) {
        String[] k = new String[1];
        return evaluateState(state, k);
    }

    /**
     * EVALUATION holds if the token matches or LicenseChecker reports 1. Every other state needs
     * both a token match and status 0.
     */
    private boolean evaluateState(int state, String[] keyParam) {
        if (state == LicenseState.EVALUATION) {
            return matchState(state, keyParam) || LicenseVerifier.getLicenseStatus() == 1;
        }
        return matchState(state, keyParam) && LicenseVerifier.getLicenseStatus() == 0;
    }

    /**
     * Decodes bytes XORed with {@link #XOR_KEY} back to a string.
     *
     * @param bytes XORed bytes
     * @return String
     */
    private static String decodeString(byte[] bytes) {
        // XOR is its own inverse. This must use the same encoding as encodeString for the key to
        // round-trip.
        byte[] rs = new byte[bytes.length];
        int i = 0;
        while (i < bytes.length) {
            rs[i] = (byte) (bytes[i] ^ XOR_KEY);
            i++;
        }
        return Encoding.getDefault().getString(rs, 0, bytes.length);
    }

    private static byte[] encodeString(String str) {
        byte[] rs = Encoding.getDefault().getBytes(str == null ? Strings.EMPTY : str);
        int i = 0;
        while (i < rs.length) {
            rs[i] = (byte) (rs[i] ^ XOR_KEY);
            i++;
        }
        return rs;
    }

    /**
     * A token in EVALUATION answers true only for NO_VENTURE. A token in LICENSED answers true
     * only for EVALUATION. Any other result, including a checksum mismatch, defers to
     * LicenseVerifier's status.
     */
    private boolean matchState(int state, String[] keyParam) {
        keyParam[0] = decodeString(encodedKey);
        byte[][] keyRet = new byte[1][];
        switch (resolveState((StateToken) this.state, keyRet)) {
            case LicenseState.EVALUATION: {
                keyParam[0] = decodeString(keyRet != null && keyRet.length != 0 ? keyRet[0] : encodedKey);
                return state == LicenseState.NO_VENTURE;
            }
            case LicenseState.LICENSED: {
                return state == LicenseState.EVALUATION;
            }
            default: {
                int licenseStatus = LicenseVerifier.getLicenseStatus();
                return licenseStatus == state;
            }
        }
    }
}
