package ml.model

import java.io.File

/**
 * 模型资产
 *
 * @property useCase    用例
 * @property assetUri   文件地址
 * @property checksum   文件校验码
 * @property dimension  向量维度
 * @property weights    权重向量
 */
class ModelAsset(
    val useCase: String,
    val assetUri: String,
    val checksum: String?,
    val dimension: Int,
    val weights: FloatArray?
) {
    /**
     * loader, cacheFile and onReady all start null, so check each before use.
     */
    var loader: ModelLoader? = null
    var cacheFile: File? = null
    /** 模型本地就绪回调 */
    var onReady: Runnable? = null
}
