/*
 * Callback taking five untyped arguments and returning an untyped result.
 */
package app.function;

import runtime.FunctionBase;

public interface Function5 extends FunctionBase {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
