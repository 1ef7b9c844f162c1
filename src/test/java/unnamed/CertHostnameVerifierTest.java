/*
 * Checks hostname matching against two certificates parsed from base64 DER text: one with a DNS
 * wildcard and an IP address among its alternative names, one with only a subject common name.
 * With DNS alternative names present they decide; a certificate without alternative names is
 * checked against its common name.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class CertHostnameVerifierTest {

    // Subject CN=other.test; alternative names DNS *.example.com and one IP address.
    private static final String WITH_ALT_NAMES =
            "MIIBYzCCAQmgAwIBAgIIaU+0q30vJkswCgYIKoZIzj0EAwIwFTETMBEGA1UEAxMK"
            + "b3RoZXIudGVzdDAgFw0yNjEyMTYxMjUyNDJaGA8yMTI2MTEyMjEyNTI0MlowFTET"
            + "MBEGA1UEAxMKb3RoZXIudGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABGn3"
            + "GbuUr2ukCvKpjidORC067r5cP53TzmgezEDEGEZCtBUPeE/KPnztiZozEWAjPcOg"
            + "wKIpKkNtyf/aGVFqGYujQTA/MB0GA1UdDgQWBBRdcvwE4JVTVw6S9lt8U4xUc3xS"
            + "iTAeBgNVHREEFzAVgg0qLmV4YW1wbGUuY29thwQKAAABMAoGCCqGSM49BAMCA0gA"
            + "MEUCIEISjtOlC/NKg3bYv92RfuxxhVKXsjNsRIwGKIA3XDBRAiEAnRhhGf4Sklez"
            + "tM89FaVVDxUnP7fRG880XkQ4FEHP188=";
    // Subject O=Test,CN=host.example.org and no alternative names.
    private static final String COMMON_NAME_ONLY =
            "MIIBbTCCAROgAwIBAgIIZhFXvyLLOLswCgYIKoZIzj0EAwIwKjEZMBcGA1UEAxMQ"
            + "aG9zdC5leGFtcGxlLm9yZzENMAsGA1UEChMEVGVzdDAgFw0yNjEyMTYxMjUyMjda"
            + "GA8yMTI2MTEyMjEyNTIyN1owKjEZMBcGA1UEAxMQaG9zdC5leGFtcGxlLm9yZzEN"
            + "MAsGA1UEChMEVGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABHuugfrACw7/"
            + "Ey5vznpB5W+54wYN1qrcwuIzglsdcG7HuCQmXNJi0z+0dMli4KV9iAlg09FMjSME"
            + "ahF4DlrPmXSjITAfMB0GA1UdDgQWBBRuI0b17SK502vqpPSOYWrot37LqjAKBggq"
            + "hkjOPQQDAgNIADBFAiEA3FyXMNLVFKd8fRCUY7hU9YFOFlcKka9okeJcamlm4aYC"
            + "ICa0LTx86kRw10dk8DYbBSRues1p9uGdEYN5byBlUX0M";

    /**
     * Decodes the base64 text to DER bytes and lets the platform's X.509 factory parse them.
     */
    private static X509Certificate certificate(String base64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(java.util.Base64.getDecoder().decode(base64)));
    }

    /** The certificate's IP address entry (alternative name type 7), read from the certificate rather than written here. */
    private static String ipAltName(X509Certificate cert) throws Exception {
        for (java.util.List<?> name : cert.getSubjectAlternativeNames()) {
            // Each alternative name is a list of its type, an Integer, then its value; for type 7
            // the value is the address text.
            if (Integer.valueOf(7).equals(name.get(0))) {
                return (String) name.get(1);
            }
        }
        // A certificate without such an entry fails the test here rather than returning null.
        throw new AssertionError("no IP address entry");
    }

    @Test
    public void aHostMatchesTheAltNamesAndTheWildcardCoversOneLabel() throws Exception {
        X509Certificate cert = certificate(WITH_ALT_NAMES);
        assertTrue(CertHostnameVerifier.matchesCertificate("api.example.com", cert));
        // Upper-case letters and a trailing dot still match, so the comparison ignores case and
        // one final dot.
        assertTrue(CertHostnameVerifier.matchesCertificate("API.Example.com.", cert));
        // The wildcard stands for exactly one label: two labels before example.com fail, and so
        // does example.com itself with none.
        assertFalse(CertHostnameVerifier.matchesCertificate("a.b.example.com", cert));
        assertFalse(CertHostnameVerifier.matchesCertificate("example.com", cert));
        String ip = ipAltName(cert);
        assertTrue(CertHostnameVerifier.matchesCertificate(ip, cert));
        // The address with its last part replaced by 2 must not match, so addresses are compared
        // whole, not by prefix.
        assertFalse(CertHostnameVerifier.matchesCertificate(ip.substring(0, ip.lastIndexOf('.') + 1) + "2", cert));
        // With DNS names present the subject's common name is not consulted.
        assertFalse(CertHostnameVerifier.matchesCertificate("other.test", cert));
    }

    @Test
    public void withoutAltNamesTheCommonNameIsChecked() throws Exception {
        X509Certificate cert = certificate(COMMON_NAME_ONLY);
        // Without alternative names only the exact common name matches; neither a bare word nor
        // another host under example.org does.
        assertTrue(CertHostnameVerifier.matchesCertificate("host.example.org", cert));
        assertFalse(CertHostnameVerifier.matchesCertificate("test", cert));
        assertFalse(CertHostnameVerifier.matchesCertificate("www.example.org", cert));
    }
}
