/*
 * Lets an observer of T or of any supertype of T subscribe.
 */
package app.core;

/**
 * 发布订阅模式中使用被观察者:消息流
 */

public interface ValueSource<T> {
    void subscribe(ValueObserver<? super T> observer);
}
