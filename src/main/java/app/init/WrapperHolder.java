/*
 * Immutable holder for one Wrapper reference, set at construction.
 */
package app.init;

public final class WrapperHolder {

    public final Wrapper wrapped;

    public WrapperHolder( final Wrapper wrapped ) {
        this.wrapped = wrapped;
    }
}
