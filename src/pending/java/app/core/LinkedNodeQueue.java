/*
 * Linked FIFO queue with a stub node at its head: offer atomically swaps in a new tail and then
 * links the previous tail to it, and poll moves head to the next node and takes its value.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class LinkedNodeQueue<T> implements ElementQueue<T>
{
    public static final class Node<E> extends AtomicReference<Node<E>>
    {
        public E value;
        
        public Node() {
        }
        
        public Node(final E value) {
            this.value = value;
        }
    }
    
    public final AtomicReference<Node<T>> head;
    public final AtomicReference<Node<T>> tail;
    
    public LinkedNodeQueue() {
        this.tail = new AtomicReference<Node<T>>();
        this.head = new AtomicReference<Node<T>>();
        // Head and tail start on the same empty stub, which is the state isEmpty reports as empty.
        final Node<T> stub = new Node<T>();
        this.head.lazySet(stub);
        this.tail.getAndSet(stub);
    }
    
    @Override
    public void clear() {
        // Stops as soon as poll returns null or head has caught up with tail.
        while (this.poll() != null && !this.isEmpty()) {}
    }
    
    @Override
    public boolean isEmpty() {
        return this.head.get() == this.tail.get();
    }
    
    @Override
    public boolean offer(final T t) {
        Objects.requireNonNull(t, "Null is not a valid element");
        final Node<T> node = new Node<T>(t);
        // The new node becomes the tail before the previous tail points at it. Poll waits out this
        // gap between the two steps.
        this.tail.getAndSet(node).lazySet(node);
        return true;
    }
    
    @Override
    public T poll() {
        Node<T> node = this.head.get();
        Node<T> node2 = node.get();
        if (node2 != null) {
            final T value = node2.value;
            // The value is cleared because the node becomes the new stub and must not keep the
            // element reachable.
            node2.value = null;
            this.head.lazySet(node2);
            return value;
        }
        // Head equals tail only when nothing has been offered past it, so null is returned then.
        if (node == this.tail.get()) {
            return null;
        }
        // a producer has swapped the tail but not yet linked its node
        do {
            node2 = node.get();
        } while (node2 == null);
        final T value2 = node2.value;
        node2.value = null;
        this.head.lazySet(node2);
        return value2;
    }
}
