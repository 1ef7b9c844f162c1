/*
 * Checks that the leaf certificate of a TLS peer names the host that was connected to. verify
 * takes the first peer certificate and hands it to matchesCertificate. A host shaped like
 * IP_ADDRESS_PATTERN is compared case-insensitively against iPAddress subject alternative names.
 * Any other host is matched through domainMatches against dNSName entries, and only when the
 * certificate has no dNSName entries is the subject distinguished name walked with a DnParser to
 * find the first CN value and match that. Malformed DNs, certificate parsing errors and SSL
 * exceptions end in false rather than propagating.
 */
package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Has no instance state, so the single INSTANCE serves every caller.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Returns the string values of subject alternative names whose GeneralName tag equals type (2
     * for dNSName and 7 for iPAddress, as used below). Entries with fewer than two elements, a
     * null tag or a null value are skipped. A certificate without the extension, or one whose
     * extension fails to parse, gives an empty unmodifiable list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        ArrayList<String> names = new ArrayList<>();

        try {
            Collection altNames = certificate.getSubjectAlternativeNames();
            if (altNames == null) {
                return Collections.emptyList();
            } else {
                for (List entry : (Collection<List>) altNames) {
                    if (entry != null && entry.size() >= 2) {
                        Integer entryType = (Integer) entry.get(0);
                        if (entryType != null && entryType.intValue() == type) {
                            String name = (String) entry.get(1);
                            if (name != null) {
                                names.add(name);
                            }
                        }
                    }
                }

                return names;
            }
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Both names get a trailing dot before comparing, so example.com and example.com. are equal.
     * Null or empty input, a leading dot, or a trailing double dot on either side gives false.
     * Only the pattern is lowercased here; matchesCertificate lowercases the host before calling.
     */
    public static boolean domainMatches(String hostname, String pattern) {
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
            String host;
            if (!hostname.endsWith(".")) {
                host = hostname + '.';
            } else {
                host = hostname;
            }

            String domainPattern = pattern;
            if (!pattern.endsWith(".")) {
                domainPattern = pattern + '.';
            }

            domainPattern = domainPattern.toLowerCase(Locale.US);
            // Without any '*' the match must be exact.
            if (!domainPattern.contains("*")) {
                return host.equals(domainPattern);
            } else if (domainPattern.startsWith("*.") && domainPattern.indexOf(42, 1) == -1 && host.length() >= domainPattern.length() && !"*.".equals(domainPattern)) {
                String suffix = domainPattern.substring(1);
                if (host.endsWith(suffix)) {
                    // For pattern *.example.com. the suffix is .example.com.; host
                    // foo.example.com. leaves prefix foo of length 3 with no dot and matches,
                    // while a.foo.example.com. leaves a.foo, which contains a dot, and fails.
                    int prefixLength = host.length() - suffix.length();
                    // The wildcard only stands for a single label
                    return prefixLength <= 0 || host.lastIndexOf('.', prefixLength - 1) == -1;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean matchesCertificate(String host, X509Certificate certificate) {
        // A literal address is never checked against DNS names or the CN.
        if (IP_ADDRESS_PATTERN.matcher(host).matches()) {
            List<String> ipAddresses = getSubjectAltNames(certificate, 7);
            int count = ipAddresses.size();

            for (int i = 0; i < count; ++i) {
                if (host.equalsIgnoreCase(ipAddresses.get(i))) {
                    return true;
                }
            }

            return false;
        } else {
            // Lowercased once so domainMatches compares it against lowercased patterns.
            String hostname = host.toLowerCase(Locale.US);
            boolean hasDnsNames = false;
            List<String> dnsNames = getSubjectAltNames(certificate, 2);
            int count = dnsNames.size();

            for (int i = 0; i < count; ++i) {
                if (domainMatches(hostname, dnsNames.get(i))) {
                    return true;
                }

                // Set after the first non-matching entry, so any dNSName entry at all rules out
                // the CN fallback below.
                hasDnsNames = true;
            }

            // Without DNS names the subject's common name is checked instead
            if (!hasDnsNames) {
                X500Principal principal = certificate.getSubjectX500Principal();
                String commonName = null;
                // The parser's cursors are reset and its character array is built from its dn
                // string. From here pos walks forward while end trails it, so unescaped characters
                // are written back into the same array and each value is read from beg to end.
                DnParser parser = new DnParser(principal, (byte) 0);
                parser.pos = 0;
                parser.beg = 0;
                parser.end = 0;
                parser.mark = 0;
                String dn = parser.dn;
                parser.chars = dn.toCharArray();
                // A null first attribute type leaves commonName null, so the method returns false.
                String attributeType = parser.nextAttributeType();
                if (attributeType != null) {
                    while (true) {
                        int pos = parser.pos;
                        int limit = parser.limit;
                        // A type at the very end of the DN stops the scan without a value.
                        if (pos == limit) {
                            break;
                        }

                        char first = parser.chars[pos];
                        String value;
                        if (first == '"') {
                            // Quoted value
                            pos += 1;
                            // beg and end both start just after the opening quote.
                            parser.pos = pos;
                            parser.beg = pos;
                            parser.end = pos;

                            while (true) {
                                int current = parser.pos;
                                if (current == limit) {
                                    // A quote that is never closed fails the whole check.
                                    Logger5.log("Unexpected end of DN: " + dn);
                                    return false;
                                }

                                char[] chars = parser.chars;
                                char ch = chars[current];
                                if (ch == '"') {
                                    parser.pos = current + 1;

                                    // Spaces after the closing quote are skipped so pos lands on
                                    // the separator.
                                    while (parser.pos < limit && parser.chars[parser.pos] == ' ') {
                                        parser.pos++;
                                    }

                                    value = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                    break;
                                }

                                int end = parser.end;
                                if (ch == '\\') {
                                    // The character produced by getEscapedChar is stored at end,
                                    // compacting the value in place.
                                    chars[end] = parser.getEscapedChar();
                                } else {
                                    chars[end] = ch;
                                }

                                parser.pos++;
                                parser.end++;
                            }
                        } else if (first == '#') {
                            // Hex-encoded value
                            if (pos + 4 >= limit) {
                                Logger5.log("Unexpected end of DN: " + dn);
                                return false;
                            }

                            parser.beg = pos;
                            parser.pos = pos + 1;

                            while (true) {
                                int current = parser.pos;
                                if (current == limit) {
                                    parser.end = current;
                                    break;
                                }

                                char[] chars = parser.chars;
                                char ch = chars[current];
                                if (ch == '+' || ch == ',' || ch == ';') {
                                    parser.end = current;
                                    break;
                                }

                                if (ch == ' ') {
                                    parser.end = current;
                                    parser.pos = current + 1;

                                    while (parser.pos < limit && parser.chars[parser.pos] == ' ') {
                                        parser.pos++;
                                    }
                                    break;
                                }

                                // Hex digits A to F are lowercased in place, so the returned value
                                // text is lowercase.
                                if (ch >= 'A' && ch <= 'F') {
                                    chars[current] = (char) (ch + 32);
                                }

                                parser.pos = current + 1;
                            }

                            int hexLength = parser.end - parser.beg;
                            // The length includes the '#', so it must be odd and at least 5,
                            // meaning '#' plus an even count of at least four hex digits: #abcd
                            // (5) passes, #abc (4) fails.
                            if (hexLength < 5 || (hexLength & 1) == 0) {
                                Logger5.log("Unexpected end of DN: " + dn);
                                return false;
                            }

                            byte[] bytes = new byte[hexLength / 2];
                            int index = parser.beg + 1;

                            for (int i = 0; i < bytes.length; ++i) {
                                bytes[i] = (byte) parser.getByte(index);
                                index += 2;
                            }

                            // The value returned is the hex text itself with its '#', not the
                            // bytes built above.
                            value = new String(parser.chars, parser.beg, hexLength);
                        } else if (first != '+' && first != ',' && first != ';') {
                            // Plain value; trailing spaces are dropped
                            parser.beg = pos;
                            parser.end = pos;

                            while (true) {
                                int current = parser.pos;
                                char[] chars = parser.chars;
                                if (current >= limit) {
                                    value = new String(chars, parser.beg, parser.end - parser.beg);
                                    break;
                                }

                                char ch = chars[current];
                                if (ch != ' ') {
                                    if (ch == ';') {
                                        value = new String(chars, parser.beg, parser.end - parser.beg);
                                        break;
                                    }

                                    if (ch == '\\') {
                                        chars[parser.end++] = parser.getEscapedChar();
                                        parser.pos++;
                                    } else {
                                        if (ch == '+' || ch == ',') {
                                            value = new String(chars, parser.beg, parser.end - parser.beg);
                                            break;
                                        }

                                        chars[parser.end++] = ch;
                                        parser.pos = current + 1;
                                    }
                                } else {
                                    int end = parser.end;
                                    // mark records where a run of spaces began so the run can be
                                    // cut off if the end or a separator follows; for CN=a b ,O=x
                                    // the value is "a b", keeping the inner space because b
                                    // follows it.
                                    parser.mark = end;
                                    parser.pos = current + 1;
                                    parser.end = end + 1;
                                    chars[end] = ' ';

                                    while (parser.pos < limit && parser.chars[parser.pos] == ' ') {
                                        parser.chars[parser.end++] = ' ';
                                        parser.pos++;
                                    }

                                    int next = parser.pos;
                                    if (next == limit || parser.chars[next] == ',' || parser.chars[next] == '+' || parser.chars[next] == ';') {
                                        value = new String(parser.chars, parser.beg, parser.mark - parser.beg);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A value that begins directly with a separator is empty.
                            value = "";
                        }

                        // Only the first cn attribute, in any letter case, is used, and the rest
                        // of the DN is not examined.
                        if ("cn".equalsIgnoreCase(attributeType)) {
                            commonName = value;
                            break;
                        }

                        int next = parser.pos;
                        if (next >= limit) {
                            break;
                        }

                        char separator = parser.chars[next];
                        // After a value the next character must be ',', ';' or '+'; anything else
                        // fails the check.
                        if (separator != ',' && separator != ';' && separator != '+') {
                            Logger5.log("Malformed DN: " + dn);
                            return false;
                        }

                        parser.pos = next + 1;
                        attributeType = parser.nextAttributeType();
                        if (attributeType == null) {
                            Logger5.log("Malformed DN: " + dn);
                            return false;
                        }
                    }
                }

                if (commonName != null) {
                    // The CN goes through the same wildcard rules as DNS names.
                    return domainMatches(hostname, commonName);
                }
            }

            return false;
        }
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        boolean verified;
        try {
            // Only the first peer certificate, the leaf, is checked; SSLException also covers the
            // SSLPeerUnverifiedException thrown when the peer was not verified.
            verified = matchesCertificate(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }

        return verified;
    }
}
