/*
 * An InvocationHandler for a dynamic proxy: a call named trackEvent with at least one argument has
 * the name of its first argument read by reflection and passed to
 * FragmentNavigator.trackReadIdEvent. Every call returns null, and any exception in that lookup is
 * caught and dropped.
 */
package de.valvidex.core.ui;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.core.FragmentNavigator;

public class TrackEventHandler implements InvocationHandler {
    @Override
    public Object invoke(final Object proxy, Method method, Object[] args) {

        if (method.getName().equals("trackEvent") && args.length > 0) {
            try {
                Class<?> cls = Class.forName("com.readid.core.events.ReadIDEvent");
                Method getName = cls.getMethod("getName");
                String eventName = (String)getName.invoke(args[0]);

                FragmentNavigator.trackReadIdEvent(eventName);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return null;
    }
}
