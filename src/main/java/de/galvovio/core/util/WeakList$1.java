package de.galvovio.core.util;

/*syntheticclass*/
class WeakList$1
implements Runnable {
    WeakList val$list;
    WeakList.IVisitor val$visitor;

    WeakList$1() {
    }

    /**
     * Both fields must be set before run is called, or it throws NullPointerException.
     */
    @Override
    public void run() {
        this.val$list.visitAll(this.val$visitor);
    }
}
