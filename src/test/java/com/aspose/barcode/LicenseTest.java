/*
 * Tests License.setLicense with a licence whose XML is well formed but whose signature does not
 * verify. The licence is given by path, by File, by stream, and by bare name from the folder of
 * the test's classes. Each refusal must throw PleaseReportException with the same signature
 * message. errorPaths checks the messages for a missing file and for non-XML text, checks that
 * null arguments throw NullPointerException, and checks that an empty name is accepted. The
 * licence status is read through a static method on LicenseVerifier, not from a License instance.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.aspose.barcode.internal.license.LicenseVerifier;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseTest {
    private static final String BAD_SIGNATURE = "The license signature is invalid.";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A well-formed licence whose signature is 128 made-up bytes, the length of the verifier's key.
     */
    private static String madeUpLicence() {
        // Sized to the 128 bytes the method comment gives for the verifier's key. The content is
        // one repeated byte.
        byte[] signature = new byte[128];
        Arrays.fill(signature, (byte) 0x5A);
        // Data and Signature sit side by side under License, and the signature array is carried as
        // Base64 text.
        return "<?xml version=\"1.0\"?>\n<License>\n  <Data>\n"
                + "    <LicensedTo>Test</LicensedTo>\n"
                + "    <Products>\n      <Product>Barcode for Android</Product>\n    </Products>\n"
                + "    <EditionType>Professional</EditionType>\n"
                + "    <SerialNumber>00000000-0000-0000-0000-000000000000</SerialNumber>\n"
                + "    <SubscriptionExpiry>20991231</SubscriptionExpiry>\n"
                + "    <LicenseExpiry>20991231</LicenseExpiry>\n"
                + "  </Data>\n"
                + "  <Signature>" + Base64.getEncoder().encodeToString(signature) + "</Signature>\n"
                + "</License>\n";
    }

    private File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private File licenceFile() throws Exception {
        return write(folder.newFile("test.lic"), madeUpLicence());
    }

    @Test
    public void licenceByPathIsRefusedForItsSignature() throws Exception {
        String path = licenceFile().getAbsolutePath();
        // assertThrows returns the thrown exception, so its message can be compared next.
        Exception e = assertThrows(PleaseReportException.class, () -> new License().setLicense(path));
        assertEquals(BAD_SIGNATURE, e.getMessage());
        // A refused licence must leave the status at 0.
        assertEquals(0, LicenseVerifier.getLicenseStatus());
    }

    @Test
    public void licenceByFileIsRefusedForItsSignature() throws Exception {
        File file = licenceFile();
        Exception e = assertThrows(PleaseReportException.class, () -> new License().setLicense(file));
        assertEquals(BAD_SIGNATURE, e.getMessage());
    }

    @Test
    public void licenceByStreamIsRefusedForItsSignature() throws Exception {
        InputStream stream = new ByteArrayInputStream(madeUpLicence().getBytes(StandardCharsets.UTF_8));
        Exception e = assertThrows(PleaseReportException.class, () -> new License().setLicense(stream));
        assertEquals(BAD_SIGNATURE, e.getMessage());
    }

    /**
     * A bare name is looked up, after the working folder and the library's folder, in the folder
     * of the class that calls setLicense.
     */
    @Test
    public void licenceBesideTheCallersClassesIsFound() throws Exception {
        // The code source location of LicenseTest is the folder its compiled classes load from, so
        // the file lands beside the calling class. toURI turns the URL into a file path with
        // escaped characters such as spaces decoded.
        File callerFolder = new File(LicenseTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File file = write(new File(callerFolder, "license-test-beside-caller.lic"), madeUpLicence());
        try {
            Exception e = assertThrows(PleaseReportException.class, () -> new License().setLicense(file.getName()));
            assertEquals(BAD_SIGNATURE, e.getMessage());
        } finally {
            // The file is deleted in finally because it is written outside the TemporaryFolder,
            // which would not remove it.
            file.delete();
        }
    }

    @Test
    public void errorPaths() throws Exception {
        License license = new License();

        String missing = new File(folder.getRoot(), "missing.lic").getAbsolutePath();
        // The expected message embeds the absolute path exactly as it was passed.
        Exception e = assertThrows(Exception.class, () -> license.setLicense(missing));
        assertEquals("Failed to set license. Details: Cannot find license '" + missing + "'.", e.getMessage());

        File notXml = write(folder.newFile("not-xml.lic"), "not a licence");
        Exception cause;
        // The same file is parsed directly with the platform DocumentBuilder to get the parser's
        // own message. The test therefore does not rely on any one parser's wording, but
        // setLicense must append exactly that message after "Details: ".
        try (InputStream in = new FileInputStream(notXml)) {
            cause = assertThrows(Exception.class,
                    () -> DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
        }
        e = assertThrows(Exception.class, () -> license.setLicense(notXml.getAbsolutePath()));
        assertEquals("Failed to set license. Details: " + cause.getMessage(), e.getMessage());

        // Each overload is called with a typed null so the compiler can choose it. All three must
        // throw NullPointerException itself, not an exception carrying a "Failed to set license"
        // message.
        assertThrows(NullPointerException.class, () -> license.setLicense((String) null));
        assertThrows(NullPointerException.class, () -> license.setLicense((File) null));
        assertThrows(NullPointerException.class, () -> license.setLicense((InputStream) null));

        // An empty name does not throw and leaves the status at 0.
        license.setLicense("");
        assertEquals(0, LicenseVerifier.getLicenseStatus());
    }
}
