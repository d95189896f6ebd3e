/*
 * Holds the transition setting for a fluent request builder whose methods return the concrete
 * subclass type CHILD, so calls chain without casts. Every transition overload wraps its argument
 * in a TransitionFactory and passes it to transition(TransitionFactory), the only method that
 * writes the field. Until that is called, the field holds the no-transition factory. clone makes a
 * shallow copy, so a cloned builder shares the same factory object.
 */
package request;

import androidx.annotation.NonNull;

import transition.AnimatorTransitionFactory;
import transition.FixedDurationTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewTransition;
import precondition.Preconditions;

public abstract class BaseRequestBuilder<CHILD extends BaseRequestBuilder<CHILD, TranscodeType>, TranscodeType>
        implements Cloneable {

    /**
     * 默认无转场动画
     */
    public TransitionFactory<? super TranscodeType> transitionFactory = NoTransition.getFactory();

    public final TransitionFactory<? super TranscodeType> getTransitionFactory() {
        return transitionFactory;
    }

    @NonNull
    public final CHILD dontTransition() {
        return transition(NoTransition.getFactory());
    }

    @NonNull
    public final CHILD transition(int durationMilliseconds) {
        return transition(new FixedDurationTransition(durationMilliseconds));
    }

    private CHILD self() {
        // Unchecked cast that holds only if each subclass names itself as CHILD.
        return (CHILD) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final CHILD clone() {
        try {
            // The class implements Cloneable, so Object.clone does not throw here; the catch only
            // turns the checked exception into an unchecked one.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public final CHILD transition(@NonNull ViewTransition.Animator animator) {
        return transition(new AnimatorTransitionFactory(animator));
    }

    @NonNull
    public final CHILD transition(@NonNull TransitionFactory<? super TranscodeType>
                                          transitionFactory) {
        // The argument passes through Preconditions.checkNotNull before it replaces the current
        // factory.
        this.transitionFactory = Preconditions.checkNotNull(transitionFactory);
        return self();
    }
}
