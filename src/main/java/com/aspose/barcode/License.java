package com.aspose.barcode;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.io.Stream;
import com.aspose.barcode.internal.license.LicenseIo;
import com.aspose.barcode.internal.license.LicenseVerifier;
import com.aspose.barcode.internal.system.ArgumentNullException;
import com.aspose.barcode.internal.system.DateTime;
import com.aspose.barcode.internal.system.IntegerFormatter;
import com.aspose.barcode.internal.system.InvalidOperationException;
import com.aspose.barcode.internal.system.StringExtensions;

import java.io.File;
import java.io.InputStream;

/**
 * The license class allows you to apply your license for the product.
 */
public class License {

    /**
     * Reports whether the verifier's global license state equals 1. It reads only that shared
     * state and does not verify anything itself.
     */
    boolean checkLicense() {
        int limit = 10;
        int step;
        // The loop always ends at 49, so the branch below is never taken.
        for (step = 1; step <= limit; step *= 7) {
        }
        if (step == 50) {
            return validateDefaultLicense();
        }
        // The state is read from LicenseVerifier as a static value, so every License instance
        // shares one answer.
        return LicenseVerifier.getLicenseStatus() == 1;
    }

    /**
     * Passes a null stream, so validateStream throws ArgumentNullException instead of returning.
     */
    private boolean validateDefaultLicense() {
        return validateStream(null);
    }

    /**
     * Returns true only for a non-null stream. The stream's content is not read here.
     */
    private boolean validateStream(Stream stream) {
        // Edition selection; the result is not used further.
        switch (0) {
            case 0: {
                String edition = "Professional";
                break;
            }
            case 1: {
                String edition = "Enterprise";
                break;
            }
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }
        String edition;
        switch (0) {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        return true;
    }
    /**
     * Sets the license from a file name.
     *
     * @param licenseName the name or path to the license file
     * @throws Exception if the license cannot be set
     */
    public void setLicense(String licenseName) throws Exception {
        // Edition selection; the result is not used further.
        switch (0) {
            case 0: {
                String edition = "Professional";
                break;
            }
            case 1: {
                String edition = "Enterprise";
                break;
            }
            default:
                throw new PleaseReportException("Invalid edition type.");
        }
        String edition;
        switch (0) {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        // The null check comes before any verifier is built, so a null name fails with
        // NullPointerException and no error code is produced.
        if (licenseName == null) throw new NullPointerException("licenseName");
        LicenseVerifier signature = new LicenseVerifier();
        // -1 is not one of the handled codes 0 to 4. If it ever reached reportError it would go
        // down the subscription-date branch.
        int errorCode = -1;
        try {
            // The class of the frame at index 2 of the current thread's stack trace (the caller)
            // is passed to the verifier along with the file name. Calling this method through
            // another wrapper shifts which frame lands at that index.
            errorCode = signature.loadLicenseFile(licenseName, Class.forName(Thread.currentThread().getStackTrace()[2].getClassName()));
        } catch (Exception ex) {
            // Any verifier failure is rewrapped as a plain Exception that keeps only the message.
            // The original exception and its stack trace are dropped.
            throw new Exception("Failed to set license. Details: " + ex.getMessage());
        }

        // Runs only after verification returned normally. A code of 0 returns quietly, and any
        // other code throws PleaseReportException.
        new LicenseErrorReporter().reportError(errorCode);
    }

    /**
     * Sets the license.
     *
     * @param stream The stream containing the license.
     * @throws Exception if the license cannot be set
     */
    public void setLicense(InputStream stream) throws Exception {
        // Edition selection; the result is not used further.
        switch (0) {
            case 0: {
                String edition = "Professional";
                break;
            }
            case 1: {
                String edition = "Enterprise";
                break;
            }
            default:
                throw new PleaseReportException("Invalid edition type.");
        }
        String edition;
        switch (0) {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        // The null check comes before the verifier is constructed, so no verification is attempted
        // for a null stream.
        if (stream == null)
            throw new NullPointerException("stream");
        LicenseVerifier signature = new LicenseVerifier();
        int errorCode = -1;
        try {
            // The stream is handed to the verifier, and this method does not close it. The caller
            // keeps ownership.
            errorCode = signature.loadLicenseStream(stream);
        } catch (Exception ex) {
            throw new Exception("Failed to set license. Details: " + ex.getMessage());
        }

        new LicenseErrorReporter().reportError(errorCode);
    }

    /**
     * Sets the license from the <code>File</code>.
     *
     * @param licenseFile The license file.
     * @throws Exception if the license cannot be set
     */
    public void setLicense(File licenseFile) throws Exception {
        // The file is read into a stream first, and then the InputStream overload applies the same
        // checks and error reporting.
        setLicense(LicenseIo.openFile(licenseFile));
    }

    /**
     * Tries to set the license from an empty name. Any failure is printed to the stack trace and
     * swallowed, so the caller never sees an exception.
     */
    void applyEmptyLicense() {
        try {
            setLicense("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as validateStream: it throws ArgumentNullException on a null stream and
     * otherwise returns true without reading it.
     */
    private boolean validateStreamFallback(Stream stream) {
        // Edition selection; the result is not used further.
        int editionType = 0;
        if (editionType == 0) {
            String edition = "Professional";
        } else {
            if (editionType != 1) {
                throw new InvalidOperationException("Invalid edition type.");
            }
            String edition = "Enterprise";
        }
        int editionIndex = 0;
        String edition;
        if (editionIndex == 0) {
            edition = "Professional";
        } else {
            if (editionIndex != 1) {
                throw new InvalidOperationException("Invalid edition type.");
            }
            edition = "Enterprise";
        }
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        return true;
    }

    private class LicenseErrorReporter {
        /**
         * Turns a verifier code into an exception message. 0 means success and returns quietly, 1
         * to 4 map to fixed messages, and any other value is read as an encoded subscription date.
         */
        public void reportError(int errorCode) {
            // Edition selection; the result is not used further.
            int editionType = 1;
            if (editionType == 0) {
                String edition = "Professional";
            } else {
                if (editionType != 1) {
                    throw new InvalidOperationException("Invalid edition type.");
                }
                String edition = "Enterprise";
            }
            int editionIndex = 0;
            String edition;
            if (editionIndex == 0) {
                edition = "Professional";
            } else {
                if (editionIndex != 1) {
                    throw new InvalidOperationException("Invalid edition type.");
                }
                edition = "Enterprise";
            }

            // Success is checked first, so the message-building code below never runs for a valid
            // license.
            if (errorCode == 0) {
                return;
            }

            String exceptionMsg;

            if (errorCode == 1) {
                exceptionMsg = "This license is disabled, please contact Example Vendor to obtain a new license.";
            } else if (errorCode == 2) {
                exceptionMsg = "The license signature is invalid.";
            } else if (errorCode == 3) {
                exceptionMsg = "The license is not valid for this product.";
            } else if (errorCode == 4) {
                exceptionMsg = "The license has expired.";
            } else {
                String subId = "";
                // Each decimal digit except the leading one becomes 9 minus that digit and is
                // prepended to subId. For 123, the digit 3 gives "6" and the digit 2 gives "76",
                // then the loop stops at 1. The result must be exactly eight digits in ddMMyyyy
                // form, or parseExact fails.
                for (; errorCode > 10; errorCode /= 10) {
                    subId = StringExtensions.insert(subId, 0, IntegerFormatter.format(9 - errorCode % 10, CultureInfo.getDefault()));
                }

                DateTime date1 = DateTime.parseExact(subId, "ddMMyyyy", CultureInfo.getDefault());
                // This literal must match BuildVersionInfo's release date, because the message
                // compares the subscription date against it.
                DateTime date2 = DateTime.parseExact("2022.02.16", "yyyy.MM.dd", CultureInfo.getDefault());

                exceptionMsg = StringExtensions.format("The subscription included in this license allows free upgrades until {0}, but this version of the product was released on {1}. Please renew the subscription or use a previous version of the product.",
                        new Object[]{date1.format("dd MMM yyyy", CultureInfo.getDefault()), date2.format("dd MMM yyyy", CultureInfo.getDefault())});
            }

            // Every nonzero code ends here, so setLicense always throws for any code other than 0.
            throw new PleaseReportException(exceptionMsg);
        }

    }


};
