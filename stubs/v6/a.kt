// Stand-in for Gson's TypeToken under the shrunk name the code uses (v6.a): a subclass keeps its type
// argument past erasure; `b` and `type` both give it to Gson.fromJson.
package v6

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class a<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    val b: Type get() = type
}
