/*
 * Runnable that, when run, calls execute on its TaskHost with the index fixed at construction.
 */
package app.core;

public final class DeferredTask3 implements Runnable
{
    public final TaskHost target;
    public final int index;
    
    @Override
    public final void run() {
        this.target.execute(this.index);
    }
    
    public DeferredTask3(final TaskHost target, final int index) {
        this.target = target;
        this.index = index;
    }
}
