/*
 * Loads http and https Uris by turning each into a UrlCacheKey built from the Uri's string with
 * the default key signature. That key goes to a wrapped loader for the key type. handles must pass
 * before buildLoadData, which casts the model to Uri. The nested factory gets the wrapped
 * UrlCacheKey-to-InputStream loader from the multi-factory.
 */
package app.core;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader {

    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<UrlCacheKey, Data> urlLoader;


    public HttpUriLoader(ModelLoader<UrlCacheKey, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        return urlLoader.buildLoadData(new UrlCacheKey(uri.toString(), KeySignature.DEFAULT), width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        // This is an exact string match, so only lowercase schemes qualify; a null scheme is not
        // contained and gives false.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader<>(multiFactory.build(UrlCacheKey.class, InputStream.class));
        }
    }
}
