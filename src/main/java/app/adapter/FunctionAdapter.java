/*
 * Lets a Kotlin function be passed where java.util.function.Function is expected, such as
 * ConcurrentHashMap.computeIfAbsent; kind only records the call site.
 */
package app.adapter;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {
    public final int kind;
    public final Function1 function;

    public FunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
