/*
 * Loads an XML license, checks its RSA signature over the Data element, reads products, edition,
 * serial and expiry dates, and records a license that passes every check in the shared static
 * currentLicense that getLicenseStatus reads. loadLicenseFile resolves a path against up to three
 * folders and hands the stream to loadLicenseStream. That method runs parseLicenseDocument, then
 * the blacklist, product and release-date checks in that order, and returns the first nonzero
 * status. The blacklist is parsed once into a static list by a synchronized loader, and all XML
 * parsing goes through newDocumentBuilder.
 */
package com.aspose.barcode.internal.license;

import com.aspose.barcode.PleaseReportException;
import com.aspose.barcode.internal.blacklist.LicenseBlacklist;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.system.DateTime;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides access to license file verification.
 */
public class LicenseVerifier {

    /**
     * 0 for Professional, 1 for Enterprise; parseLicenseDocument throws on any other edition text.
     */
    private int edition;
    private String[] products;
    private String serialNumber;
    private Date subscriptionExpiry;
    private Date licenseExpiry;
    /**
     * Becomes 1 only after every check in loadLicenseStream passes; getLicenseStatus reads it
     * through currentLicense.
     */
    private int validated = 0;

    /**
     * Shared by all instances: the last license to pass every check, or an instance loaded with an
     * empty file name, replaces it.
     */
    private static LicenseVerifier currentLicense = null;
    /**
     * Null until loadBlacklist first runs; after that it holds the SN serials and is never
     * reloaded.
     */
    private static ArrayList<String> blacklistedSerials = null;

    /**
     * Timestamp used when an expiry date is absent.
     */
    static final long MAX_EXPIRY = 253402300799999L;

    /**
     * Loads a license from a file.
     *
     * @param fileName the name of a file that contains a license.
     * @return the code that indicate the result of signature verification.
     * The code is one of the following values:
     * 0 - No errors detected.
     * 1 - Blacklisted license.
     * 2 - Invalid signature. The signature does not match the document content.
     * 3 - Wrong product. The license is for a different product.
     * 4 - The license expired before the release date.
     * 1000000000 plus the encoded subscription expiry date - the subscription expired before the release date.
     * @throws Exception
     */
    public int loadLicenseFile(String fileName, Class referencedClass) throws Exception {
        String editionName = "Professional";
        int status = 0;
        try {
            // An empty name loads nothing: this instance becomes currentLicense with status 0, and
            // getLicenseStatus then reports 0 unless this instance was validated earlier.
            if (!"".equals(fileName)) {
                InputStream licenseFileStream = openLicenseStream(fileName, referencedClass);

                try {
                    status = loadLicenseStream(licenseFileStream);
                } finally {
                    // Closing in finally releases the stream even when parsing or a check throws.
                    licenseFileStream.close();
                }
            } else {
                currentLicense = this;
            }
        } catch (Exception ex) {
            // Any failure, such as a missing file or malformed XML, is rethrown as a plain
            // Exception carrying only the message, so the original type and stack trace are lost.
            throw new Exception(ex.getMessage());
        }

        return status;
    }

    /**
     * Loads a license from the stream.
     *
     * @param licenseStream the stream to load from.
     * @return the code that indicate the result of signature verification.
     * The code is one of the following values:
     * 0 - No errors detected.
     * 1 - Blacklisted license.
     * 2 - Invalid signature. The signature does not match the document content.
     * 3 - Wrong product. The license is for a different product.
     * 4 - The license expired before the release date.
     * 1000000000 plus the encoded subscription expiry date - the subscription expired before the release date.
     * @throws Exception
     */
    public int loadLicenseStream(InputStream licenseStream) throws Exception {
        DocumentBuilder builder = newDocumentBuilder();
        Document doc = builder.parse(licenseStream);
        // A bad signature returns 2 here after the fields are filled, before the blacklist, and
        // without setting validated or currentLicense.
        int status = parseLicenseDocument(doc);
        if (status != 0)
            return status;
        loadBlacklist();
        // A serial found on the blacklist ends the load with status 1.
        for (String bnumber : blacklistedSerials)
            if (serialNumber.equals(bnumber))
                return 1;
        boolean rightProduct = false;
        // The license is accepted if any listed product is one of the family names or this
        // product; the loop stops at the first match.
        for (String sproduct : products) {
            if (sproduct.equals("Aspose.Total for Android via Java")) {
                rightProduct = true;
                break;
            }
            if (sproduct.equals("Aspose.Total for Android")) {
                rightProduct = true;
                break;
            }
            if (sproduct.equals("Conholdate.Total for Android via Java")) {
                rightProduct = true;
                break;
            }
            if (sproduct.equals("Aspose.Total") && ".NET".equals("Android via Java")) {
                rightProduct = true;
                break;
            }
            if (sproduct.equals("Aspose.Total Product Family")) {
                rightProduct = true;
                break;
            }
            if (sproduct.equals("Conholdate.Total Product Family")) {
                rightProduct = true;
                break;
            }
            if (sproduct.equals("Aspose.BarCode for Android via Java")) {
                rightProduct = true;
            } else if (sproduct.equals("Aspose.BarCode") && ".NET".equals("Android via Java")) {
                rightProduct = true;
            } else if (sproduct.equals("Aspose.BarCode Product Family")) {
                rightProduct = true;
            }
            if (rightProduct)
                break;
        }
        if (!rightProduct)
            return 3;
        // The release date uses dots while license dates use yyyyMMdd; both parse in the default
        // time zone, so whole days are compared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date releaseDate = dateFormat.parse(ProductInfo.RELEASE_DATE);
        // after is strict, so an expiry on the release date itself passes; absent dates become
        // MAX_EXPIRY and pass.
        if (releaseDate.after(licenseExpiry))
            return 4;
        if (releaseDate.after(subscriptionExpiry)) {
            // Encodes the subscription expiry date as digit complements on top of the base code
            int expiresCode = 1000000000;
            int pascal = 0, n = 9;
            // The date is formatted ddMMyyyy and each digit d becomes 9 - d, so digits starting
            // 1,5,0,3 give a complement starting 8,4,9,6; eight digits give at most 99999999,
            // which still fits in an int when added to 1000000000.
            char[] digits = DateTime.fromJavaDate(subscriptionExpiry).toString("ddMMyyyy", CultureInfo.getInvariantCulture()).toCharArray();
            for (char digit : digits)
                pascal = pascal * 10 + (n - (digit - '0'));
            expiresCode += pascal;
            if (expiresCode != 0)
                return expiresCode;
        }
        // Setting these last means a failed load leaves the previous currentLicense in place.
        validated = 1;
        currentLicense = this;
        return status;
    }

    /**
     * Reports whether a license has been validated.
     *
     * @return 1 if a validated license is loaded, otherwise 0.
     */
    public static int getLicenseStatus() {
        String editionName = "Professional";
        // Validated license: the inner value is 0, 0 != 0 is false, so the result is 1; with no
        // license or an unvalidated one, the inner value is 1 and the result is 0.
        return ((currentLicense != null && currentLicense.validated != 0) ? 0 : 1) != 0 ? 0 : 1;
    }

    int parseLicenseDocument(Document doc) throws Exception {
        // normalize merges adjacent text nodes, so the getFirstChild calls below see each value as
        // one text node.
        doc.getDocumentElement().normalize();
        Element root = doc.getDocumentElement();
        // findChildElement searches all descendants, not only direct children, and takes the first
        // in document order.
        Element data = findChildElement(root, "Data");
        Element signature = findChildElement(root, "Signature");
        // The signature status is computed first but returned last, so the fields below are filled
        // even when the signature does not match.
        int verifyStatus = verifySignature(data, signature);

        Element productsElement = findChildElement(data, "Products");
        NodeList productList = productsElement.getElementsByTagName("Product");
        this.products = new String[productList.getLength()];
        for (int i = 0; i < this.products.length; i++)
            this.products[i] = productList.item(i).getFirstChild().getNodeValue();

        String editionName = getElementText(data, "EditionType");
        if ("Professional".equals(editionName))
            this.edition = 0;
        else if ("Enterprise".equals(editionName))
            this.edition = 1;
        else
            throw new PleaseReportException("Invalid edition type.");

        this.serialNumber = getElementText(data, "SerialNumber");

        // Missing expiry elements give MAX_EXPIRY through getElementDate.
        this.subscriptionExpiry = getElementDate(data, "SubscriptionExpiry");

        this.licenseExpiry = getElementDate(data, "LicenseExpiry");

        return verifyStatus;
    }

    /**
     * DocumentBuilder.parse(String) reads the document from the URI the string names; the status
     * from parseLicenseDocument is ignored here, and validated and currentLicense are left
     * unchanged.
     */
    void loadLicenseXml(String xmlLicense) throws Exception {
        String editionName = "Professional";

        DocumentBuilder builder = newDocumentBuilder();
        Document doc = builder.parse(xmlLicense);
        parseLicenseDocument(doc);
    }

    private static int verifySignature(Node data, Node signature) throws Exception {
        String editionName = "Professional";

        // The signed message is Data rebuilt by serializeNode and encoded as UTF-16LE, so only
        // element names and text count; attributes, comments and text between child elements are
        // left out of the signed bytes.
        String strData = data != null ? serializeNode(data) : "";
        byte[] msg = strData.getBytes("UTF-16LE");
        // A missing Data or Signature element is verified as an empty string instead of raising an
        // error at this point.
        String strSignatureBytes = signature != null ? signature.getFirstChild().getNodeValue() : "";
        byte[] sig = LicenseIo.fromBase64(strSignatureBytes);

        Signature sign = Signature.getInstance("SHA1withRSA");
        // createPublicKey builds an RSA key from this base64 modulus and exponent.
        PublicKey pkey = createPublicKey("0nRuwNEddXwLfXB7pw66G71MS93gW8mNzJ7vuh3Sf4VAEOBfpxtHLCotymv1PoeukxYe31K441Ivq0Pkvx1yZZG4O1KCv3Omdbs7uqzUB4xXHlOub4VsTODzDJ5MWHqlRCB1HHcGjlyT2sVGiovLt0Grvqw5+QXBuinoBY0suX0=", "AQAB");
        sign.initVerify(pkey);
        sign.update(msg);
        boolean valid = sign.verify(sig);

        // 0 means the signature matched and 2 that it did not, matching the codes listed on
        // loadLicenseStream.
        return valid ? 0 : 2;
    }

    /**
     * Tries the path as given, then relative to the directory LicenseIo reports for this class,
     * then relative to the one for referencedClass; the first existing file wins, and if none
     * exists PleaseReportException is thrown.
     */
    private InputStream openLicenseStream(String path, Class referencedClass) throws FileNotFoundException {
        File licenseFile = new File(path);
        if (licenseFile.exists()) {
            return LicenseIo.openFile(licenseFile);
        }

        String folder = LicenseIo.getClassDirectory(this.getClass());
        licenseFile = new File(folder, path);
        if (licenseFile.exists()) {
            return LicenseIo.openFile(licenseFile);
        }

        folder = LicenseIo.getClassDirectory(referencedClass);
        licenseFile = new File(folder, path);
        if (licenseFile.exists()) {
            return LicenseIo.openFile(licenseFile);
        }

        throw new PleaseReportException("Cannot find license '" + path + "'.");
    }

    private static synchronized void loadBlacklist() throws Exception {
        // synchronized together with this null check makes concurrent first calls parse the
        // resource only once; later calls return at once.
        if (blacklistedSerials != null)
            return;

        InputStream blackListStream = LicenseBlacklist.openBlackListStream();
        if (blackListStream == null)
            throw new PleaseReportException("Cannot find black listed licenses resource. Please report this error to Aspose.");

        try {
            DocumentBuilder builder = newDocumentBuilder();
            Document doc = builder.parse(blackListStream);
            Element root = doc.getDocumentElement();
            Element data = findChildElement(root, "Data");
            Element signature = findChildElement(root, "Signature");
            verifySignature(data, signature);

            blacklistedSerials = new ArrayList<String>();
            // Every SN element anywhere under Data adds one serial, and duplicates are kept.
            NodeList serialsNodeList = data.getElementsByTagName("SN");
            for (int i = 0; i < serialsNodeList.getLength(); i++)
                blacklistedSerials.add(serialsNodeList.item(i).getFirstChild().getNodeValue());
        } finally {
            blackListStream.close();
        }
    }

    private static String getElementText(Element container, String tag) {
        Element e = findChildElement(container, tag);
        // A missing element gives an empty string; an element with no child node throws.
        return e != null ? e.getFirstChild().getNodeValue() : "";
    }

    private static Date getElementDate(Element container, String tag) throws ParseException {
        String dateStr = getElementText(container, tag);
        if (!"".equals(dateStr)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            return dateFormat.parse(dateStr);
        }

        // An absent date means no expiry, so the release-date checks in loadLicenseStream pass for
        // it.
        return new Date(MAX_EXPIRY);
    }

    /**
     * Matches the exact tag name through getElementsByTagName, among all descendants in document
     * order, and returns null when there is none.
     */
    private static Element findChildElement(Element node, String namePrefix) {
        NodeList nl = node.getElementsByTagName(namePrefix);
        return nl.getLength() > 0 ? (Element) nl.item(0) : null;
    }

    private static String serializeNode(Node node) {
        final String XmlAmp = "&";
        final String EsAmp = "&amp;";
        final String XmlLoe = "<";
        final String EsLoe = "&lt;";
        final String XmlGoe = ">";
        final String EsGoe = "&gt;";

        String result = "";
        // Only element nodes produce output; text, comment and other node types give an empty
        // string, and attributes are never written.
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            result += "<" + node.getNodeName() + ">";
            NodeList subNodes = node.getChildNodes();
            // An element with no children also takes this branch and becomes an empty pair such as
            // <A></A>.
            if (subNodes.getLength() != 1 || subNodes.item(0).getNodeType() != Node.TEXT_NODE) {
                for (int i = 0; i < subNodes.getLength(); i++)
                    result += serializeNode(subNodes.item(i));
            } else {
                String lvalue = subNodes.item(0).getNodeValue();
                // & is replaced first so the ampersands added for &lt; and &gt; are not escaped a
                // second time.
                lvalue = lvalue.replace(XmlAmp, EsAmp);
                lvalue = lvalue.replace(XmlLoe, EsLoe);
                lvalue = lvalue.replace(XmlGoe, EsGoe);
                result += lvalue;
            }

            result += "</" + node.getNodeName() + ">";
        }

        return result;
    }

    private static PublicKey createPublicKey(String modulus, String exponent) throws Exception {
        byte[] mbs = LicenseIo.fromBase64(modulus);
        byte[] ebs = LicenseIo.fromBase64(exponent);
        byte[] ubs = trimLeadingZeros(mbs);
        byte[] vbs = trimLeadingZeros(ebs);
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a high bit in the first
        // byte does not make the value negative.
        BigInteger bbs = new BigInteger(1, ubs);
        BigInteger cbs = new BigInteger(1, vbs);
        RSAPublicKeySpec keys = new RSAPublicKeySpec(bbs, cbs);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        PublicKey pk = kf.generatePublic(keys);
        return pk;
    }

    private static byte[] trimLeadingZeros(byte[] value) {
        byte zero = 0;
        int lastJunk = -1;
        // {0,0,5,7} leaves lastJunk at 1, which becomes 2, so {5,7} is copied; with no leading
        // zero lastJunk becomes 0 and the same array is returned; an all-zero input gives an empty
        // array.
        for (int i = 0; i < value.length && value[i] == zero; i++) lastJunk = i;
        int trimmedLen = value.length - ++lastJunk;
        byte[] newValue = value;
        if (lastJunk > 0) {
            newValue = new byte[trimmedLen];
            System.arraycopy(value, lastJunk, newValue, 0, newValue.length);
        }
        return newValue;
    }

    private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Turning off external entities and external DTD loading stops parsing from fetching
        // outside resources; features the parser does not recognise are skipped.
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
        setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder();
    }

    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            // Only ParserConfigurationException is caught, so the parser keeps its default for
            // that feature and setup continues.
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException ignored) {
            // the parser does not recognise this feature
        }
    }
}
