/*
 * Allocates a zero-filled float buffer sized by ShapeUtil's element count for shape.
 */
package ml.model

import ml.util.ShapeUtil

/**
 * 张量
 *
 * @property shape 形状
 */
class Tensor(var shape: IntArray) {

    var size: Int
    var data: FloatArray

    init {
        size = ShapeUtil.getElementCount(shape)
        data = FloatArray(size)
    }
}
