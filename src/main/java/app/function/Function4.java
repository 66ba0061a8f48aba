/*
 * Callback taking four untyped arguments and returning an untyped result.
 */
package app.function;

import runtime.FunctionBase;

public interface Function4 extends FunctionBase {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
