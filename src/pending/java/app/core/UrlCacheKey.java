/*
 * Cache key identified by a URL's string form plus a KeySignature. Exactly one of url and
 * urlString is set, and getUrlString picks whichever is present, so equality, hashing and digest
 * bytes all use the same text. A key built from a URL carries KeySignature.EMPTY.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Objects;

public class UrlCacheKey implements CacheKey {

    public final URL url;
    public final String urlString;
    public final KeySignature signature;

    public volatile byte[] cacheKeyBytes;

    public UrlCacheKey(String url, KeySignature signature) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.url = null;
        this.urlString = url;
        this.signature = Objects.requireNonNull(signature, "Argument must not be null");
    }


    public UrlCacheKey(URL url) {
        KeySignature signature = KeySignature.EMPTY;
        Objects.requireNonNull(url, "Argument must not be null");
        this.url = url;
        this.urlString = null;
        Objects.requireNonNull(signature, "Argument must not be null");
        this.signature = signature;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The digest bytes are computed once in CHARSET and reused after that.
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getUrlString().getBytes(CHARSET);
        }
        messageDigest.update(cacheKeyBytes);
    }

    public String getUrlString() {
        return urlString != null
                ? urlString
                : Objects.requireNonNull(url, "Argument must not be null").toString();
    }

    public String encodedUrl;

    public int hashValue;

    public URL toUrl() throws MalformedURLException {
        // Percent-encodes the text once, leaving the listed characters untouched; for example, a
        // space becomes %20 while / and ? stay as they are. It then parses the result and caches
        // the URL.
        if (parsedUrl == null) {
            if (TextUtils.isEmpty(encodedUrl)) {
                String unencodedUrl = urlString;
                if (TextUtils.isEmpty(unencodedUrl)) {
                    unencodedUrl = Objects.requireNonNull(url, "Argument must not be null").toString();
                }

                encodedUrl = Uri.encode(unencodedUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            parsedUrl = new URL(encodedUrl);
        }
        return parsedUrl;
    }

    public URL parsedUrl;

    @Override
    public boolean equals(Object o) {
        // A key built from a URL and a key built from the same text with KeySignature.EMPTY
        // compare equal.
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            return getUrlString().equals(other.getUrlString()) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero marks a hash not yet computed, so a key whose real hash is 0 recomputes it on every
        // call. The result is 31 × the string's hash + the signature's hash.
        if (hashValue == 0) {
            hashValue = getUrlString().hashCode();
            hashValue = 31 * hashValue + signature.hashCode();
        }
        return hashValue;
    }

    @Override
    public String toString() {
        return getUrlString();
    }
}
