/*
 * Provides two shared instances and two static helpers: one builds a dynamic proxy for a single
 * interface, the other computes LatLngBounds around a point. The instance methods scale a float
 * read from a JSON reader and supply a setting's value as an int.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class MapUtils implements ValueParser, ValueSource {
    public static final MapUtils INSTANCE;
    public static final MapUtils instance2;

    static {
        INSTANCE = new MapUtils();
        instance2 = new MapUtils();
    }

    public static Object createProxy(Class type, InvocationHandler handler) {
        // A null handler yields null instead of a proxy. Otherwise the proxy implements only the
        // given type and is defined through this class's class loader.
        if (handler == null) {
            return null;
        } else {
            ClassLoader loader = MapUtils.class.getClassLoader();
            Class[] interfaces = new Class[]{type};
            return type.cast(Proxy.newProxyInstance(loader, interfaces, handler));
        }
    }

    public static final LatLngBounds boundsAround(LatLng center, int radius) {
        // Half the distance is turned into angles on a sphere of radius 6378000. For radius 1000
        // the latitude offset is asin(500/6378000) ≈ 0.00449°. At latitude 60° the longitude
        // offset doubles to ≈ 0.00898° because cos 60° = 0.5.
        double halfRadius = radius / 2;
        double longitude = Math.asin(halfRadius / (Math.cos(Math.PI * center.latitude / 180) * 6378000)) * 180 / Math.PI;
        double latitude = Math.asin(halfRadius / 6378000) * 180 / Math.PI;
        LatLng southwest = new LatLng(center.latitude - latitude, center.longitude - longitude);
        LatLng northeast = new LatLng(center.latitude + latitude, center.longitude + longitude);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public Object parse(final JsonTokenReader reader, final float n) throws IOException {
        // For example, 1.5 read with n = 2 gives 3.0.
        return JsonParseUtils.readFloat(reader) * n;
    }

    @Override
    public Object supply() {
        SettingEntry entry = SettingRegistry.entry;
        return (int) SettingDefaults.instance.get().getValue();
    }
}
