/*
 * Callback taking three untyped arguments and returning an untyped result.
 */
package app.function;

import runtime.FunctionBase;

public interface Function3 extends FunctionBase {
    Object invoke(Object p1, Object p2, Object p3);
}
