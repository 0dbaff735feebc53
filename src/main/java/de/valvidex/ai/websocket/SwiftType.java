package de.valvidex.ai.websocket;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the type a field has in the iOS client's copy of the message classes. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface SwiftType {
    String type();
}
