/*
 * Tracks whether a pooled object has been released, so that use after release fails loudly instead
 * of quietly touching recycled state. Callers mark release and reuse with setRecycled and call
 * throwIfRecycled to get an IllegalStateException once the object is marked released. newInstance
 * returns the flag-based variant; the other variant keeps a RuntimeException created at release
 * time, so a later failure carries the stack trace of the releasing call as its cause. Both fields
 * are volatile, so a mark set on one thread is seen by checks on another.
 */
package app.debug;

import androidx.annotation.NonNull;

/**
 * This class is used to help detect code that leaks objects in a pool if it is used
 * after the object is added to the pool.
 */
public abstract class StateVerifier {
    public static final boolean DEBUG = false;
    
    
    @NonNull
    public static StateVerifier newInstance() {
        return new FlagStateVerifier();
    }
    
    public StateVerifier() {
    }
    
    
    public abstract void setRecycled(boolean isRecycled);
    
    
    public abstract void throwIfRecycled();
    
    public static class ExceptionStateVerifier extends StateVerifier {
        public volatile RuntimeException exception;
        
        public ExceptionStateVerifier() {
        }
        
        
        @Override
        public void setRecycled(boolean isRecycled) {
            if (isRecycled) {
                // The exception is created here rather than at the check so that its stack trace
                // records where the release happened.
                exception = new RuntimeException("Released");
            } else {
                exception = null;
            }
        }
        
        @Override
        public void throwIfRecycled() {
            if (exception != null) {
                throw new IllegalStateException("Already released", exception);
            }
        }
    }
    
    public static class FlagStateVerifier extends StateVerifier {
        public volatile boolean isReleased;
        
        public FlagStateVerifier() {
        }
        
        
        @Override
        public void setRecycled(boolean isRecycled) {
            isReleased = isRecycled;
        }
        
        @Override
        public void throwIfRecycled() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
